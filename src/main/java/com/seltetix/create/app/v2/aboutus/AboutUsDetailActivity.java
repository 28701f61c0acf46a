/*
 * Shows one about-us entry: onCreate reads the description, image and name extras from the
 * launching Intent. It sets up the container layout with the name as title and loads
 * AboutUsDetailFragment into the fragment container. It also reports a screen view under that
 * name. The activity keeps its own copy of the global relation id and writes it back on every
 * start.
 */
package com.seltetix.create.app.v2.aboutus;

import android.content.Intent;
import android.os.Bundle;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.aboutus.fragment.AboutUsDetailFragment;

public class AboutUsDetailActivity extends NewBaseActivity {

    /**
     * Snapshot of MyApplication.currentlyRelationId taken in onCreate, which runs before the first
     * onStart.
     */
    public String currentlyRelationId = "";

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the global id to this screen's value whenever the activity becomes visible
        // again, in case another screen changed it meanwhile.
        MyApplication.currentlyRelationId = currentlyRelationId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentlyRelationId = MyApplication.currentlyRelationId;
        Intent in = getIntent();
        String description =  in.getStringExtra("description");
        String imagePath =  in.getStringExtra("image");
        setActionBar(false, R.layout.activity_about_us_container_layout, in.getStringExtra("name"));
        replaceFragment(R.id.fragment_container, AboutUsDetailFragment.newInstance(this, description,imagePath));
        MyApplication.getAppInstance().trackScreenView(in.getStringExtra("name"));
    }

    @Override
    public void onBackPressed() {
        // Finishes first and then sets the slide animation, so the closing transition uses these
        // resources instead of the default.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
