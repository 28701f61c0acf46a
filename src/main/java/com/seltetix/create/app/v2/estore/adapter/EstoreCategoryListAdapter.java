/*
 * Lists store categories, each row with a name and a remote icon, and narrows the list by a search
 * text. category_array is what the list shows, while listpicOrigin is a snapshot taken by the
 * two-argument constructor that filter rebuilds the shown list from. Each getView puts a
 * frame-animation placeholder in the icon, starts it, and asks the shared ImageLoader to load the
 * category's image; the listener stops the animation when loading ends and on success sets the
 * bitmap. With the one-argument constructor the snapshot stays empty and no loader setup or
 * display options are made.
 */
package com.seltetix.create.app.v2.estore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.HomeSelectorActivity;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;

import java.util.ArrayList;

public class EstoreCategoryListAdapter extends BaseAdapter {
    /**
     * Full list as it was at construction; filter reads only from here, so filtering can narrow
     * category_array and later restore it.
     */
    private ArrayList<EstoreCategoryModel.Info> listpicOrigin;
    private LayoutInflater mInflater;
    public ArrayList<EstoreCategoryModel.Info> category_array;
    /**
     * Process-wide singleton, so the init call in the constructor configures it for every user of
     * ImageLoader.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built only by the two-argument constructor; it stays null when the one-argument constructor
     * is used.
     */
    DisplayImageOptions options;


    /**
     * Starts with its own empty list and an empty snapshot; only the other constructor fills
     * listpicOrigin and the image options.
     */
    public EstoreCategoryListAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
        category_array = new ArrayList<>();
        listpicOrigin = new ArrayList<>();
    }

    public EstoreCategoryListAdapter(Context context, ArrayList<EstoreCategoryModel.Info> category_array) {
        // The caller's list is kept by reference, so clearlist, addObject and filter all change
        // that same list.
        this.category_array = category_array;
        mInflater = LayoutInflater.from(context);
        listpicOrigin = new ArrayList<>();
        // A separate copy, so clearing category_array in filter does not lose the entries to
        // restore.
        listpicOrigin.addAll(category_array);
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
        // Configures the shared loader with defaults before any displayImage call from getView.
        imageLoader.init(config);
        // Shows empty_photo for an empty URI or a failed load, caches on disk, scales to the exact
        // view size, decodes with RGB_565 at 2 bytes per pixel, and respects EXIF orientation.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.empty_photo)
                .showImageOnFail(R.drawable.empty_photo)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .build();
    }


    public int getCount() {
        return category_array.size();
    }

    public Object getItem(int position) {
        return category_array.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final EstoreCategoryModel.Info estoreCategoryDetails = category_array.get(position);
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.estore_category_list_view, null);
            holder = new ViewHolder();
            holder.estore_category_text_view = (TextView) convertView.findViewById(R.id.estore_category_text_view);

            // Typeface and size are set here for a new row and again on every bind further down.
            holder.estore_category_text_view.setTypeface(MyApplication.getTypeFace());

            // Pixel size from determineTextSize at 4% of device height, e.g. 1280 gives (int) 51.2
            // = 51.
            holder.estore_category_text_view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    MyApplication
                            .determineTextSize(
                                    holder.estore_category_text_view
                                            .getTypeface(),
                                    (int) (HomeSelectorActivity.deviceHeight * 0.04f)));
            holder.categoryIcon = (ImageView) convertView.findViewById(R.id.categoryIcon);
            // Padding is 4% of device width on all four sides, e.g. a width of 720 gives 28
            // pixels.
            int padding = (int) (HomeSelectorActivity.deviceWidth * .04f);
            convertView.setPadding(padding, padding, padding, padding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder is reset on every bind because a recycled row may still hold the
        // previous category's bitmap; the cast below needs loader_animation to be an animation
        // drawable.
        holder.categoryIcon.setImageResource(R.drawable.loader_animation);
        final AnimationDrawable frameAnimation = (AnimationDrawable) holder.categoryIcon.getDrawable();
        // Passing true for restart makes the animation begin again from its first frame.
        frameAnimation.setVisible(true, true);
        // Rows are at least 12% of device height tall, e.g. 230 pixels for a height of 1920.
        convertView.setMinimumHeight((int) (0.12f * HomeSelectorActivity.deviceHeight));
        try {
            // Position 0 is the first row on screen, so even positions take the "odd" row colors
            // and odd positions the "even" ones.
            if (position % 2 == 0) {
                convertView
                        .setBackgroundColor(Color
                                .parseColor(MyApplication._objAppConfigWrapper.global_row_odd_bar_color));
                holder.estore_category_text_view.setTextColor(Color
                        .parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color
                                .trim()));

            } else {
                convertView
                        .setBackgroundColor(Color
                                .parseColor(MyApplication._objAppConfigWrapper.global_row_even_bar_color));
                holder.estore_category_text_view.setTextColor(Color
                        .parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color
                                .trim()));

            }

        } catch (Exception e) {
            System.out
                    .println("Exception in setting Background color and text color in WebsiteListArrayadapter "
                            + e);
        }
        try {

            holder.estore_category_text_view
                    .setTypeface(MyApplication.getTypeFace());

            holder.estore_category_text_view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    MyApplication
                            .determineTextSize(
                                    holder.estore_category_text_view
                                            .getTypeface(),
                                    (int) (HomeSelectorActivity.deviceHeight * 0.04f)));

        } catch (Exception e) {
            System.out
                    .println("Exception in setting typeface WebsiteListArrayadapter "
                            + e);
        }
        holder.estore_category_text_view.setText(estoreCategoryDetails.getCategoryName());

        // This bold call comes last, so rows end up bold whatever the earlier setTypeface calls
        // set.
        holder.estore_category_text_view
                .setTypeface(MyApplication.getTypeFace(), Typeface.BOLD);
        // Starting only when not already running avoids restarting an animation still playing on a
        // reused view.
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
        }
        // A final copy so the anonymous listener can reach the holder.
        final ViewHolder holder1 = holder;
        imageLoader.displayImage(estoreCategoryDetails.getCategoryImage(), holder.categoryIcon, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                // On failure only the animation is stopped; this listener sets no image itself.
                if (frameAnimation.isRunning()) {
                    frameAnimation.stop();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                // The loaded bitmap is set explicitly, replacing the animation drawable before it
                // is stopped.
                holder1.categoryIcon.setImageBitmap(loadedImage);
                if (frameAnimation.isRunning()) {
                    frameAnimation.stop();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

        return convertView;
    }

    /**
     * Caches the row's name TextView and icon ImageView so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView estore_category_text_view;
        ImageView categoryIcon;

    }

    /**
     * Clears only the shown list; the snapshot stays, so filter("") can bring the entries back.
     */
    public void clearlist() {
        category_array.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds to the shown list only, not to the snapshot, so the entry is dropped by the next filter
     * call.
     */
    public void addObject(EstoreCategoryModel.Info menu) {
        category_array.add(menu);
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring match on category names, e.g. "sh" keeps "Fashion" and "Shoes";
     * an empty text restores the whole snapshot, and a null text or null name throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();
        category_array.clear();
        if (charText.length() == 0) {
            category_array.addAll(listpicOrigin);
        } else {
            for (EstoreCategoryModel.Info pic : listpicOrigin) {
                if (pic.getCategoryName().toLowerCase().contains(charText)) {
                    category_array.add(pic);
                }
            }
        }
        notifyDataSetChanged();
    }


}
