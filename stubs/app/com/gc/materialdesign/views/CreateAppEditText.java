/*
 * Stand-in for the app's material-design widget library (com.gc.materialdesign.views), whose
 * published versions lack this class. Only the member that the app calls.
 */
package com.gc.materialdesign.views;

import android.widget.EditText;

public class CreateAppEditText {

	/**
	 * Sets the field's padding: left, top, right, bottom.
	 */
	public static void setEditTextDimension(EditText editText, int left, int top, int right, int bottom) {
		editText.setPadding(left, top, right, bottom);
	}
}
