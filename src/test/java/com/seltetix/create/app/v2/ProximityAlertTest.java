/*
 * Tests for ProximityAlertService under Robolectric, with GPS switched on and the last known fix
 * controlled through the LocationManager shadow. Each test builds the service from one alert
 * intent centred at latitude 12.97, longitude 77.59 with a 500 m radius, then sends start commands
 * and checks what comes out. Inside the radius the service sends a broadcast and posts a
 * notification, and that notification opens ShowMessageActivity and from there the named module.
 * The notify_difference extra decides whether a repeated start sends a new alert. Outside the
 * radius, or with no fix at all, the service only registers for location updates and widens its
 * update distance.
 */
package com.seltetix.create.app.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProximityAlertTest {

	private Application app;
	private LocationManager locationManager;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Without an enabled GPS provider the service would have no source for a fix, so the setup
		// turns it on before any test runs.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/**
	 * Sets the last known GPS fix that the service reads when it starts, which decides whether the
	 * device counts as inside the alert radius.
	 */
	private void setFix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/**
	 * The message carries HTML markup so the test can check that the dialog shows it as plain
	 * text.
	 */
	private Intent alert(String notifyDifference) {
		return new Intent(app, ProximityAlertService.class)
				.putExtra(ProximityAlertService.LATITUDE_INTENT_KEY, 12.97)
				.putExtra(ProximityAlertService.LONGITUDE_INTENT_KEY, 77.59)
				.putExtra(ProximityAlertService.RADIUS_INTENT_KEY, 500f)
				.putExtra("message", "Sale <b>today</b>")
				.putExtra("module_identifier", "estore")
				.putExtra("notify_difference", notifyDifference);
	}

	/**
	 * Counts only broadcasts whose action is the package name followed by the receiver suffix, so
	 * unrelated broadcasts recorded by the application shadow do not affect the totals.
	 */
	private long alertBroadcasts() {
		return shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> (app.getPackageName() + ".ProximityAlertBroadcastReceiver").equals(i.getAction())).count();
	}

	@Test
	public void alertInsideRadiusNotifiesAndOpensModule() {
		// This fix is about 0.001 degrees off in each direction, roughly 111 m north and 108 m
		// east, about 155 m in all, well inside the 500 m radius.
		setFix(12.971, 77.591);
		Robolectric.buildService(ProximityAlertService.class, alert("2")).create().startCommand(0, 1);
		// Idling the main looper runs the posted work that builds the notification before the test
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ShowMessageActivity.class.getName(), open.getComponent().getClassName());

		ShowMessageActivity message = Robolectric.buildActivity(ShowMessageActivity.class, open).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Sale today", ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
		dialog.findViewById(R.id.button1).performClick();
		Intent home = shadowOf(message).getNextStartedActivity();
		assertEquals(HomeSelectorActivity.class.getName(), home.getComponent().getClassName());
		// The notification extra combined with the static wrapper's "estore" identifier is the
		// input that HomeSelectorActivity uses to open the e-store directly.
		assertTrue(home.getBooleanExtra("notification", false));
		assertEquals("estore", ShowMessageActivity._wrapper.identifier);
	}

	@Test
	public void notifyDifferenceThrottlesRepeatedAlerts() {
		setFix(12.97, 77.59);
		ServiceController<ProximityAlertService> hourly = Robolectric.buildService(ProximityAlertService.class, alert("2")).create();
		hourly.startCommand(0, 1);
		// With a difference of "2", a second start on the same service gives no second broadcast,
		// so the count stays at 1.
		hourly.startCommand(0, 2);
		assertEquals(1, alertBroadcasts());

		ServiceController<ProximityAlertService> always = Robolectric.buildService(ProximityAlertService.class, alert("0")).create();
		// With "0" both starts broadcast, adding 2 to the earlier 1 for a running total of 3.
		always.startCommand(0, 1);
		always.startCommand(0, 2);
		assertEquals(3, alertBroadcasts());

		// A blank difference still sends one alert (total 4), and the service also registers
		// itself as a location listener.
		ProximityAlertService blank = Robolectric.buildService(ProximityAlertService.class, alert("")).create().startCommand(0, 1).get();
		assertEquals(4, alertBroadcasts());
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(blank));
	}

	@Test
	public void outsideRadiusOrWithoutFixOnlyListens() {
		// No fix has been set yet, so the service cannot judge distance and only registers for
		// location updates.
		ProximityAlertService service = Robolectric.buildService(ProximityAlertService.class, alert("2")).create().startCommand(0, 1).get();
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(service));

		// This fix is about 0.53 degrees of latitude and 0.41 of longitude from the centre,
		// roughly 74 km, far outside the 500 m radius.
		setFix(13.5, 78.0);
		Robolectric.buildService(ProximityAlertService.class, alert("2")).create().startCommand(0, 1);
		assertEquals(0, alertBroadcasts());

		Location outside = new Location(LocationManager.GPS_PROVIDER);
		outside.setLatitude(13.5);
		outside.setLongitude(78.0);
		outside.setAccuracy(10);
		// An accurate fix that is far outside should make the service stop listening on the
		// network provider and request GPS updates spaced more than 1000 m apart.
		service.onLocationChanged(outside);
		assertFalse(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).contains(service));
		assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).stream()
				.anyMatch(request -> request.getMinUpdateDistanceMeters() > 1000));
	}
}
