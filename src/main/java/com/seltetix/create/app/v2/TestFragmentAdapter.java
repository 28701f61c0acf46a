/*
 * Supplies pages and icons to a ViewPager with an icon indicator. The page count comes from the
 * ButtonWrapper list, and each page is a HomeLayoutSixFragment built from a CONTENT string, the
 * wrapper at that position, and the position. Both CONTENT and the list are static, so each
 * constructor call replaces the list for every instance, and CONTENT must be set before pages are
 * requested.
 */
package com.seltetix.create.app.v2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.wrapper.ButtonWrapper;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class TestFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    public static String[] CONTENT;
	public static ArrayList<ButtonWrapper> _objViewPagerlist;

    protected static final int[] ICONS = new int[] {
            R.mipmap.app_icon,
            R.mipmap.app_icon,
            R.mipmap.app_icon,
            R.mipmap.app_icon
    };

    public TestFragmentAdapter(FragmentManager fm,ArrayList<ButtonWrapper> _objviewPagerlist) {
        super(fm);
		_objViewPagerlist = _objviewPagerlist;
    }

    @Override
    public Fragment getItem(int position) {
        // Wraps modulo the array length: with 3 titles, page 4 uses CONTENT[1].
        String content = CONTENT[position % CONTENT.length];
        return HomeLayoutSixFragment.newInstance(content,_objViewPagerlist.get(position),position);
    }

    @Override
    public int getCount() {
        return _objViewPagerlist.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Does not wrap, so CONTENT needs at least as many entries as there are pages.
        return CONTENT[position];
    }

    @Override
    public int getIconResId(int index) {
      // The modulo keeps any index inside the four entries.
      return ICONS[index % ICONS.length];
    }
}
