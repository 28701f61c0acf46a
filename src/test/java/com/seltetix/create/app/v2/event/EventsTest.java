/*
 * Robolectric tests for the events module. They open the event list from the home screen or
 * straight from a module id, check how the rows and the detail screen render one sample event, and
 * check that the list survives recreation. They also check that a failed call or a non-JSON answer
 * shows an alert dialog, and that an unknown module gives an empty list. Each test starts its own
 * ApiServer in the shared `server` field and may change the static `WebService.BASE_URL` and
 * `MyApplication.currentlyRelationId`, so `tearDown` stops the server and puts the base URL back.
 */
package com.seltetix.create.app.v2.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.AppTestSupport;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.web.WebService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * JUnit makes a new instance for every test method, so this captures the static base URL as it
     * stood before the test. `tearDown` writes it back, because the error test overwrites it.
     */
    private final String baseUrl = WebService.BASE_URL;
    private ApiServer server;

    @After
    public void tearDown() {
        // `server` is still null when a test fails before it starts a server, for example in the
        // first two phases of the error test.
        if (server != null) {
            server.stop();
        }
        WebService.BASE_URL = baseUrl;
    }

    /** Opens the events module from the home screen. */
    private EventsListActivity openEvents() throws Exception {
        // Going through the home-screen tap, rather than building the activity bare, gives the
        // list the same intent and extras a real user tap would give. The assertion fails early if
        // "Events" leads anywhere else.
        server = AppTestSupport.startServer();
        Intent intent = AppTestSupport.tapHomeModule("Events");
        assertEquals(EventsListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EventsListActivity.class, intent).setup().get();
    }

    /**
     * With a null root the whole activity is searched, otherwise only inside one list row. A
     * missing id gives a NullPointerException at `getText`, and a view that isn't a TextView gives
     * a ClassCastException.
     */
    private static String text(Activity activity, View root, int id) {
        return ((TextView) (root == null ? activity.findViewById(id) : root.findViewById(id))).getText().toString();
    }

    @Test
    public void listOpensDetailAndBackReturns() throws Exception {
        EventsListActivity list = openEvents();
        // The condition counts laid-out children, not adapter items, so it holds only once the
        // list has been fetched and both sample events are drawn as rows.
        AppTestSupport.waitFor(() -> list.findViewById(R.id.event_list) != null
                && ((ListView) list.findViewById(R.id.event_list)).getChildCount() == 2);
        ListView listView = (ListView) list.findViewById(R.id.event_list);
        // Row 1 is the second event. Its date is split into a day view ("02") and a month view;
        // the month is compared after `trim`, so surrounding spaces don't matter.
        View row = listView.getChildAt(1);
        assertEquals("02", text(list, row, R.id.mEventDateTextView));
        assertEquals("JUL", text(list, row, R.id.mEventMonthTextView).trim());
        assertEquals("Cooking Workshop", text(list, row, R.id.mEventNameTextView));
        assertEquals("6:00 PM - 8:15 PM", text(list, row, R.id.mEventTimeTextView));
        // Rows are not styled alike: row 1 gets a light blue background with dark blue name text,
        // while row 0 stays white. Both colours are asserted so the two cases can't be swapped
        // unnoticed.
        assertEquals(Color.parseColor("#E3F2FD"), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(Color.parseColor("#0D47A1"), ((TextView) row.findViewById(R.id.mEventNameTextView)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FFFFFF"), ((ColorDrawable) listView.getChildAt(0).getBackground()).getColor());
        assertEquals("10:00 AM - 1:30 PM", text(list, listView.getChildAt(0), R.id.mEventTimeTextView));

        // Robolectric records the activity that the click starts instead of launching it, so the
        // test reads that intent and builds the detail activity from it itself.
        listView.performItemClick(row, 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), intent.getComponent().getClassName());
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        // Runs work posted to the main thread during setup before the detail views are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Cooking Workshop", text(detail, null, R.id.screen_title));
        // The detail screen shows the year ("02 Jul 2025"), unlike the list row's split day and
        // month.
        assertEquals("02 Jul 2025", text(detail, null, R.id.event_detail_date));
        assertEquals("6:00 PM - 8:15 PM", text(detail, null, R.id.event_detail_time));
        assertEquals("Venue: Town Hall", text(detail, null, R.id.event_detail_venue));
        assertEquals("Seats left: 8", text(detail, null, R.id.event_detail_seats));
        // The map is hidden for this event, unlike the lone Book Fair event below, whose content
        // has a `map_image` and whose map is visible.
        assertEquals(View.GONE, detail.findViewById(R.id.event_detail_map).getVisibility());
        // Back finishes only the detail activity; the list underneath must stay alive.
        detail.findViewById(R.id.back_button).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(!list.isFinishing());
    }

    @Test
    public void loneEventShowsItsDetailAtOnce() throws Exception {
        // The content nests apps → "1" → modules → "12" → getEventList, the path
        // `ApiServer.answer` walks. A call for module 12 therefore gets
        // `{"status":"1","info":[…]}` with exactly one event.
        server = AppTestSupport.startServer("{\"apps\":{\"1\":{\"modules\":{\"12\":{\"getEventList\":[{\"id\":3,\"event_name\":\"Book Fair\","
                + "\"description\":\"Books.\",\"event_venue\":\"Library\",\"latitude\":\"0\",\"longitude\":\"0\",\"event_date\":\"2025-09-20\","
                + "\"event_from_time\":\"09:30:00\",\"event_to_time\":\"12:00:00\",\"event_attendees\":5,\"seats_left\":15,\"promo_code\":\"\","
                + "\"is_promo_code_function\":\"0\",\"map_image\":\"maps/library.png\",\"available_seats\":\"20\"}]}}}}}");
        // Sets the module directly instead of tapping the home screen, so the list asks the server
        // for module 12.
        MyApplication.currentlyRelationId = "12";
        ActivityController<EventsListActivity> controller = Robolectric.buildActivity(EventsListActivity.class).setup();
        EventsListActivity activity = controller.get();
        // With a single event, the list activity itself shows the detail views, so the test waits
        // for a detail view there rather than for a started activity.
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.event_detail_date) != null);
        assertEquals("Book Fair", text(activity, null, R.id.screen_title));
        // Traced from the content: "2025-09-20" becomes "20 Sep 2025". The times "09:30:00" and
        // "12:00:00" become "9:30 AM" and "12:00 PM", losing the leading zero and the seconds.
        assertEquals("20 Sep 2025", text(activity, null, R.id.event_detail_date));
        assertEquals("9:30 AM - 12:00 PM", text(activity, null, R.id.event_detail_time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.event_detail_map).getVisibility());
        // No wait follows the recreation, so the new instance must show the detail date as soon as
        // `recreate` returns.
        controller.recreate();
        assertEquals("20 Sep 2025", text(controller.get(), null, R.id.event_detail_date));
    }

    @Test
    public void recreatedListKeepsItsEvents() throws Exception {
        server = AppTestSupport.startServer();
        ActivityController<EventsListActivity> list = Robolectric.buildActivity(EventsListActivity.class,
                AppTestSupport.tapHomeModule("Events")).setup();
        AppTestSupport.waitFor(() -> list.get().findViewById(R.id.event_list) != null);
        // Recreates once the list view exists; the rebuilt activity must again end up with both
        // rows.
        list.recreate();
        AppTestSupport.waitFor(() -> ((ListView) list.get().findViewById(R.id.event_list)).getChildCount() == 2);
    }

    @Test
    public void errorsShowDialogAndOtherStatusAnEmptyList() throws Exception {
        // Opening and then closing a socket on port 0 yields a free port with nothing listening on
        // it, so the app's call fails to connect.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        WebService.BASE_URL = "http://127.0.0.1:" + port + "/api/";
        Robolectric.buildActivity(EventsListActivity.class).setup();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // This server answers HTML instead of JSON, so this phase covers an answer that can't be
        // parsed rather than a failed connection.
        com.sun.net.httpserver.HttpServer bad = AppTestSupport.startTextServer("<html>oops</html>");
        try {
            // Clears the dialog from the first phase; otherwise the wait below would pass at once
            // on that old dialog.
            ShadowAlertDialog.reset();
            Robolectric.buildActivity(EventsListActivity.class).setup();
            AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            // Stopped in `finally` so the port is freed even when the wait fails.
            bad.stop(0);
        }

        server = AppTestSupport.startServer();
        // Module "99" has no entry in the content, so `ApiServer.answer` finds no node and answers
        // `{"status":"0"}`. The list must then exist with an adapter count of 0 rather than show a
        // dialog.
        MyApplication.currentlyRelationId = "99";
        EventsListActivity activity = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.event_list) != null);
        assertEquals(0, ((ListView) activity.findViewById(R.id.event_list)).getCount());
    }
}
