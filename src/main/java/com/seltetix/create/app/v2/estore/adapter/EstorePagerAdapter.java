/*
 * Builds one pager page per category, each an EstoreSubCategoryFragment made from the category and
 * its position, with the category name as the page title. The list lives in a static field, so
 * every instance reads whichever list the most recent constructor call stored.
 */
package com.seltetix.create.app.v2.estore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltetix.create.app.v2.estore.fragment.EstoreSubCategoryFragment;
import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;

import java.util.List;

public class EstorePagerAdapter extends FragmentPagerAdapter {

    public static String[] CONTENT = null;
    private static List<EstoreCategoryModel.Info> _objViewPagerlist;

    public EstorePagerAdapter(FragmentManager fm, List<EstoreCategoryModel.Info> _objviewPagerlist)
    {
        super(fm);

        _objViewPagerlist = _objviewPagerlist;

    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is already held
        // by the FragmentManager.
        return EstoreSubCategoryFragment.newInstance(_objViewPagerlist.get(position), position);

    }

    @Override
    public int getCount() {
        return _objViewPagerlist.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return _objViewPagerlist.get(position).getCategoryName();
    }
}
