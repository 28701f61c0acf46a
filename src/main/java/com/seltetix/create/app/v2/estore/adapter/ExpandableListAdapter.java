/*
 * Adapts category lists for an ExpandableListView. Groups come from a list, and each group's
 * children are looked up in a map keyed by the group object. Group and child rows share one method
 * that inflates or reuses the row, sets the category name and applies the config's alternating row
 * colours.
 */
package com.seltetix.create.app.v2.estore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sub-categories as groups and their own children as child rows, each showing the category's name.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    private ArrayList<EstoreCategoryModel.Info> groups;
    /**
     * Must hold a list for every group, even an empty one; a missing key makes getChildrenCount
     * and getChild throw NullPointerException.
     */
    private HashMap<EstoreCategoryModel.Info, ArrayList<EstoreCategoryModel.Info>> children;

    public ExpandableListAdapter(Context context, ArrayList<EstoreCategoryModel.Info> groups,
                                 HashMap<EstoreCategoryModel.Info, ArrayList<EstoreCategoryModel.Info>> children) {
        mInflater = LayoutInflater.from(context);
        this.groups = groups;
        this.children = children;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    /**
     * The ids are only positions, which is why hasStableIds returns false.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(convertView, groups.get(groupPosition), groupPosition, R.layout.estore_subcategory_group);
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // childPosition is passed as the position, so child colours start over in each group.
        return row(convertView, (EstoreCategoryModel.Info) getChild(groupPosition, childPosition), childPosition, R.layout.estore_subcategory_child);
    }

    /**
     * The row with the category's name, in the row colours of its position like the other lists.
     */
    private View row(View convertView, EstoreCategoryModel.Info category, int position, int layout) {
        if (convertView == null) {
            convertView = mInflater.inflate(layout, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.estore_subcategory_text_view);
        name.setText(category.getCategoryName());
        // Position 0 is the first row, so even positions get the odd-row colours: rows 0 and 2
        // share one pair, and row 1 takes the other.
        boolean odd = position % 2 == 0;
        // This needs the home config loaded, with colour strings that Color.parseColor accepts,
        // such as #RRGGBB; the text colours are trimmed first.
        convertView.setBackgroundColor(Color.parseColor(odd ? MyApplication._objAppConfigWrapper.global_row_odd_bar_color
                : MyApplication._objAppConfigWrapper.global_row_even_bar_color));
        name.setTextColor(Color.parseColor((odd ? MyApplication._objAppConfigWrapper.global_row_odd_text_color
                : MyApplication._objAppConfigWrapper.global_row_even_text_color).trim()));
        return convertView;
    }
}
