package com.seltetix.create.app.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The spinner that a screen shows while it waits for the API.
 */
public class ProgressView extends ProgressBar {

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgressVisibility(int visibility) {
		setVisibility(visibility);
	}

	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}
}
