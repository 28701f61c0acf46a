/*
 * Black text view that inherits the shared typeface from CreateAppTextView, then sizes its text in
 * pixels from 3% of HomeSelectorActivity.deviceHeight. Each of the three constructors repeats the
 * same two steps. The height it reads comes from HomeSelectorActivity, not from the MyApplication
 * value that CreateAppButton uses.
 */
package com.seltetix.create.app.v2.ButtonBG;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.seltetix.create.app.v2.HomeSelectorActivity;
import com.seltetix.create.app.v2.MyApplication;

public class DescriptionTextView extends CreateAppTextView {

    public DescriptionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The typeface passed here is the one the superclass constructor just set; for a height of
        // 1280 the target is 38.4, truncated to 38.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.03f)));
        setTextColor(Color.BLACK);
    }

    public DescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.03f)));
        setTextColor(Color.BLACK);
    }

    public DescriptionTextView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (HomeSelectorActivity.deviceHeight * 0.03f)));
        setTextColor(Color.BLACK);
    }
}
