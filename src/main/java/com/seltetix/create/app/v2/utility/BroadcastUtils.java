/*
 * Sends broadcasts through the support library's LocalBroadcastManager, so only receivers
 * registered with that manager in the same process receive them. It also declares the action names
 * used for these broadcasts and unregisters receivers from the same manager.
 */
package com.seltetix.create.app.v2.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastUtils {
	public static final String CHECK_LOCATION = "check_location";
	public static final String RESET_FOOD_LIST = "reset_food_list";
	public static final String CLEAR_ESTORE = "clear_estore";
	public static final String UPDATE_FOOD_BADGE = "update_food_badge";
	
	public static final String UPDATE_SEAT_LEFT = "seats_left";
	public static final String UPDATE_ATTENDEES = "event_attendees";

	public static void broadcastUpdateLocation(Context context) {
		send(context, CHECK_LOCATION, null);
	}

	public static void send(Context context, String action, Bundle data) {
		Intent intent = new Intent(action);
		// When data is null the intent carries no extras, which is how broadcastUpdateLocation
		// sends CHECK_LOCATION.
		if (data != null)
			intent.putExtras(data);

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void unregister(Context context, BroadcastReceiver receiver) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

}
