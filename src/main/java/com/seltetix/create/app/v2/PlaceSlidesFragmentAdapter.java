/*
 * Feeds a ViewPager from a growing list of image path strings. Each page is a new
 * PlaceSlideFragment built from the string at that position and the home flag shared by the whole
 * adapter.
 */
package com.seltetix.create.app.v2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PlaceSlidesFragmentAdapter extends FragmentPagerAdapter {


	private ArrayList<String> Images = new ArrayList<String>();
	boolean home=false;

	public PlaceSlidesFragmentAdapter(FragmentManager fm,boolean home) {
		super(fm);
		this.home=home;
	}

	@Override
	public Fragment getItem(int i) {
		return new PlaceSlideFragment(Images.get(i) ,home);
	}

	@Override
	public int getCount() {
		return Images.size();
	}

	/**
	 * Appends the string and notifies the pager so it picks up the new count.
	 */
	public void addObject(String img) {
		Images.add(img);
		notifyDataSetChanged();
	}

}
