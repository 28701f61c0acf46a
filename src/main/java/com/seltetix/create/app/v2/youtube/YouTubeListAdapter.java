/*
 * Feeds video rows to a list view from JSON objects with title and video_link, showing each title
 * and a thumbnail fetched by the link's video id. Rows alternate colours from the shared app
 * config, as in the category adapter. While a thumbnail loads, an animated loader drawable runs in
 * the image view, and the load callbacks stop it. The backing list is static, so all instances
 * share one list, and each constructor call replaces it with an empty one.
 */
package com.seltetix.create.app.v2.youtube;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.ButtonBG.ListingTitleTextView;
import com.seltetix.create.app.v2.HomeSelectorActivity;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.utility.Utility;
import com.seltetix.create.app.v2.web.WebService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class YouTubeListAdapter extends BaseAdapter {
	/**
	 * Static: every constructor call replaces it, and older instances then read the new list as
	 * well.
	 */
	public static ArrayList<JSONObject> array;
	private LayoutInflater mInflater;
	private Context ctx;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private class ViewHolder {
		ListingTitleTextView mVideoTitleTextView;
		ImageView mThumbImageView;
	}

	public YouTubeListAdapter(Context context) {
		array = new ArrayList<JSONObject>();
		mInflater = LayoutInflater.from(context);
		ctx = context;
		// Initializes the shared image loader singleton with the default configuration on every
		// construction.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// Empty or failed URIs show the empty photo; images are cached on disk, scaled down to the
		// target size and decoded as RGB_565, which uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		return array.size();
	}

	@Override
	public Object getItem(int position) {
		return array.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_you_tube, null);
			holder = new ViewHolder();
			holder.mVideoTitleTextView = (ListingTitleTextView) convertView.findViewById(R.id.mVideoTitleTextView);
			holder.mThumbImageView = (ImageView) convertView.findViewById(R.id.mThumbImageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every bind, recycled rows included, first resets the image to the loader animation, so
		// an old thumbnail does not stay under a new title; the cast below requires that drawable
		// to be an animation list.
		holder.mThumbImageView.setImageResource(R.drawable.loader_animation);
		final AnimationDrawable frameAnimation = (AnimationDrawable) holder.mThumbImageView.getDrawable();
		frameAnimation.setVisible(true, true);

		// The minimum row height is 15% of the device height; 1920 gives 288.
		convertView.setMinimumHeight((int) (HomeSelectorActivity.deviceHeight * 0.15f));
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_bar_color));
			holder.mVideoTitleTextView.setTextColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color.trim()));
		} else {
			convertView.setBackgroundColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_even_bar_color));
			holder.mVideoTitleTextView.setTextColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color.trim()));
		}

		try {
			// A missing title or video_link throws JSONException, which is only printed, so the
			// row keeps the loader image and whatever title text the view already had.
			JSONObject jobject = array.get(position);

			String title = jobject.getString("title");
			String video_link = jobject.getString("video_link");
			String video_id = Utility.getVideoId(video_link);

			// Setting layout of thumb image view
			final RelativeLayout.LayoutParams galleryIconImageView_param = (RelativeLayout.LayoutParams) holder.mThumbImageView.getLayoutParams();
			// Height is 12% of device height and width 24% of device width, and the top, bottom
			// and left margins are each 1% of height; on 1080x1920 that gives 259 wide, 230 high,
			// margins 19.
			galleryIconImageView_param.height = (int) (HomeSelectorActivity.deviceHeight * 0.12F);
			galleryIconImageView_param.topMargin = (int) (HomeSelectorActivity.deviceHeight * 0.01F);
			galleryIconImageView_param.bottomMargin = (int) (HomeSelectorActivity.deviceHeight * 0.01F);
			galleryIconImageView_param.leftMargin = (int) (HomeSelectorActivity.deviceHeight * 0.01F);
			galleryIconImageView_param.width = (int) (HomeSelectorActivity.deviceWidth * 0.24F);
			holder.mThumbImageView.setLayoutParams(galleryIconImageView_param);

			if (!frameAnimation.isRunning()) {
				frameAnimation.start();
			}

			// The URL is WebService.YOU_TUBE_IMG_URL, then the video id, then /1.jpg; for id abc
			// it ends in abc/1.jpg.
			imageLoader.displayImage(WebService.YOU_TUBE_IMG_URL + video_id + "/1.jpg", holder.mThumbImageView, options, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// A failure only stops the animation; the options' empty photo takes over the
					// view.
					if (frameAnimation.isRunning()) {
						frameAnimation.stop();
					}
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					// The bitmap replaces the animation drawable, and the isRunning check keeps
					// the stop call from repeating once it has already stopped.
					holder.mThumbImageView.setImageBitmap(bitmap);
					if (frameAnimation.isRunning()) {
						frameAnimation.stop();
					}

				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
			holder.mVideoTitleTextView.setText(title);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Empties the shared static list, which empties it for every instance, then redraws.
	 */
	public void clearList() {
		array.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends one video object and redraws at once, so adding many items gives one refresh each.
	 */
	public void addObject(JSONObject object) {
		array.add(object);
		notifyDataSetChanged();
	}

}
