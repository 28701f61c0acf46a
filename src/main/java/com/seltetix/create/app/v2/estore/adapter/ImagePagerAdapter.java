/*
 * Builds one pager page per category, each a CategoryImageFragment made from that category and its
 * position. FragmentStatePagerAdapter destroys off-screen fragments and saves their state, so
 * getItem may run again for the same position.
 */
package com.seltetix.create.app.v2.estore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.seltetix.create.app.v2.estore.fragment.CategoryImageFragment;
import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;

import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Static, so each new instance replaces the list seen by all instances.
     */
    private static List<EstoreCategoryModel.Info> objViewPagerlist;


    public ImagePagerAdapter(FragmentManager fm, List<EstoreCategoryModel.Info> objviewPagerImageList)
    {
        super(fm);

        objViewPagerlist = objviewPagerImageList;

    }

    @Override
    public Fragment getItem(int position) {

        return CategoryImageFragment.newInstance(objViewPagerlist.get(position), position);
    }

    @Override
    public int getCount() {
        return objViewPagerlist.size();
    }

}
