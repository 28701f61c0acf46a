/*
 * Robolectric tests for the home screen, run against a local API server that serves the sample app
 * content. Each test starts the server in setUp and builds HomeSelectorActivity, which loads its
 * modules and gallery asynchronously, so every check first waits for the module button container
 * to appear. The tests cover the module buttons and their taps, the gallery after the activity is
 * recreated, opening straight into a module when launched from a notification, and the error
 * dialog when the API cannot be reached. Static state on MyApplication and ShowMessageActivity
 * carries results between the activity and the assertions.
 */
package com.seltetix.create.app.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.estore.EstoreCategoryListActivity;
import com.seltetix.create.app.v2.event.EventsListActivity;
import com.seltetix.create.app.v2.web.WebService;
import com.seltetix.create.app.v2.wrapper.AppModuleWrapper;

import java.util.List;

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
public class HomeSelectorActivityTest {

	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		// A fresh server per test gives each test the same sample content, with nothing left over
		// from earlier requests.
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
		// The notification test sets this static wrapper, and it would outlive the test, so it is
		// cleared here to keep later home launches from being treated as notification launches.
		ShowMessageActivity._wrapper = null;
	}

	private HomeSelectorActivity startHome(Intent intent) {
		HomeSelectorActivity home = Robolectric.buildActivity(HomeSelectorActivity.class, intent).setup().get();
		// The module buttons only exist once the asynchronous content load has finished, so every
		// check before this point would see an empty screen.
		AppTestSupport.waitFor(() -> home.findViewById(R.id.module_buttons) != null);
		return home;
	}

	@Test
	public void homeShowsModulesAndGalleryAndOpensTappedModule() {
		HomeSelectorActivity home = startHome(null);
		ViewGroup buttons = (ViewGroup) home.findViewById(R.id.module_buttons);
		assertEquals(4, buttons.getChildCount());
		assertEquals("Events", ((Button) buttons.getChildAt(1)).getText().toString());
		// The gallery pager's adapter should hold one page per gallery image in the sample data,
		// two here.
		assertEquals(2, ((ViewPager) home.findViewById(R.id.gallery_pager)).getAdapter().getCount());
		assertEquals("#E3F2FD", MyApplication._objAppConfigWrapper.global_row_even_bar_color);

		buttons.getChildAt(1).performClick();
		// A tap records the module's relation id and identifier in static fields on MyApplication,
		// which the next screen reads, and then starts that module's screen.
		assertEquals("12", MyApplication.currentlyRelationId);
		assertEquals("events", MyApplication.currentlyClicked);
		assertEquals(EventsListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recreatedHomeKeepsItsGalleryImages() {
		List<String> asked = AppTestSupport.recordImageRequests();
		ActivityController<HomeSelectorActivity> controller = Robolectric.buildActivity(HomeSelectorActivity.class).setup();
		AppTestSupport.waitFor(() -> controller.get().findViewById(R.id.module_buttons) != null);
		asked.clear();
		controller.recreate();
		// The wait ends on either request so the test finishes promptly whichever path the
		// recreated activity takes; the assertion below then tells the two apart.
		AppTestSupport.waitFor(() -> asked.contains("https://cdn.example/uploads/gallery/team.jpg")
				|| asked.contains("https://cdn.example/events_gallery/null"));
		assertFalse(asked.contains("https://cdn.example/events_gallery/null"));
	}

	@Test
	public void startedFromNotificationOpensNamedModule() {
		// Placing a module identifier in the static wrapper, together with the notification extra,
		// makes the home screen open that module at once instead of waiting for a tap.
		ShowMessageActivity._wrapper = new AppModuleWrapper();
		ShowMessageActivity._wrapper.identifier = "estore";
		HomeSelectorActivity home = startHome(new Intent().putExtra("notification", true));
		assertEquals("14", MyApplication.currentlyRelationId);
		assertEquals(EstoreCategoryListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedLoadShowsErrorDialog() {
		String url = WebService.BASE_URL;
		// With the server stopped and the base URL moved to port 1 on loopback, where nothing is
		// expected to listen, the content request fails and the activity has to show its error
		// dialog.
		server.stop();
		WebService.BASE_URL = "http://127.0.0.1:1/api/";
		try {
			Robolectric.buildActivity(HomeSelectorActivity.class).setup();
			AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			// The base URL is static, so it is restored in the finally block to keep later tests
			// pointed at a working server even if this one fails.
			WebService.BASE_URL = url;
		}
	}
}
