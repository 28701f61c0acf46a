/*
 * Feeds category names into a list view, one row per ContactUsCategoryItems entry, with row
 * colours alternating from the app config. YouTubeActivity owns the instance and fills it through
 * addObject while it parses the server reply, and each add triggers a redraw.
 */
package com.seltetix.create.app.v2.youtube;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.ButtonBG.ListingTitleTextView;
import com.seltetix.create.app.v2.HomeSelectorActivity;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.contactus.ContactUsCategoryItems;

import java.util.ArrayList;

public class YouTubeAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater l_Inflater;
	private ArrayList<ContactUsCategoryItems> YouTubecategoryList;

	public static class ViewHolder {
		ListingTitleTextView category_name;
	}

	/**
	 * Leaves the list and inflater null; only the two-argument constructor gives a usable adapter.
	 */
	public YouTubeAdapter() {

	}

	public YouTubeAdapter(Context context, ArrayList<ContactUsCategoryItems> results) {
		// Keeps the caller's list reference, not a copy, so changes made through either reference
		// show in the rows.
		YouTubecategoryList = results;
		this.context = context;
		l_Inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return YouTubecategoryList.size();
	}

	public void addObject(ContactUsCategoryItems menu) {
		YouTubecategoryList.add(menu);
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return YouTubecategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.contact_us_adapter, null);
			holder = new ViewHolder();
			holder.category_name = (ListingTitleTextView) convertView.findViewById(R.id.category_name);
			convertView.setTag(holder);
		} else {
			// view already defined, retrieve view holder
			holder = (ViewHolder) convertView.getTag();
		}

		// The minimum row height is 9% of the stored device height; a height of 1920 gives 172.
		convertView.setMinimumHeight((int) (HomeSelectorActivity.deviceHeight * 0.09f));
		// Position 0 counts as odd in the config's terms, so positions 0, 2, 4 take the odd
		// colours and 1, 3, 5 the even ones.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_bar_color));
			holder.category_name.setTextColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color.trim()));
		} else {
			convertView.setBackgroundColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_even_bar_color));
			holder.category_name.setTextColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color.trim()));
		}

		holder.category_name.setText(YouTubecategoryList.get(position).getCategory_name());

		return convertView;
	}

}
