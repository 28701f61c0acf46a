/*
 * Stand-in for the app's material-design widget library (com.gc.materialdesign.views), whose
 * published versions lack this class: a row of tabs, one per page title of a ViewPager. A tap
 * selects that page, the selected tab follows the pager, and only the setters that the app calls
 * are here.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint();
	private ViewPager pager;
	private int selected;
	private Typeface typeface = Typeface.DEFAULT;
	private int typefaceStyle = Typeface.NORMAL;
	private int underlineColor = 0x1A000000, dividerColor = 0x1A000000, indicatorColor = 0xFF666666;
	private int tabTextColor = 0xFF666666, selectedTabTextColor = 0xFF000000;
	private int textSize = 14;
	private int maxChar = Integer.MAX_VALUE;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		tabsContainer.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			String title = String.valueOf(pager.getAdapter().getPageTitle(i));
			tab.setText(title.length() > maxChar ? title.substring(0, maxChar) : title);
			tab.setGravity(Gravity.CENTER);
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		selected = position;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTypeface(typeface, typefaceStyle);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTextColor(i == position ? selectedTabTextColor : tabTextColor);
		}
		if (position < tabsContainer.getChildCount()) {
			smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(underlineColor);
		canvas.drawRect(0, height - 2, tabsContainer.getWidth(), height, paint);
		paint.setColor(dividerColor);
		for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawRect(tab.getRight() - 1, height / 4, tab.getRight(), height * 3 / 4, paint);
		}
		if (selected < tabsContainer.getChildCount()) {
			View tab = tabsContainer.getChildAt(selected);
			paint.setColor(indicatorColor);
			canvas.drawRect(tab.getLeft(), height - 8, tab.getRight(), height, paint);
		}
	}

	public void setTypeface(Typeface typeface, int style) {
		this.typeface = typeface;
		this.typefaceStyle = style;
		select(selected);
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
		select(selected);
	}

	public void setUnderlineColor(int color) {
		underlineColor = color;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setTabTextColor(int color) {
		tabTextColor = color;
		select(selected);
	}

	public void setSelectedTabTextColor(int color) {
		selectedTabTextColor = color;
		select(selected);
	}

	public void setMaxChar(int maxChar) {
		this.maxChar = maxChar;
	}
}
