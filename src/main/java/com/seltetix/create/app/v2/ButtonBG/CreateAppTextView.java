/*
 * TextView base class whose three constructors all set the shared typeface from
 * MyApplication.getTypeFace(), so subclasses that extend it start from that typeface before
 * applying their own size and colour.
 */
package com.seltetix.create.app.v2.ButtonBG;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seltetix.create.app.v2.MyApplication;

public class CreateAppTextView extends TextView {

	public CreateAppTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(MyApplication.getTypeFace());

	}

	public CreateAppTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(MyApplication.getTypeFace());
	}

	public CreateAppTextView(Context context) {
		super(context);
		setTypeface(MyApplication.getTypeFace());
	}

}
