/*
 * Tests for the YouTube module. They follow categories → videos → player, where the player hands
 * the video to a VIEW intent, and check that both lists keep their rows across recreation. They
 * also cover a lone category with id "0", video ids taken from different link shapes, and error
 * dialogs. Thumbnail requests are recorded in `asked` rather than fetched, so tests check which
 * image URLs were built. `server` and the static `WebService.BASE_URL` are reset in `tearDown`.
 */
package com.seltetix.create.app.v2.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.AppTestSupport;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.contactus.ContactUsCategoryItems;
import com.seltetix.create.app.v2.web.WebService;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class YouTubeTest {

	private final String baseUrl = WebService.BASE_URL;
	private List<String> asked;
	private ApiServer server;

	/** Thumbnails are recorded, not fetched. */
	@Before
	public void setUp() {
		// Holds every image URL requested during this test; `waitFor` conditions search it for
		// expected thumbnails.
		asked = AppTestSupport.recordImageRequests();
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
		WebService.BASE_URL = baseUrl;
	}

	/** Opens the module with the home screen's "Videos" button. */
	private YouTubeActivity openFromHome() {
		return Robolectric.buildActivity(YouTubeActivity.class, AppTestSupport.tapHomeModule("Videos")).setup().get();
	}

	/**
	 * Waits until the first child of `fragment_container` is a list whose adapter holds exactly
	 * `rows` items, then looks it up again to return it. The check counts adapter items, not drawn
	 * rows.
	 */
	private static ListView list(android.app.Activity activity, int rows) {
		AppTestSupport.waitFor(() -> {
			View list = ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
			return list != null && ((ListView) list).getAdapter().getCount() == rows;
		});
		return (ListView) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
	}

	@Test
	public void categoriesToVideosToViewer() throws Exception {
		server = AppTestSupport.startServer();
		YouTubeActivity youTube = openFromHome();
		ListView categories = list(youTube, 2);
		assertEquals("How-to", ((ContactUsCategoryItems) categories.getItemAtPosition(0)).getCategory_name());
		// Position 0 is "How-to"; the view argument may be null because only the position is used
		// to pick the item.
		categories.performItemClick(null, 0, 0);

		YouTubeSubCategoryActivity category = Robolectric.buildActivity(YouTubeSubCategoryActivity.class,
				shadowOf(youTube).getNextStartedActivity()).setup().get();
		ListView videos = list(category, 2);
		// `getView` builds row 1 directly from the adapter, so no layout pass is needed.
		View row = videos.getAdapter().getView(1, null, videos);
		assertEquals("Caring for leather", ((TextView) row.findViewById(R.id.mVideoTitleTextView)).getText().toString());
		// The thumbnail URL is `YOU_TUBE_IMG_URL` + the video id + "/1.jpg"; here the id is
		// "care0000002".
		AppTestSupport.waitFor(() -> asked.contains(WebService.YOU_TUBE_IMG_URL + "care0000002/1.jpg"));
		// The player activity starts a VIEW intent as soon as it is set up. The link is rebuilt as
		// an http watch URL carrying only the `v` parameter.
		videos.performItemClick(row, 1, 1);

		YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class,
				shadowOf(category).getNextStartedActivity()).setup().get();
		Intent view = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.youtube.com/watch?v=care0000002", view.getDataString());
	}

	@Test
	public void recreatedCategoriesAndVideosKeepTheirRows() throws Exception {
		server = AppTestSupport.startServer();
		ActivityController<YouTubeActivity> youTube = Robolectric.buildActivity(YouTubeActivity.class,
				AppTestSupport.tapHomeModule("Videos")).setup();
		list(youTube.get(), 2);
		youTube.recreate();
		list(youTube.get(), 2);

		// A category built by hand and passed as the "YouTubeCategoryDetail" extra, so the videos
		// screen can be opened without the category list.
		ContactUsCategoryItems item = new ContactUsCategoryItems();
		item.setCategory_id("1");
		item.setCategory_name("How-to");
		ActivityController<YouTubeSubCategoryActivity> videos = Robolectric.buildActivity(YouTubeSubCategoryActivity.class,
				new Intent().putExtra("YouTubeCategoryDetail", item)).setup();
		list(videos.get(), 2);
		videos.recreate();
		list(videos.get(), 2);
		// Checks again after half a second, so rows added later by delayed work, such as a second
		// load, would fail the test.
		Thread.sleep(500);
		list(videos.get(), 2);
	}

	@Test
	public void loneCategoryZeroListsItsVideos() throws Exception {
		// Reads the sample content and adds module 13 with a single category whose id is "0". Its
		// videos are keyed by "0", because `ApiServer.answer` looks up the `category_id` as a key.
		// `JsonParser.parseString` is lenient, which is why the single-quoted JSON is accepted.
		JsonObject content = JsonParser.parseString(Files.readString(ApiServer.SAMPLE_CONTENT.toPath())).getAsJsonObject();
		content.getAsJsonObject("apps").getAsJsonObject("1").getAsJsonObject("modules").add("13", JsonParser.parseString(
				"{'getYouTubeCategories':[{'category_id':'0','category_name':'All','sort_order':'1'}],"
						+ "'getYouTubeVideos':{'0':[{'title':'Welcome','video_link':'https://www.youtube.com/watch?v=welcome0001'}]}}"));
		server = AppTestSupport.startServer(content.toString());
		// With one category, the first list shown already holds that category's one video, using
		// YouTubeListAdapter rather than a category list.
		assertTrue(list(openFromHome(), 1).getAdapter() instanceof YouTubeListAdapter);
	}

	@Test
	public void playerCuesTheLinkedVideo() {
		// No server is needed: the player view shows "Cued video: <id>", and the id is "abc123"
		// with the `&t=5` parameter dropped.
		PlayerViewDemoActivity player = Robolectric.buildActivity(PlayerViewDemoActivity.class,
				new Intent().putExtra("video_link", "https://www.youtube.com/watch?v=abc123&t=5")).setup().get();
		ViewGroup view = (ViewGroup) player.findViewById(R.id.youtube_view);
		assertEquals("Cued video: abc123", ((TextView) view.getChildAt(0)).getText().toString());
	}

	@Test
	public void linksWithTheIdAfterOtherParametersOrInThePathGiveTheId() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.tapHomeModule("Videos");
		// Here `v` is not the first query parameter; the demo player, the VIEW intent and the
		// adapter's thumbnails must all still extract "abc123".
		String link = "https://www.youtube.com/watch?feature=share&v=abc123";
		PlayerViewDemoActivity demo = Robolectric.buildActivity(PlayerViewDemoActivity.class,
				new Intent().putExtra("video_link", link)).setup().get();
		assertEquals("Cued video: abc123", ((TextView) ((ViewGroup) demo.findViewById(R.id.youtube_view)).getChildAt(0)).getText().toString());
		YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class,
				new Intent().putExtra("video_link", link)).setup().get();
		assertEquals("http://www.youtube.com/watch?v=abc123", shadowOf(player).getNextStartedActivity().getDataString());

		YouTubeListAdapter videos = new YouTubeListAdapter(demo);
		videos.addObject(new JSONObject().put("title", "Short").put("video_link", "https://youtu.be/short000001"));
		videos.addObject(new JSONObject().put("title", "Shared").put("video_link", link));
		ListView list = new ListView(demo);
		videos.getView(0, null, list);
		videos.getView(1, null, list);
		AppTestSupport.waitFor(() -> asked.contains(WebService.YOU_TUBE_IMG_URL + "short000001/1.jpg")
				&& asked.contains(WebService.YOU_TUBE_IMG_URL + "abc123/1.jpg"));
	}

	@Test
	public void malformedOrFailedCallShowsErrorDialog() throws Exception {
		// "oops" is not JSON, so the category call fails to parse and shows a dialog, which is
		// kept for comparison.
		HttpServer bad = AppTestSupport.startTextServer("oops");
		MyApplication.currentlyRelationId = "13";
		Robolectric.buildActivity(YouTubeActivity.class).setup();
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog malformed = ShadowAlertDialog.getLatestAlertDialog();

		// Once the server is stopped, the videos call can't connect. The wait compares dialog
		// identity, not null, because `ShadowAlertDialog` isn't reset and the first dialog is
		// still the latest.
		bad.stop(0);
		ContactUsCategoryItems item = new ContactUsCategoryItems();
		item.setCategory_id("1");
		item.setCategory_name("How-to");
		Robolectric.buildActivity(YouTubeSubCategoryActivity.class, new Intent().putExtra("YouTubeCategoryDetail", item)).setup();
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != malformed);
	}
}
