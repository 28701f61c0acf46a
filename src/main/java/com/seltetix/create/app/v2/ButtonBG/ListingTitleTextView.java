package com.seltetix.create.app.v2.ButtonBG;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.seltetix.create.app.v2.HomeSelectorActivity;
import com.seltetix.create.app.v2.MyApplication;

/**
 * Black title text view on CreateAppTextView, sized in pixels from 4% of
 * HomeSelectorActivity.deviceHeight in each of its three constructors. It matches
 * HeadingTextView's size but keeps the regular weight.
 */
public class ListingTitleTextView extends CreateAppTextView {

    public ListingTitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // For a height of 1000 the target is 40, passed with the inherited shared typeface.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.04f)));
        setTextColor(Color.BLACK);
    }

    public ListingTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.04f)));
        setTextColor(Color.BLACK);
    }

    public ListingTitleTextView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.04f)));
        setTextColor(Color.BLACK);
    }
}
