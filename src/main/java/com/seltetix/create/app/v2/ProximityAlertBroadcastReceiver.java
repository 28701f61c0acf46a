/*
 * Turns a broadcast into a status-bar notification that opens ShowMessageActivity with the message
 * and module identifier as extras. onReceive passes a time check, then hands the intent's extras
 * to displayNotification. displayNotification starts from createNotification, overrides some of
 * its flags, and posts the result under a single fixed id, so a new notification replaces the one
 * before it.
 */
package com.seltetix.create.app.v2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.ranosys.aapkiapp.vestige.R;

public class ProximityAlertBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Serves as both the notify id and the PendingIntent request code. Together with
	 * FLAG_UPDATE_CURRENT, each post replaces the earlier pending intent's extras.
	 */
	private static final int NOTIFICATION_ID = 9999;
	String notify_difference;
	/**
	 * Nothing shown assigns these, so both stay 0 and the check in onReceive reduces to
	 * currentTimeMillis() >= 0.
	 */
	long time = 0, difference_milli = 0;
	/**
	 * Posts the fixed text "Entering Proximity" with the module identifier "Message".
	 */
	public void onEnteringProximity(Context context) {
		
		displayNotification(context, "Entering Proximity","Message");
	}

	private void displayNotification(Context context, String message,String  module_identifier) {
		System.out.println("Message in display notificatiosn:"+message);

		// ShowMessageActivity reads "data" and "module_identifier" back from these extras.
		Intent intent = new Intent(context, ShowMessageActivity.class);
		intent.putExtra("data", message);
		intent.putExtra("module_identifier", module_identifier);
		NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		PendingIntent pending = PendingIntent.getActivity(context, NOTIFICATION_ID,intent, PendingIntent.FLAG_UPDATE_CURRENT );

		Notification notification = createNotification();
		// Sets the title (the app name), the text, and the pending intent opened on tap.
		notification.setLatestEventInfo(context, context.getString(R.string.app_name), message, pending);
		// Plain assignment drops FLAG_SHOW_LIGHTS set in createNotification, leaving only
		// auto-cancel.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// DEFAULT_ALL sets every default (sound, vibrate, lights), replacing the ones OR-ed in
		// createNotification.
		notification.defaults = Notification.DEFAULT_ALL;
		mgr.notify(NOTIFICATION_ID, notification);

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("Current Time:"+System.currentTimeMillis());
		System.out.println("Difference:"+difference_milli);
		System.out.println("Time:"+time);
		
		
		// The message and identifier are the extras ProximityAlertService puts on its broadcast.
		if(System.currentTimeMillis() >=difference_milli+time){
			String message=intent.getStringExtra("message");
			String module_identifier=intent.getStringExtra("module_identifier");
			System.out.println("Message inonReceive is:"+message);
			displayNotification(context,message,module_identifier);
		}
	}

	/**
	 * Builds the base notification: app icon, current timestamp, and a white LED blinking 1500 ms
	 * on and 1500 ms off. Its flags and defaults are partly replaced by displayNotification.
	 */
	private Notification createNotification() {
		Notification notification = new Notification();

		notification.icon = R.drawable.appicon;
		notification.when = System.currentTimeMillis();

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;

		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.ledARGB = Color.WHITE;
		notification.ledOnMS = 1500;
		notification.ledOffMS = 1500;

		return notification;
	}
}
