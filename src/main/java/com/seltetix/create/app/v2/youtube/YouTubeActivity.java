/*
 * Shows the video section: onCreate asks the server for the category list, and onSuccess picks the
 * fragment for the container. A single category with id 0 goes straight to its video list.
 * Otherwise the category list fragment is shown, and each category is added to the adapter exposed
 * by getCategoryAdapter. The relation id lives in the static MyApplication.currentlyRelationId: it
 * is copied in at creation and written back on every start.
 */
package com.seltetix.create.app.v2.youtube;

import android.os.Bundle;
import android.view.View;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.contactus.ContactUsCategoryItems;
import com.seltetix.create.app.v2.web.ApiInterface;
import com.seltetix.create.app.v2.web.ApiParameters;
import com.seltetix.create.app.v2.web.CreateAppApiClient;
import com.seltetix.create.app.v2.web.RestError;
import com.seltetix.create.app.v2.youtube.fragment.YouTubeCategoryListingFragment;
import com.seltetix.create.app.v2.youtube.fragment.YouTubeVideoListingFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class YouTubeActivity extends NewBaseActivity implements ApiInterface.OnComplete {
	private YouTubeAdapter youTubeListingAdapter;
	public String currentlyRelationId = "";

	@Override
	protected void onStart() {
		super.onStart();
		// Puts this screen's copy back into the shared static each time the screen becomes
		// visible, undoing any change made while another screen was in front.
		MyApplication.currentlyRelationId = currentlyRelationId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBar(false, R.layout.activity_you_tube, "");
		MyApplication.getAppInstance().trackScreenView(getString(R.string.youtube));
		currentlyRelationId = MyApplication.currentlyRelationId;
		// Created empty before the request is sent, so onSuccess always has an adapter to add to.
		youTubeListingAdapter = new YouTubeAdapter(this, new ArrayList<ContactUsCategoryItems>());
		getYouTubeCategories();
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	public YouTubeAdapter getCategoryAdapter() {
		return youTubeListingAdapter;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void getYouTubeCategories() {
		HashMap<String, String> map = ApiParameters.getYouTubeCategoryMap(this);
		// The client reports back through onSuccess or onError, and progressBar1 is inherited from
		// the parent activity.
		CreateAppApiClient.ModuleManagement.getYouTubeCategories(this, progressBar1, map, YouTubeActivity.this);
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null) {
			try {
				JSONObject json = new JSONObject(response.toString());
				// Any status other than "1" shows the empty category list instead of an error
				// dialog.
				if (json.getString("status").equalsIgnoreCase("1")) {
					JSONArray jArray = json.getJSONArray("info");
					// Example: info [{category_id "0"}] shows that video list and returns; a
					// single entry with id "5" falls through to the category list path.
					if (jArray.length() == 1) {
						progressBar1.setProgressVisibility(View.INVISIBLE);
						JSONObject jsobj = jArray.getJSONObject(0);
						ContactUsCategoryItems item = new ContactUsCategoryItems();
						item.setCategory_id(jsobj.getString("category_id"));
						item.setCategory_name(jsobj.getString("category_name"));
						item.setSort_order(jsobj.getString("sort_order"));

						// A single category with id "0" means the videos are listed directly
						if (item.getCategory_id().equals("0")) {
							String category_id = item.getCategory_id();
							String category_name = item.getCategory_name();
							replaceFragment(R.id.fragment_container, YouTubeVideoListingFragment.newInstance(this, category_id, category_name));
							return;
						}
					}
					// The fragment goes in before any item is added, and each add redraws the
					// list.
					replaceFragment(R.id.fragment_container, YouTubeCategoryListingFragment.newInstance(this));
					// Items keep the server's order; sort_order is stored but not used for
					// ordering here.
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsobj = jArray.getJSONObject(i);
						ContactUsCategoryItems item = new ContactUsCategoryItems();
						item.setCategory_id(jsobj.getString("category_id"));
						item.setCategory_name(jsobj.getString("category_name"));
						item.setSort_order(jsobj.getString("sort_order"));
						youTubeListingAdapter.addObject(item);

					}
					progressBar1.setProgressVisibility(View.INVISIBLE);

				} else {
					progressBar1.setProgressVisibility(View.INVISIBLE);
					replaceFragment(R.id.fragment_container, YouTubeCategoryListingFragment.newInstance(this));
				}
			} catch (Exception e) {
				progressBar1.setProgressVisibility(View.INVISIBLE);
				CreateAppApiClient.showErrorDialog(this);

			}
		} else {
			progressBar1.setProgressVisibility(View.INVISIBLE);
			CreateAppApiClient.showErrorDialog(this);
		}
	}

	@Override
	public void onError(RestError error) {
		progressBar1.setProgressVisibility(View.INVISIBLE);

		CreateAppApiClient.showErrorDialog(this);

	}

}
