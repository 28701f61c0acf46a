/*
 * Shows the videos of one category chosen on another screen. The category arrives as a parcelable
 * under YouTubeCategoryDetail. Its name titles the action bar and the tracked screen, and its id
 * and name build the video list fragment. Like the other video screens, it copies the shared
 * relation id at creation and writes it back on every start.
 */
package com.seltetix.create.app.v2.youtube;

import android.os.Bundle;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.contactus.ContactUsCategoryItems;
import com.seltetix.create.app.v2.youtube.fragment.YouTubeVideoListingFragment;

public class YouTubeSubCategoryActivity extends NewBaseActivity {

	public String currentlyRelationId = "";
	ContactUsCategoryItems youTubeCategoryItems;

	@Override
	protected void onStart() {
		super.onStart();
		MyApplication.currentlyRelationId = currentlyRelationId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentlyRelationId = MyApplication.currentlyRelationId;
		// The extra must be present; a null result throws on the next line when its name is read.
		youTubeCategoryItems = (ContactUsCategoryItems) getIntent().getParcelableExtra("YouTubeCategoryDetail");
		setActionBar(false, R.layout.activity_you_tube_sub_category, youTubeCategoryItems.getCategory_name());
		MyApplication.getAppInstance().trackScreenView(youTubeCategoryItems.getCategory_name());
		replaceFragment(R.id.fragment_container,
				YouTubeVideoListingFragment.newInstance(this, youTubeCategoryItems.getCategory_id(), youTubeCategoryItems.getCategory_name()));
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
