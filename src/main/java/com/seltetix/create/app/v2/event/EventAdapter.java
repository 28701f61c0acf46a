/*
 * Binds a list of Event objects to list rows. Each row shows a calendar-style day and month box,
 * the event name and its from-to time. Rows take alternating colours, a tab-coloured calendar
 * header and text sizes scaled to HomeSelectorActivity.deviceHeight, with the colours read from
 * MyApplication's app config. The events live in a static list shared by every instance of the
 * adapter; clearList, addObject and addObjects change that list and then tell the list view to
 * redraw.
 */
package com.seltetix.create.app.v2.event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.ButtonBG.DescriptionTextView;
import com.seltetix.create.app.v2.ButtonBG.ListingTitleTextView;
import com.seltetix.create.app.v2.HomeSelectorActivity;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.utility.Utility;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {


    /**
     * Static, so every EventAdapter reads and writes the same events. Clearing through one
     * instance empties the rows of all of them.
     */
    public static ArrayList<Event> array = new ArrayList<Event>();
    private LayoutInflater mInflater;
    private Context context;
    public EventAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context=context;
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
        // Row ids are plain positions, so an id changes whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes from the XML are
            // not applied. The minimum height is set below instead.
            convertView = mInflater.inflate(R.layout.adapter_events, null);

            holder = new ViewHolder();
            holder.mEventDateTextView = (TextView) convertView.findViewById(R.id.mEventDateTextView);
            holder.mEventMonthTextView = (TextView) convertView.findViewById(R.id.mEventMonthTextView);
            holder.mEventNameTextView = (ListingTitleTextView) convertView.findViewById(R.id.mEventNameTextView);
            holder.dateRelativeLayout = (LinearLayout) convertView.findViewById(R.id.dateRelativeLayout);
            holder.mEventTimeTextView = (DescriptionTextView) convertView.findViewById(R.id.mEventTimeTextView);
            // The holder is kept as the view's tag, so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each row is at least 15% of device height, e.g. (int)(0.15 * 1280) = 192 px on a 1280 px
        // tall screen.
        convertView.setMinimumHeight((int) (0.15f * HomeSelectorActivity.deviceHeight));
        // Positions count from zero, so the first row (position 0) takes the "odd" config colours
        // and the second takes the "even" ones. Color.parseColor throws if a config value is not a
        // colour string.
        if (position % 2 == 0) {

            convertView.setBackgroundColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_bar_color));
            holder.mEventNameTextView.setTextColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color.trim()));
            holder.mEventTimeTextView.setTextColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_odd_text_color.trim()));
        } else {

            convertView.setBackgroundColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_even_bar_color));
            holder.mEventNameTextView.setTextColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color.trim()));
            holder.mEventTimeTextView.setTextColor(Color.parseColor(MyApplication._objAppConfigWrapper.global_row_even_text_color.trim()));

        }
        // The cast requires the date box's parent in adapter_events to be a RelativeLayout. The
        // box is a square whose side is 11% of device height, e.g. 1280 * 0.11 = 140.8, truncated
        // to 140 px.
        RelativeLayout.LayoutParams calenderIconView_param = (RelativeLayout.LayoutParams) holder.dateRelativeLayout.getLayoutParams();
        calenderIconView_param.height = (int) (HomeSelectorActivity.deviceHeight * 0.11f);
        calenderIconView_param.width = (int) (HomeSelectorActivity.deviceHeight * 0.11f);
        holder.dateRelativeLayout.setLayoutParams(calenderIconView_param);
        holder.mEventDateTextView.setTypeface(MyApplication.getTypeFace());
        // The pixel target passed to determineTextSize is 4.5% of device height for the day number
        // and the event name, and 3.5% for the month and the time.
        holder.mEventDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.determineTextSize(holder.mEventDateTextView.getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.044999998f)));

        holder.mEventMonthTextView.setTypeface(MyApplication.getTypeFace());
        holder.mEventMonthTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.determineTextSize(holder.mEventMonthTextView.getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.035f)));

        Drawable drawable = context.getResources().getDrawable(R.drawable.calender_upper_half);
        // SRC_ATOP keeps the drawable's own shape and transparency while painting it in the tab
        // colour.
        drawable.setColorFilter(Color.parseColor(MyApplication._objAppConfigWrapper.tab_color_code), PorterDuff.Mode.SRC_ATOP);
        holder.mEventMonthTextView.setBackgroundDrawable(drawable);
        holder.mEventMonthTextView.setTextColor(Color.parseColor(MyApplication._objAppConfigWrapper.tab_text_color_code));


        holder.mEventNameTextView.setTypeface(MyApplication.getTypeFace());
        holder.mEventNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.determineTextSize(holder.mEventNameTextView.getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.044999998f)));

        holder.mEventTimeTextView.setTypeface(MyApplication.getTypeFace());
        holder.mEventTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.determineTextSize(holder.mEventTimeTextView.getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.035f)));

        Event event = array.get(position);

        String eventdate = event.getEventDate();
        // The date is expected in the "dd MMM yyyy" form written by EventsListActivity. The month
        // is the text between the first and last space, so it keeps a leading space, and the day
        // is everything before the first space.
        String month = eventdate.substring(eventdate.indexOf(" "), eventdate.lastIndexOf(" "));
        month = month.toUpperCase();

        eventdate = eventdate.substring(0, eventdate.indexOf(" "));
        holder.mEventDateTextView.setText(eventdate);
        holder.mEventMonthTextView.setText(month);
        holder.mEventNameTextView.setText(event.getEventName());
        // If either time cannot be formatted, the time line is left blank instead of the row
        // failing.
        try {
            holder.mEventTimeTextView.setText(Utility.getTimeInNormalFormat(event.getEvent_from_time()) + " - " + Utility.getTimeInNormalFormat(event.getEvent_to_time()));
        } catch (Exception e) {
            holder.mEventTimeTextView.setText("");
        }

        return convertView;
    }

    /**
     * Empties the shared static list, so every adapter instance shows no rows after the redraw.
     */
    public void clearList() {
        EventAdapter.array.clear();
        notifyDataSetChanged();
    }


    public void addObject(Event event) {
        EventAdapter.array.add(event);
        notifyDataSetChanged();
    }

    /**
     * Appends after any events already in the shared list, so callers clear first when a fresh
     * load should replace them.
     */
    public void addObjects(ArrayList<Event> event) {
        EventAdapter.array.addAll(event);
        notifyDataSetChanged();
    }


    /**
     * A view holder class to hold the sub views of a list row.
     */
    private class ViewHolder {
        ListingTitleTextView mEventNameTextView;
        DescriptionTextView mEventTimeTextView;
        TextView mEventDateTextView;
        TextView mEventMonthTextView;
        LinearLayout dateRelativeLayout;
    }


}
