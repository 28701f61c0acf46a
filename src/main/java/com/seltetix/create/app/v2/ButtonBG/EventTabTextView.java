package com.seltetix.create.app.v2.ButtonBG;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.seltetix.create.app.v2.HomeSelectorActivity;
import com.seltetix.create.app.v2.MyApplication;

/**
 * Extends plain TextView rather than CreateAppTextView, so it keeps the default typeface, and that
 * default is what determineTextSize receives. Each constructor sizes the text from 3.5% of
 * HomeSelectorActivity.deviceHeight in pixels and colours it white.
 */
public class EventTabTextView extends TextView {

    public EventTabTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // For a height of 1920 the target is 67.2, truncated to 67 before the call.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.035f)));
        setTextColor(Color.WHITE);
    }

    public EventTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.035f)));
        setTextColor(Color.WHITE);
    }

    public EventTabTextView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.035f)));
        setTextColor(Color.WHITE);
    }
}
