/*
 * Fetches the app config in onCreate. onSuccess stores the config in MyApplication, collects the
 * modules, fills the gallery pager, and then splits the modules into pages of six buttons for the
 * module pager. When the screen was started from a notification, it then opens the module whose
 * identifier matches the notification's. openModule serves both the button pages and that
 * notification path: it records the chosen module in MyApplication's shared fields and starts the
 * matching screen.
 */
package com.seltetix.create.app.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.event.EventsListActivity;
import com.seltetix.create.app.v2.estore.EstoreCategoryListActivity;
import com.seltetix.create.app.v2.aboutus.AboutUsListActivity;
import com.seltetix.create.app.v2.utility.ModuleConstants;
import com.seltetix.create.app.v2.web.ApiInterface;
import com.seltetix.create.app.v2.web.ApiParameters;
import com.seltetix.create.app.v2.web.CreateAppApiClient;
import com.seltetix.create.app.v2.web.RestError;
import com.seltetix.create.app.v2.wrapper.AppConfigWrapper;
import com.seltetix.create.app.v2.wrapper.AppModuleWrapper;
import com.seltetix.create.app.v2.wrapper.ButtonWrapper;
import com.seltetix.create.app.v2.wrapper.GalleryWrapper;
import com.seltetix.create.app.v2.youtube.YouTubeActivity;

import java.util.ArrayList;

/**
 * The home screen: loads the app's config, shows the gallery as slides and the modules as pages
 * of buttons, and opens the module a button or a notification names.
 */
public class HomeSelectorActivity extends FragmentActivity implements ApiInterface.OnComplete {

	/**
	 * Screen size in pixels, set by MyApplication.onCreate.
	 */
	public static int deviceWidth, deviceHeight;
	/** Modules shown on one page of buttons. */
	private static final int BUTTONS_PER_PAGE = 6;
	/**
	 * Every module from the config response, in response order; showModules pages it and the
	 * notification lookup searches it.
	 */
	private final ArrayList<AppModuleWrapper> modules = new ArrayList<AppModuleWrapper>();
	private ProgressView progressBar1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_selector);
		progressBar1 = (ProgressView) findViewById(R.id.progressBar1);
		CreateAppApiClient.ModuleManagement.getAppConfig(this, progressBar1, ApiParameters.getHomeMap(this), this);
		MyApplication.getAppInstance().trackScreenView(getString(R.string.app_name));
	}

	@Override
	public void onSuccess(Object object) {
		progressBar1.setProgressVisibility(View.GONE);
		try {
			Gson gson = new Gson();
			JsonObject response = gson.fromJson(object.toString(), JsonObject.class);
			// Any status other than "1" shows the error dialog and leaves the screen without
			// gallery or buttons.
			if (!"1".equals(response.get("status").getAsString())) {
				CreateAppApiClient.showErrorDialog(this);
				return;
			}
			JsonObject info = response.getAsJsonObject("info");
			MyApplication._objAppConfigWrapper = gson.fromJson(info.get("app_config"), AppConfigWrapper.class);
			for (AppModuleWrapper module : gson.fromJson(info.get("modules"), AppModuleWrapper[].class)) {
				modules.add(module);
			}
			showGallery(gson.fromJson(info.get("gallery"), GalleryWrapper[].class));
		} catch (RuntimeException e) {
			CreateAppApiClient.showErrorDialog(this);
			return;
		}
		// Reached only after parsing succeeded, so the pages are built from the full module list.
		showModules();
		// Opens the first module whose identifier matches the notification's; with no match,
		// nothing opens.
		if (getIntent().getBooleanExtra("notification", false) && ShowMessageActivity._wrapper != null) {
			for (AppModuleWrapper module : modules) {
				if (module.identifier.equals(ShowMessageActivity._wrapper.identifier)) {
					openModule(module);
					break;
				}
			}
		}
	}

	@Override
	public void onError(RestError error) {
		progressBar1.setProgressVisibility(View.GONE);
		CreateAppApiClient.showErrorDialog(this);
	}

	private void showGallery(GalleryWrapper[] gallery) {
		PlaceSlidesFragmentAdapter slides = new PlaceSlidesFragmentAdapter(getSupportFragmentManager(), true);
		for (GalleryWrapper image : gallery) {
			slides.addObject(image.image);
		}
		((ViewPager) findViewById(R.id.gallery_pager)).setAdapter(slides);
	}

	private void showModules() {
		ArrayList<ButtonWrapper> pages = new ArrayList<ButtonWrapper>();
		// Steps through the modules six at a time: 14 modules give pages of 6, 6 and 2, and no
		// modules give no pages.
		for (int i = 0; i < modules.size(); i += BUTTONS_PER_PAGE) {
			ButtonWrapper page = new ButtonWrapper();
			// Copies the slice into its own ArrayList instead of keeping a subList view onto
			// modules, because each page goes into a fragment's arguments as Serializable.
			page.setModuleList(new ArrayList<AppModuleWrapper>(modules.subList(i, Math.min(i + BUTTONS_PER_PAGE, modules.size()))));
			pages.add(page);
		}
		// Page titles are "1", "2" and so on, one per page.
		TestFragmentAdapter.CONTENT = new String[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			TestFragmentAdapter.CONTENT[i] = String.valueOf(i + 1);
		}
		((ViewPager) findViewById(R.id.module_pager)).setAdapter(new TestFragmentAdapter(getSupportFragmentManager(), pages));
	}

	/**
	 * Makes the module the open one and starts its screen.
	 */
	public void openModule(AppModuleWrapper module) {
		// These are set before the switch, so they change even for an identifier with no screen.
		MyApplication.currentlyRelationId = module.relation_id;
		MyApplication.currentlyClicked = module.identifier;
		Class<?> screen = null;
		switch (module.identifier) {
		case ModuleConstants.EVENTS:
			screen = EventsListActivity.class;
			break;
		case ModuleConstants.YOUTUBE:
			screen = YouTubeActivity.class;
			break;
		case ModuleConstants.ESTORE:
			screen = EstoreCategoryListActivity.class;
			break;
		case ModuleConstants.ABOUTUS:
			screen = AboutUsListActivity.class;
			break;
		}
		// An identifier outside the four cases leaves screen null and starts nothing.
		if (screen != null) {
			startActivity(new Intent(this, screen));
		}
	}
}
