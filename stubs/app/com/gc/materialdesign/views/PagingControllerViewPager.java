/*
 * Stand-in for the app's material-design widget library (com.gc.materialdesign.views), whose
 * published versions lack this class: a ViewPager whose swiping can be turned off.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PagingControllerViewPager extends ViewPager {

	private boolean pagingEnabled = true;

	public PagingControllerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}
}
