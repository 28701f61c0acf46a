/*
 * Binds a list of MenuLevel1 groups to an expandable list. Each MenuLevel2 child is a row whose
 * MenuLevel3 items are inflated into a nested layout, and a click shows or hides that layout. The
 * selected group, child and sub-child are kept both in this adapter's fields and in the static
 * GlobalVariable fields. The fields start from the statics, the click handlers write to both, and
 * each setter calls notifyDataSetChanged so getChildView re-derives which nested layout is
 * visible. Rows with no third level, and each third-level row, open AboutUsDetailActivity, so
 * clicks need the Context to be an AboutUsListActivity. Sizes are fractions of the given screen
 * size, and colours come from the shared app config.
 */
package com.seltetix.create.app.v2.aboutus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handlerexploit.prime.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;

import java.util.ArrayList;

/**
 * Adapter for a three-level menu. Groups are MenuLevel1 and children are MenuLevel2. Each child's
 * MenuLevel3 items are inflated into a nested LinearLayout inside the child row, not shown as a
 * third list level.
 */
public class ExpandablesListAdapter extends BaseExpandableListAdapter {

	/**
	 * Backing data, held by reference; counts and items are read from it on every call, so changes
	 * show only after notifyDataSetChanged.
	 */
	private ArrayList<MenuLevel1> MenuList;

	private Context context;

	/**
	 * Used for group icons only: a placeholder on an empty URI or on failure, memory and disc
	 * caching, exact scaling and RGB_565 bitmaps at two bytes per pixel.
	 */
	DisplayImageOptions options;
	ImageLoader imageLoader;

	private LayoutInflater minflater;

	/**
	 * Screen size in pixels. Every padding, margin and text size is a fraction of one of these;
	 * for example, a width of 1080 gives a 0.02 padding of 21 px.
	 */
	int deviceWidth, deviceHeight;
	/**
	 * Loads the level-2 and level-3 images, while group icons go through imageLoader.
	 */
	ImageManager imageManager;

	StringBuilder img_sb = new StringBuilder(
			"https://images.example/");

	/**
	 * The context is kept for inflating, for starting detail screens and for the transition cast
	 * on click; width and height are stored as given.
	 */
	public ExpandablesListAdapter(Context activity,
			ArrayList<MenuLevel1> menuList, int width, int height) {
		context = activity;
		MenuList = menuList;

		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheOnDisc(true)
				.cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		minflater = LayoutInflater.from(activity);
		deviceWidth = width;
		deviceHeight = height;

		imageManager = ImageManager.getInstance(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Positions come from the list view, which asks only for indexes below the counts this
		// adapter reports.
		ArrayList<MenuLevel2> level2List = MenuList.get(groupPosition)
				.getLevel2List();
		return level2List.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the bare child position, so children in different groups share the same ids.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		final MenuLevel2 subMenuInfo = (MenuLevel2) getChild(groupPosition,
				childPosition);

		// A recycled row carries its ViewHolder as its tag, so the findViewById lookups run only
		// when a row is first inflated.
		if (convertView == null) {
			convertView = minflater.inflate(R.layout.submenu_layout, null);

			holder = new ViewHolder();
			
			holder.rl=(RelativeLayout)convertView.findViewById(R.id.sub_menulayout);
			holder.sub_menuLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.sub_menulinearlayout);
			holder.childItem = (TextView) convertView
					.findViewById(R.id.sub_menutextView);
			holder.child_image = (ImageView) convertView
					.findViewById(R.id.sub_menu_image_view);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.childItem.setText(subMenuInfo.getLevel2_title());
		// Left padding is 2% of width, and the text size target is 3.5% of height; for example,
		// 1920 px gives 67 px before determineTextSize adjusts it.
		holder.childItem.setPadding((int) (0.02F * deviceWidth), 0, 0, 0);
		holder.childItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyApplication.determineTextSize(holder.childItem.getTypeface(), (int)(0.035F*deviceHeight)));

		// Even child positions (0, 2, ...) take the odd-row colours and odd positions take the
		// even-row colours. A missing or unparseable colour string throws, and the exception is
		// caught and logged, so a recycled row can keep colours from its previous child.
		try {
			if (childPosition % 2 == 0) {
				holder.rl
						.setBackgroundColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_bar_color));
				holder.childItem
						.setTextColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color
										.trim()));

			} else {
				holder.rl
						.setBackgroundColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_even_bar_color));
				holder.childItem.setTextColor(Color
						.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color
								.trim()));

			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		// The existing params are changed in place, and the cast requires the image's parent in
		// submenu_layout to be a RelativeLayout.
		RelativeLayout.LayoutParams child_image_params = (RelativeLayout.LayoutParams) holder.child_image
				.getLayoutParams();
		child_image_params.leftMargin = (int) (0.05F * deviceWidth);
		holder.child_image.setLayoutParams(child_image_params);

		// This copy can be captured by the anonymous listeners below, which run after this call
		// returns.
		final ViewHolder finalHolder = holder;

		// getLevel2_images() must be non-null because it is trimmed. The placeholder stands until
		// this child's bitmap arrives; a null bitmap, or one for a child the row no longer shows,
		// is dropped.
		holder.child_image.setImageResource(R.drawable.empty_photo);
		holder.child_image.setTag(subMenuInfo.getLevel2_images().trim());
		imageManager.get(subMenuInfo.getLevel2_images().trim(),
				new ImageManager.OnImageReceivedListener() {
					@Override
					public void onImageReceived(String source,
							Bitmap bitmap) {
						if (bitmap != null && source.equals(finalHolder.child_image.getTag())) {
							finalHolder.child_image.setImageBitmap(bitmap);
							finalHolder.child_image
									.setScaleType(ScaleType.FIT_XY);
						}
					}

				});
		// A new listener is set on every bind, capturing this row's positions and item, so a
		// recycled row never acts for the child it showed before.
		holder.rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// With third-level items the click toggles the nested layout.
				// setChildSelectedPosition also clears the sub-child selection and triggers a
				// rebind, and that rebind decides visibility again from selectedPos and
				// selectedChildPos.
				if (subMenuInfo.getLevel3List().size() > 0) {
					// The static is written as well, so an adapter created later starts with this
					// group selected.
					GlobalVariable.groupPos = selectedPos = groupPosition;
					
					// Tapping the same child twice first sets childPos to its position and then
					// back to -1, which collapses it again.
					if (finalHolder.sub_menuLinearLayout.isShown()) {
						 setChildSelectedPosition(-1);
						GlobalVariable.childPos = -1;
						finalHolder.sub_menuLinearLayout
								.setVisibility(View.GONE);
					} else {
						GlobalVariable.childPos = childPosition;
						 setChildSelectedPosition(childPosition);
						finalHolder.sub_menuLinearLayout
								.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					// A leaf entry passes the image string untrimmed to the detail screen, while
					// the image lookup above trims it.
					Intent i = new Intent(context, AboutUsDetailActivity.class);
					i.putExtra("image", subMenuInfo.getLevel2_images());
					i.putExtra("description", subMenuInfo.getLevel2_description());
					i.putExtra("name", subMenuInfo.getLevel2_title());
					context.startActivity(i);
					((AboutUsListActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

				}
				
			}
		});


		// A row may be recycled from another child, so visibility is set on every bind; any row
		// that does not match both selected positions is hidden.
		if (selectedPos == groupPosition && selectedChildPos == childPosition) {
			if (subMenuInfo.getLevel3List().size() > 0) {
				holder.sub_menuLinearLayout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.sub_menuLinearLayout.setVisibility(View.GONE);
		}

		// Nested rows are rebuilt only when childRowsNeedRebuild reports a mismatch, so a matching
		// list is not re-inflated on every bind.
		if (subMenuInfo.getLevel3List().size() > 0
				&& childRowsNeedRebuild(holder.sub_menuLinearLayout,
						subMenuInfo)) {
			// Clearing first keeps a recycled row from mixing nested rows of its previous child
			// with the new ones.
			holder.sub_menuLinearLayout.removeAllViews();
			for (int i = 0; i < subMenuInfo.getLevel3List().size(); i++) {

				final MenuLevel3 info = subMenuInfo.getLevel3List()
						.get(i);
				// The index is stored as a string, and the click handler parses it back into the
				// sub-child position.
				info.setPosition(String.valueOf(i));

				View child = minflater.inflate(R.layout.sub_sub_menu_layout,
						null);
				holder.sub_menuLinearLayout.addView(child);

				final TextView type = (TextView) child
						.findViewById(R.id.sub_sub_menutextView);
				type.setPadding((int) (0.02F * deviceWidth), 0, 0, 0);
				final ImageView level3icon = (ImageView) child
						.findViewById(R.id.level3icon);

				RelativeLayout.LayoutParams level3icon_params = (RelativeLayout.LayoutParams) level3icon
						.getLayoutParams();
				// Third-level icons sit deeper than the others, at 8% of width against 5% for
				// children and 2% for groups; on a 1080 px screen that is 86, 54 and 21 px.
				level3icon_params.leftMargin = (int) (0.08F * deviceWidth);
				level3icon.setLayoutParams(level3icon_params);

				// The bitmap goes to this nested row's own icon, which is created fresh for each
				// item. A null bitmap leaves the icon as inflated, and the image string must be
				// non-null because it is trimmed.
				imageManager.get(info.getLevel3_images().trim(),
						new ImageManager.OnImageReceivedListener() {
							@Override
							public void onImageReceived(String source,
									Bitmap bitmap) {
								if (bitmap != null) {
									level3icon.setImageBitmap(bitmap);
									level3icon.setScaleType(ScaleType.FIT_XY);

								}
							}

						});

				try {
					// Here odd indexes take the odd-row colours, the reverse of the child rows, so
					// index 0 uses the even-row colours.
					if (i % 2 != 0) {
						child.setBackgroundColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_bar_color));
						type.setTextColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color
										.trim()));

					} else {
						child.setBackgroundColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_even_bar_color));

						type.setTextColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color
										.trim()));

					}
				} catch (Exception e) {

					e.printStackTrace();
				}
				type.setText(info.getLevel3_title());
				type.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						MyApplication.determineTextSize(
								type.getTypeface(), (int) (0.035F * deviceHeight)));

				// The item is kept as the tag; both the click handler and childRowsNeedRebuild read
				// it back.
				child.setTag(info);

				 // The item is read from the tag, while groupPosition and childPosition come from
				 // the bind that built this row.
				 child.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final MenuLevel3 detail =(MenuLevel3) v.getTag();
						// The position was set in the loop above before this listener could be
						// attached, so parseInt always receives a decimal index.
						int pos = Integer.parseInt(detail.getPosition());
						GlobalVariable.groupPos = groupPosition;
						GlobalVariable.childPos = childPosition;
						GlobalVariable.subChildPos = pos;

						// Records the sub-child and rebinds the list before the detail screen
						// starts.
						setSubChildSelectedPosition(pos);
						Intent i = new Intent(context, AboutUsDetailActivity.class);
						i.putExtra("image", detail.getLevel3_images());
						i.putExtra("description", detail.getLevel3_description());
						i.putExtra("name", detail.getLevel3_title());
						context.startActivity(i);
						((AboutUsListActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	
						
					}
				});

			}
		}

		return convertView;
	}

	/**
	 * These read the statics when the adapter is created, so a new adapter restores the last
	 * selection; -1 means nothing is selected.
	 */
	private int selectedPos = GlobalVariable.groupPos;
	private int selectedChildPos = GlobalVariable.childPos;
	private int selectedSubChildPos = GlobalVariable.subChildPos;

	/**
	 * Each setter resets the levels below it to -1 and rebinds the list, and none of them writes
	 * to the GlobalVariable statics.
	 */
	public void setSelectedPosition(int pos) {
		selectedPos = pos;
		selectedChildPos = -1;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPos;
	}

	public void setChildSelectedPosition(int pos) {
		selectedChildPos = pos;
		selectedSubChildPos = -1;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getChildSelectedPosition() {
		return selectedChildPos;
	}

	public void setSubChildSelectedPosition(int pos) {
		selectedSubChildPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSubChildSelectedPosition() {
		return selectedSubChildPos;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		ArrayList<MenuLevel2> level2List = MenuList.get(groupPosition)
				.getLevel2List();
		return level2List.size();

	}

	@Override
	public Object getGroup(int groupPosition) {

		return MenuList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return MenuList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final MenuLevel1 headerInfo = (MenuLevel1) getGroup(groupPosition);
		// Group rows keep no holder, so their views are looked up by id on every bind.
		if (convertView == null) {

			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.menu_layout, null);

		}

		final TextView heading = (TextView) convertView
				.findViewById(R.id.menu_text_view);
		// The title must be non-null because it is trimmed.
		heading.setText(headerInfo.getMenu_title().trim());

		heading.setPadding((int) (0.02F * deviceWidth), 0, 0, 0);
		heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				MyApplication.determineTextSize(heading.getTypeface(),
						(int) (0.04F * deviceHeight)));

		try {
			// Odd group positions take the even-row colours, so group 0 uses the odd-row colours
			// just as child 0 does.
			if (groupPosition % 2 != 0) {
				convertView.setBackgroundColor(Color
						.parseColor(MyApplication._objAppConfigWrapper.global_row_even_bar_color));
				heading.setTextColor(Color
						.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color
								.trim()));
			} else {
				convertView.setBackgroundColor(Color
						.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_bar_color));
				heading.setTextColor(Color
						.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color
								.trim()));

			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		System.out.println("header IMages:" + headerInfo.getMenu_images().trim());
		final ImageView level1icon = (ImageView) convertView
				.findViewById(R.id.level1icon);

		RelativeLayout.LayoutParams level1icon_params = (RelativeLayout.LayoutParams) level1icon
				.getLayoutParams();
		level1icon_params.leftMargin = (int) (0.02F * deviceWidth);
		level1icon.setLayoutParams(level1icon_params);

		// The loader animation shows while the icon loads. The cast requires loader_animation to
		// be an animation-list, and setVisible(true, true) restarts it from its first frame.
		level1icon.setImageResource(R.drawable.loader_animation);
		final AnimationDrawable frameAnimation = (AnimationDrawable) level1icon
				.getDrawable();
		frameAnimation.setVisible(true, true);
		if (!frameAnimation.isRunning()) {
			frameAnimation.start();
		}

		// A null or empty image string replaces the loader with the placeholder, and no load is
		// started.
		if (!TextUtils.isEmpty(headerInfo.getMenu_images())) {
			imageLoader.displayImage(headerInfo.getMenu_images(),
					level1icon, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							// The options put empty_photo in the view on failure, so this handler
							// only stops the animation.
							if (frameAnimation.isRunning()) {
								frameAnimation.stop();
							}

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							level1icon.setImageBitmap(loadedImage);
							if (frameAnimation.isRunning()) {
								frameAnimation.stop();
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
		} else {
			level1icon.setImageResource(R.drawable.empty_photo);
		}

		return convertView;
	}

	/**
	 * Cached views of one child row, stored as that row's tag.
	 */
	private static class ViewHolder {
		RelativeLayout rl;
		LinearLayout sub_menuLinearLayout;
		TextView childItem;
		ImageView child_image;
	}

	private boolean childRowsNeedRebuild(LinearLayout view, MenuLevel2 detail) {
		/*
		 * Returns true when the layout's children do not match the detail's
		 * items one by one (by count and id) and so need to be rebuilt;
		 * false when they already match.
		 */
		if (view.getChildCount() == detail.getLevel3List().size()) {
			int size = view.getChildCount();
			for (int i = 0; i < size; i++) {
				// Every nested row carries its MenuLevel3 tag, because the rebuild loop sets the
				// tag on each row it adds.
				MenuLevel3 view_detail = (MenuLevel3) view.getChildAt(i).getTag();
				String view_child_id = view_detail.getLevel3_id();
				String actual_child_id = detail.getLevel3List().get(i).getLevel3_id();

				// A null id on either side counts as a mismatch, so items without ids are rebuilt
				// on every bind. For example, ids a,b against a,c return true at index 1.
				if (view_child_id != null && actual_child_id != null && view_child_id.equals(actual_child_id)) {
					continue;
				} else {
					return true;
				}
			}
		 return false;
		}
		// Different counts, including an empty layout on its first bind, need a rebuild.
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
