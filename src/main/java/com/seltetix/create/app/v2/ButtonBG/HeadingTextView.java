package com.seltetix.create.app.v2.ButtonBG;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.seltetix.create.app.v2.HomeSelectorActivity;
import com.seltetix.create.app.v2.MyApplication;

/**
 * Black heading text view built on CreateAppTextView, sized in pixels from 4% of
 * HomeSelectorActivity.deviceHeight and then switched to the bold style of the shared typeface.
 * Each of the three constructors runs the same steps in the same order.
 */
public class HeadingTextView extends CreateAppTextView {

	public HeadingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The size is computed with the regular typeface set by the superclass; bold is applied
		// only afterwards, so the measurement does not account for the wider bold glyphs.
		setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.04f)));
		setTextColor(Color.BLACK);
		// Passing Typeface.BOLD over the shared typeface replaces the regular one set by the
		// superclass constructor.
		setTypeface(MyApplication.getTypeFace(), Typeface.BOLD);
	}

	public HeadingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.04f)));
		setTextColor(Color.BLACK);
		setTypeface(MyApplication.getTypeFace(), Typeface.BOLD);
	}

	public HeadingTextView(Context context) {
		super(context);
		setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.04f)));
		setTextColor(Color.BLACK);
		setTypeface(MyApplication.getTypeFace(), Typeface.BOLD);
	}

}
