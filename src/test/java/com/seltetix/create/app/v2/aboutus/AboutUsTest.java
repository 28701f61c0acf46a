/*
 * Robolectric tests for the About Us module, which fetches a tree of entries and shows it as an
 * expandable list of up to three levels, where a leaf opens AboutUsDetailActivity. Most tests
 * start the API server with custom JSON built by the entry helper, so the shape of the tree can be
 * chosen per test. The open helper waits for the progress bar to hide before any assertion.
 * Expanding a group changes the list rows, so after each click the tests call populateItems on the
 * list shadow to lay the rows out again. The tests also cover a single entry shown straight away,
 * recreation, a reply that is not JSON, and a reply with no listing.
 */
package com.seltetix.create.app.v2.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.AppTestSupport;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.web.WebService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	/**
	 * Field initializers run once for each test instance, so this captures the base URL before the
	 * test can change it, and tearDown puts it back.
	 */
	private final String baseUrl = WebService.BASE_URL;
	private ApiServer server;
	private HttpServer http;

	@After
	public void tearDown() {
		// Each test starts only one of the two server kinds, so both are null-checked before being
		// stopped.
		if (server != null) server.stop();
		if (http != null) http.stop(0);
		WebService.BASE_URL = baseUrl;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// The progress bar stays visible until the asynchronous load finishes, so waiting for it
		// to hide means the screen's content is ready.
		AppTestSupport.waitFor(() -> !activity.findViewById(R.id.progressBar1).isShown());
		return activity;
	}

	/**
	 * Follows the activity that the previous tap started, then checks the detail screen's title
	 * and description and that an image was set.
	 */
	private AboutUsDetailActivity detail(Activity from, String name, String description) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		AboutUsDetailActivity detail = open(AboutUsDetailActivity.class, intent);
		assertEquals(name, text(detail, R.id.screen_title));
		assertEquals(description, text(detail, R.id.about_us_description));
		assertNotNull(((ImageView) detail.findViewById(R.id.about_us_image)).getDrawable());
		return detail;
	}

	@Test
	public void listingThroughToDetail() throws Exception {
		server = AppTestSupport.startServer();
		AboutUsListActivity list = open(AboutUsListActivity.class, AppTestSupport.tapHomeModule("About Us"));
		ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.about_us_list);
		// The sample listing has two top-level entries, and both groups start collapsed, so the
		// list holds two rows.
		assertEquals(2, lv.getChildCount());
		// The second row is given the color that the app config stores as
		// global_row_even_bar_color.
		assertEquals(Color.parseColor("#E3F2FD"), ((ColorDrawable) lv.getChildAt(1).getBackground()).getColor());

		// The first group has no children, so a tap on it opens its detail screen rather than
		// expanding it.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		detail(list, "Our Story", "Founded in 2010, we serve our town with care.");

		lv.performItemClick(lv.getChildAt(1), 1, 1);
		// Tapping the second group expands it, and after the rows are laid out again its two
		// children follow it, four rows in all.
		shadowOf(lv).populateItems();
		assertEquals(4, lv.getChildCount());
		View founders = lv.getChildAt(2);
		assertEquals("Founders", ((TextView) founders.findViewById(R.id.sub_menutextView)).getText().toString());
		// A level-two row does not start an activity; tapping it shows its own nested layout
		// holding the level-three entries.
		founders.findViewById(R.id.sub_menulayout).performClick();
		shadowOf(lv).populateItems();
		ViewGroup level3 = (ViewGroup) lv.getChildAt(2).findViewById(R.id.sub_menulinearlayout);
		assertTrue(level3.isShown());
		assertEquals(2, level3.getChildCount());
		level3.getChildAt(0).performClick();
		AboutUsDetailActivity detail = detail(list, "Asha Rao", "Asha runs the kitchen.");
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
	}

	/**
	 * Builds one JSON entry with an empty image and description, a parent id of "0" and sort order
	 * "1", with the already built child entries placed in its _children array.
	 */
	private static String entry(String id, String title, String children) {
		return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"parent_id\":\"0\",\"sort_order\":\"1\",\"images\":\"\",\"description\":\"\",\"_children\":[" + children + "]}";
	}

	@Test
	public void levelThreeRowsShowWhenAnotherGroupWasOpenedLater() throws Exception {
		// The first group holds two level-two entries, the first of which has two level-three
		// entries; the second group holds one chain of single entries.
		String crew = entry("1", "Crew", entry("3", "Bakers", entry("5", "Asha", "") + "," + entry("6", "Ravi", "")) + "," + entry("4", "Drivers", ""));
		String press = entry("2", "Press", entry("7", "Editors", entry("8", "Mira", "")));
		server = AppTestSupport.startServer("{\"apps\":{\"1\":{\"modules\":{\"11\":{\"getAboutUsListing\":[" + crew + "," + press + "]}}}}}");
		MyApplication.currentlyRelationId = "11";
		AboutUsListActivity list = open(AboutUsListActivity.class, null);
		ExpandableListView lv = (ExpandableListView) list.findViewById(R.id.about_us_list);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		shadowOf(lv).populateItems();
		// After the first group expands, rows are first group, two children, second group, so the
		// second group sits at index 3; expanding it gives five rows.
		lv.performItemClick(lv.getChildAt(3), 3, 3);
		shadowOf(lv).populateItems();
		assertEquals(5, lv.getChildCount());
		// The first group's first child is tapped only after another group has been opened, which
		// checks that its level-three rows still show.
		lv.getChildAt(1).findViewById(R.id.sub_menulayout).performClick();
		shadowOf(lv).populateItems();
		ViewGroup level3 = (ViewGroup) lv.getChildAt(1).findViewById(R.id.sub_menulinearlayout);
		assertTrue(level3.isShown());
		assertEquals(2, level3.getChildCount());
	}

	@Test
	public void loneEntryShowsItsDetailAtOnce() throws Exception {
		// A listing with a single entry and no children skips the list and shows that entry's
		// description directly.
		server = AppTestSupport.startServer("{\"apps\":{\"1\":{\"modules\":{\"11\":{\"getAboutUsListing\":[{\"id\":\"1\","
				+ "\"title\":\"Us\",\"parent_id\":\"0\",\"sort_order\":\"1\",\"images\":\"\",\"description\":\"<p>Just us.</p>\",\"_children\":[]}]}}}}}");
		MyApplication.currentlyRelationId = "11";
		AboutUsListActivity list = open(AboutUsListActivity.class, null);
		AppTestSupport.waitFor(() -> list.findViewById(R.id.about_us_description) != null);
		// The description arrives as HTML, and only its text is expected on screen.
		assertEquals("Just us.", text(list, R.id.about_us_description));
		assertNull(list.findViewById(R.id.about_us_list));
	}

	@Test
	public void recreatedListingAndDetailKeepTheirContent() throws Exception {
		server = AppTestSupport.startServer();
		ActivityController<AboutUsListActivity> list = Robolectric.buildActivity(AboutUsListActivity.class,
				AppTestSupport.tapHomeModule("About Us")).setup();
		AppTestSupport.waitFor(() -> list.get().findViewById(R.id.about_us_list) != null);
		list.recreate();
		AppTestSupport.waitFor(() -> ((ExpandableListView) list.get().findViewById(R.id.about_us_list)).getChildCount() == 2);

		server.stop();
		server = AppTestSupport.startServer("{\"apps\":{\"1\":{\"modules\":{\"11\":{\"getAboutUsListing\":[" + entry("1", "Us", "") + "]}}}}}");
		ActivityController<AboutUsListActivity> lone = Robolectric.buildActivity(AboutUsListActivity.class).setup();
		AppTestSupport.waitFor(() -> lone.get().findViewById(R.id.about_us_description) != null);
		lone.recreate();
		// This check runs right after recreation with no wait, so the single-entry view has to be
		// rebuilt at once instead of waiting for a new load.
		assertNotNull(lone.get().findViewById(R.id.about_us_description));
	}

	@Test
	public void notJsonShowsErrorAndOtherStatusAnEmptyList() throws Exception {
		// The plain text server returns the given body, so this reply cannot be parsed as JSON and
		// leads to the error dialog.
		http = AppTestSupport.startTextServer("<html>down</html>");
		open(AboutUsListActivity.class, null);
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		http.stop(0);
		// Valid JSON that carries only a status and no listing gives an empty list rather than an
		// error.
		http = AppTestSupport.startTextServer("{\"status\":\"0\"}");
		AboutUsListActivity list = open(AboutUsListActivity.class, null);
		AppTestSupport.waitFor(() -> list.findViewById(R.id.about_us_list) != null);
		assertEquals(0, ((ExpandableListView) list.findViewById(R.id.about_us_list)).getExpandableListAdapter().getGroupCount());
	}
}
