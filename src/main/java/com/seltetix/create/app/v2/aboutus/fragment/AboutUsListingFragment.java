/*
 * Lists the about-us menu in an expandable list whose adapter and menu entries both come from the
 * hosting AboutUsListActivity. A tap on a group with children first tells the adapter which group
 * is selected and then lets the list expand it. A tap on a group without children opens
 * AboutUsDetailActivity with that entry's image, description and title.
 */
package com.seltetix.create.app.v2.aboutus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.aboutus.AboutUsDetailActivity;
import com.seltetix.create.app.v2.aboutus.AboutUsListActivity;
import com.seltetix.create.app.v2.aboutus.MenuLevel1;

/**
 * The about-us menu: top-level entries as groups; one without children opens its detail, one
 * with children expands.
 */
public class AboutUsListingFragment extends Fragment {

    private AboutUsListActivity activity;

    public static AboutUsListingFragment newInstance(AboutUsListActivity activity) {
        AboutUsListingFragment fragment = new AboutUsListingFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter and the menu list are read from this activity, so the fragment must be
        // hosted by AboutUsListActivity or the cast fails.
        activity = (AboutUsListActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_about_us_listing, container, false);
        ExpandableListView list = (ExpandableListView) view.findViewById(R.id.about_us_list);
        list.setAdapter(activity.getExpandablesListAdapter());
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // groupPosition indexes the activity's menu list directly, so the adapter's groups
                // must be in the same order.
                MenuLevel1 menu = activity.getMenuList().get(groupPosition);
                if (menu.getLevel2List().size() > 0) {
                    // The adapter shows level-3 rows only under the selected group.
                    activity.getExpandablesListAdapter().setSelectedPosition(groupPosition);
                    // Returning false lets the ExpandableListView expand or collapse the group
                    // itself.
                    return false;
                }
                Intent i = new Intent(activity, AboutUsDetailActivity.class);
                i.putExtra("image", menu.getMenu_images());
                i.putExtra("description", menu.getMenu_description());
                i.putExtra("name", menu.getMenu_title());
                startActivity(i);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Returning true consumes the click, so a group without children never expands.
                return true;
            }
        });
        return view;
    }
}
