/*
 * Shows each cart entry as a row of name, unit price, selected quantity and line total, read by
 * position from category_array. getView inflates a row only when no recycled view is given and
 * caches its four TextViews in a ViewHolder kept as the view's tag. On every call it restyles the
 * row from the app-wide color config and shared typeface, then fills the text. The line total is
 * not read from the entry but from ShoppingCartActivity.getItemTotal(position), so a row's total
 * is right only while that lookup indexes entries the same way as this list. clearlist and
 * addObject change the list and call notifyDataSetChanged so the ListView asks for counts and rows
 * again.
 */
package com.seltetix.create.app.v2.estore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.HomeSelectorActivity;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.estore.CategoryProductDetails;
import com.seltetix.create.app.v2.estore.ShoppingCartActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CheckoutAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied, so changes made through this public field reach the caller's
	 * list but are not shown until notifyDataSetChanged is called.
	 */
	public ArrayList<CategoryProductDetails> category_array;

	public CheckoutAdapter(Context context,
							ArrayList<CategoryProductDetails> category_array) {
		this.category_array = category_array;
		mInflater = LayoutInflater.from(context);

	}

	public int getCount() {
		return category_array.size();
	}

	public Object getItem(int position) {
		return category_array.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever entries are cleared or added.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A null convertView means no recycled row, so the layout is inflated and its views looked
		// up once here; recycled rows reuse the cached holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.checkout_item_layout,
					null);
			holder = new ViewHolder();
			holder.product_name_checkout_text_view = (TextView) convertView
					.findViewById(R.id.product_name_checkout_text_view);
			holder.product_price_checkout_text_view = (TextView) convertView
					.findViewById(R.id.product_price_checkout_text_view);
			holder.product_qty_checkout_text_view = (TextView) convertView
					.findViewById(R.id.product_qty_checkout_text_view);
			holder.product_total_checkout_text_view = (TextView) convertView
					.findViewById(R.id.product_total_checkout_text_view);

			// Storing the holder as the tag lets later getView calls skip findViewById for this
			// row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Color.parseColor throws on an unknown color string and a missing config value ends in an
		// exception too; either is caught and printed so the row still renders, keeping whatever
		// colors the recycled view already had.
		try {
			// Position 0 is the first row on screen, so even positions get the "odd" colors:
			// position 0 uses global_row_odd_*, position 1 uses global_row_even_*.
			if (position % 2 == 0) {
				convertView
						.setBackgroundColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_bar_color));
				holder.product_name_checkout_text_view.setTextColor(Color
						.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color
								.trim()));
				holder.product_price_checkout_text_view
						.setTextColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color
										.trim()));
				holder.product_qty_checkout_text_view
						.setTextColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color
										.trim()));
				holder.product_total_checkout_text_view
						.setTextColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color
										.trim()));
			} else {
				convertView
						.setBackgroundColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_even_bar_color));
				holder.product_name_checkout_text_view.setTextColor(Color
						.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color
								.trim()));
				holder.product_price_checkout_text_view
						.setTextColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color
										.trim()));
				holder.product_qty_checkout_text_view
						.setTextColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color
										.trim()));
				holder.product_total_checkout_text_view
						.setTextColor(Color
								.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color
										.trim()));
			}

		} catch (Exception e) {
			System.out
					.println("Exception in setting Background color and text color in WebsiteListArrayadapter "
							+ e);
		}

		try {

			holder.product_name_checkout_text_view
					.setTypeface(MyApplication.getTypeFace());

			// Size is in pixels, from determineTextSize given the typeface and 3% of the device
			// height; for a height of 1920 the value passed is (int) 57.6 = 57.
			holder.product_name_checkout_text_view
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							MyApplication
									.determineTextSize(
											holder.product_name_checkout_text_view
													.getTypeface(),
											(int) (HomeSelectorActivity.deviceHeight * 0.03f)));

			holder.product_price_checkout_text_view
					.setTypeface(MyApplication.getTypeFace());

			holder.product_price_checkout_text_view
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							MyApplication
									.determineTextSize(
											holder.product_price_checkout_text_view
													.getTypeface(),
											(int) (HomeSelectorActivity.deviceHeight * 0.03f)));

			holder.product_qty_checkout_text_view
					.setTypeface(MyApplication.getTypeFace());

			holder.product_qty_checkout_text_view
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							MyApplication
									.determineTextSize(
											holder.product_qty_checkout_text_view
													.getTypeface(),
											(int) (HomeSelectorActivity.deviceHeight * 0.03f)));

			holder.product_total_checkout_text_view
					.setTypeface(MyApplication.getTypeFace());

			holder.product_total_checkout_text_view
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							MyApplication
									.determineTextSize(
											holder.product_total_checkout_text_view
													.getTypeface(),
											(int) (HomeSelectorActivity.deviceHeight * 0.03f)));
		} catch (Exception e) {
			System.out
					.println("Exception in setting typeface WebsiteListArrayadapter "
							+ e);
		}
		holder.product_name_checkout_text_view.setText(category_array.get(
				position).getProduct_name());
		holder.product_price_checkout_text_view.setText(category_array.get(
				position).getPrice());

		// The empty-string concatenation turns the quantity into a String before it reaches
		// setText.
		holder.product_qty_checkout_text_view.setText(""
				+ category_array.get(position).getSelected_quantity());

		// A US currency format with its symbol blanked gives grouped two-decimal amounts, e.g.
		// 1234.5 becomes "1,234.50".
		DecimalFormat formatter = (DecimalFormat) NumberFormat
				.getCurrencyInstance(Locale.US);
		// getDecimalFormatSymbols returns a copy, so the blanked symbol only takes effect once the
		// copy is set back on the formatter.
		DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
		symbols.setCurrencySymbol("");
		formatter.setDecimalFormatSymbols(symbols);
		System.out.println("item total:"
				+ formatter.format(ShoppingCartActivity.getItemTotal(position)));

		// getItemTotal is called a second time here; the value shown is this call's result, not
		// the logged one.
		holder.product_total_checkout_text_view.setText(""
				+ formatter.format(ShoppingCartActivity.getItemTotal(position)));

		return convertView;
	}

	/**
	 * Caches the four row TextViews found at inflate time so recycled rows can be filled without
	 * looking them up again.
	 */
	private class ViewHolder {
		TextView product_name_checkout_text_view;
		TextView product_price_checkout_text_view;
		TextView product_qty_checkout_text_view;
		TextView product_total_checkout_text_view;
	}

	/**
	 * Empties the same list object the caller passed in, then refreshes the view to show no rows.
	 */
	public void clearlist() {

		category_array.clear();

		notifyDataSetChanged();
	}

	/**
	 * Appends at the end, so the new entry becomes the last row; duplicates are not checked.
	 */
	public void addObject(CategoryProductDetails menu) {
		category_array.add(menu);
		notifyDataSetChanged();
	}

}
