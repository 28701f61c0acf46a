/*
 * Watches the device location against a circle passed in by intent (centre latitude/longitude,
 * radius in metres). When inside, it broadcasts PROXIMITY_ACTION with a message and module
 * identifier so ProximityAlertBroadcastReceiver can show a notification. onStartCommand reads the
 * circle and an optional gap in hours, tests the last known fixes, then registers for updates.
 * onLocationChanged repeats the test and, when outside, re-registers with a distance filter sized
 * to the remaining gap. checkDistance throttles alerts: after one fires, the next waits until
 * total_mili, the earlier alert time plus the gap.
 */
package com.seltetix.create.app.v2;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.ranosys.aapkiapp.vestige.R;

import java.util.Calendar;
import java.util.List;

public class ProximityAlertService extends Service implements LocationListener {

	public static final String LATITUDE_INTENT_KEY = "LATITUDE_INTENT_KEY";
	public static final String LONGITUDE_INTENT_KEY = "LONGITUDE_INTENT_KEY";
	public static final String RADIUS_INTENT_KEY = "RADIUS_INTENT_KEY";
	private static final String TAG = "ProximityAlertService";
	/**
	 * Filled in onCreate from the package name; it stays empty until the service has been created.
	 */
	public static String PROXIMITY_ACTION = "";

	private static final int REQUEST_CODE = 0;
	private String message;
	private String module_identifier;
	private double latitude;
	private double longitude;
	private float radius;
	private LocationManager locationManager;
	/**
	 * Gap between alerts in milliseconds; 0 until a notify_difference is parsed.
	 */
	double time;
	private String notify_difference;
	/**
	 * Earliest time in ms for the next alert; the initial 0 lets the first check fire.
	 */
	double total_mili=0;
	boolean inProximity;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		PROXIMITY_ACTION = getPackageName()+".ProximityAlertBroadcastReceiver";

		if(!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){

			AlertDialog.Builder alert = new AlertDialog.Builder(getApplicationContext());
			alert.setTitle("Location Service Disable");
			alert.setMessage("Location service is disable in your device currently, you will not be able to get notification. Do you want to enable location service? ");

			alert.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// Opens the system location settings. FLAG_ACTIVITY_NEW_TASK is needed because
					// the start comes from a non-activity context.
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(intent);

					dialog.dismiss();
				}
			});

			alert.setNegativeButton(R.string.close_text, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});

		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try{
			// Missing extras fall back to MIN_VALUE, the smallest positive value rather than a
			// negative one, so a missing centre is effectively (0, 0).
			latitude = intent.getDoubleExtra(LATITUDE_INTENT_KEY, Double.MIN_VALUE);
			longitude = intent.getDoubleExtra(LONGITUDE_INTENT_KEY, Double.MIN_VALUE);
			// A missing radius becomes Float.MIN_VALUE, so only a distance of about 0 counts as
			// inside.
			radius = intent.getFloatExtra(RADIUS_INTENT_KEY, Float.MIN_VALUE);
			message=intent.getStringExtra("message");
			module_identifier=intent.getStringExtra("module_identifier");
			
			notify_difference=intent.getStringExtra("notify_difference");
			if(notify_difference!=null){
				notify_difference=notify_difference.trim();
				// hours to milliseconds; a difference that is not a number counts as none given
				try {
					time=Double.parseDouble(notify_difference);
					// Converts hours to milliseconds: "1.5" gives 1.5 × 60 × 60 × 1000 = 5,400,000
					// ms.
					time=time*60*60*1000;
				} catch (NumberFormatException e) {
				}
			}

			//check if already in proximity
			Location currentLoc = null;

			List<String> providers = locationManager.getProviders(true);

		
			
		// Tests each enabled provider's last known fix, so checkDistance can run once per provider
		// inside the circle. With a gap of 0, each of those calls passes the throttle. currentLoc
		// ends as the last non-null fix.
		for (String provider : providers) {
				Location l = locationManager.getLastKnownLocation(provider);
				if (l == null) continue;
				currentLoc=l;
				float dist =getDistance(l);
				if(dist<=radius) {
					checkDistance();
				}
			}
		
			// inProximity is decided only from that last provider's fix.
			if(currentLoc != null) {
				if(getDistance(currentLoc) <= radius){
					
					inProximity = true;
				}
				else {
					inProximity = false;
				}
				System.out.println("InProxmity:"+inProximity);
			}
			
			//start listening for updates
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
			// Registers both providers with zero time and distance filters. Any exception in this
			// block is swallowed, so the service still returns its restart mode.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

		}catch(Exception e){
		}
		// A restart redelivers the last intent, so the centre and radius come back.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Publishes every fix in MyApplication.mLastLocation.
		MyApplication.mLastLocation=location;
		float distance = getDistance(location);

		if(distance <= radius) {
			checkDistance();
		}

		else if(distance > radius){
			float diff = Math.abs(distance - radius);
			// Half the distance to the edge after subtracting the fix's accuracy. For example, 500
			// m from the edge with 100 m accuracy gives (500 − 100) / 2 = 200 m; when accuracy
			// exceeds the gap the value goes negative and the max below lifts it to 1.
			float movementNeeded = (diff - location.getAccuracy())/2;
			locationManager.removeUpdates(this);

			float distFilter = Math.max(1, movementNeeded);
			
			// Network is chosen when the gap is within the fix's accuracy or the fix already came
			// from network; otherwise GPS. Both providers were removed above, and only this one is
			// re-registered, with a 100 ms minimum time.
			String provider = (diff <= location.getAccuracy() || LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
		
			locationManager.requestLocationUpdates(provider, 100, distFilter, this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops every update registration held by this listener.
		locationManager.removeUpdates(this);
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	private float getDistance(Location current) {
		
		float[] distance = new float[1];
		// distanceBetween writes the result in metres into distance[0].
		Location.distanceBetween(latitude, longitude, current.getLatitude(), current.getLongitude(), distance);
		return distance[0];
	}
	
	private void checkDistance() {
		Calendar current_calendar = Calendar.getInstance();
		// The current time serves as both the alarm time and the base for the next gap.
		long final_milli=current_calendar.getTimeInMillis();
		Log.i(TAG, "Entering Proximity");
		

		// With a 2 h gap, an alert at time T sets total_mili to T + 7,200,000, and calls before
		// then do nothing.
		if(current_calendar.getTimeInMillis()>=total_mili){
			Intent intent = new Intent();
			intent.putExtra("message", message);
			intent.putExtra("module_identifier", module_identifier);
			intent.putExtra("notify_difference", notify_difference);
			intent.setAction(PROXIMITY_ACTION);
			intent.putExtra("entering", true);
			
			PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), REQUEST_CODE, intent,PendingIntent.FLAG_UPDATE_CURRENT);
	
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			// Cancelling first replaces any alarm with the same request code. The same intent is
			// then set as an alarm for the current time and also broadcast straight away.
			am.cancel(pendingIntent);
			am.set(AlarmManager.RTC_WAKEUP, final_milli, pendingIntent);
			sendBroadcast(intent);
			total_mili=final_milli+time;
		}
	}
}
