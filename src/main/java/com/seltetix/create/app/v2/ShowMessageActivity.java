/*
 * Shows a notification's message as a dialog over a dialog-themed activity. onCreate reads the
 * "data" and "module_identifier" extras set by ProximityAlertBroadcastReceiver and calls
 * showMessage. showMessage saves the trimmed identifier in SavedPreferences. Its button puts the
 * identifier into MyApplication.currentlyClicked and a new AppModuleWrapper in _wrapper, then
 * opens HomeSelectorActivity with notification=true when the identifier is not empty, and
 * finishes.
 */
package com.seltetix.create.app.v2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.wrapper.AppModuleWrapper;

import java.util.List;

public class ShowMessageActivity extends Activity {

	/**
	 * Static and set by the button handler, so it outlives this activity after finish().
	 */
	public static AppModuleWrapper _wrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Dialog);
		// Must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent i = getIntent();
		String message = i.getStringExtra("data");
		String module_identifier = i.getStringExtra("module_identifier");
		System.out.println("app id in show message:" + new SavedPreferences(this).get_app_id());
		System.out.println("message in show message:" + message);
		System.out.println("module_identifier in show message:" + module_identifier);
		showMessage(module_identifier, message);

	}

	/**
	 * Linear scan of the running processes by name; returns false when none matches.
	 */
	public boolean isProcessRunning(String process) {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		for (int i = 0; i < procInfos.size(); i++) {
			if (procInfos.get(i).processName.equals(process)) {
				return true;
			}
		}

		return false;
	}

	private void showMessage(final String module_identifier, String message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_layout);

		TextView textView = (TextView) dialog.findViewById(R.id.textView1);
		Button button1 = (Button) dialog.findViewById(R.id.button1);
		// Overwritten only when already non-null; the button handler sets it unconditionally.
		if (MyApplication.currentlyClicked != null) {
			MyApplication.currentlyClicked = module_identifier.trim();
		}

		SavedPreferences sp = new SavedPreferences(getApplicationContext());
		// trim() requires a non-null identifier, so a missing extra throws here.
		sp.store_identifier(module_identifier.trim());

		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MyApplication.currentlyClicked = module_identifier.trim();
				_wrapper = new AppModuleWrapper();
				  _wrapper.identifier =
				  module_identifier.trim();
				  _wrapper.app_access="";
				dialog.dismiss();

				// Checks the untrimmed value, so a whitespace-only identifier such as "  " still
				// opens HomeSelectorActivity.
				if (!TextUtils.isEmpty(module_identifier)) {
					Intent i = new Intent(getApplicationContext(), HomeSelectorActivity.class);
					i.putExtra("notification", true);
					startActivity(i);
				}

				finish();
			}
		});

		// the message from the notification
		if (!TextUtils.isEmpty(message)) {
			// The message is rendered as HTML, so tags in it are shown as formatting.
			textView.setText(Html.fromHtml(message));
		}

		dialog.show();
	}

}
