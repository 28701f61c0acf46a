/*
 * Shows one event on a detail screen by placing an EventDetailFragment built from the Event passed
 * in the intent. It keeps a pager position and a gallery image list in fields with getters and
 * setters. It copies MyApplication.currentlyRelationId in when it is created and writes it back
 * out each time it starts.
 */
package com.seltetix.create.app.v2.event;

import android.os.Bundle;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.event.fragment.EventDetailFragment;
import com.seltetix.create.app.v2.zoomimage.ZoomImageModel;

import java.util.ArrayList;

public class EventDetailActivity extends NewBaseActivity  {
    public String currentlyRelationId = "";
    Event event;
    private int currentPosition = 0;
    private ArrayList<ZoomImageModel> imageUrls = new ArrayList<ZoomImageModel>();

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so the first start writes back the value just read. On
        // later starts it restores this screen's value after other screens have changed the
        // global.
        MyApplication.currentlyRelationId = currentlyRelationId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put an Event under "event". Its name becomes the action bar title.
        event = (Event) getIntent().getSerializableExtra("event");
        setActionBar(false, R.layout.activity_about_us_container_layout, event.getEventName());

        currentlyRelationId = MyApplication.currentlyRelationId;

        replaceFragment(R.id.fragment_container, EventDetailFragment.newInstance(EventDetailActivity.this, event));

        MyApplication.getAppInstance().trackScreenView(getString(R.string.eventcaregory));
    }

    public int getPagerCurrentPosition() {
        return currentPosition;
    }

    public void setPagerCurrentPosition(int position) {
        currentPosition = position;
    }

    public ArrayList<ZoomImageModel> getGalleryImages() {
        return imageUrls;
    }

    public void setGalleryImages(ArrayList<ZoomImageModel> imageUrls) {
        this.imageUrls = imageUrls;
    }
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }



}
