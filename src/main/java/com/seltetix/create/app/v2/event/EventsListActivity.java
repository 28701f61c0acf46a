/*
 * Loads the event list from the server each time the screen starts, then shows either the detail
 * of the only event or the full list. onStart clears the adapter's shared list and calls
 * getEventList, which reports back to onSuccess or onError because the activity passes itself as
 * the callback. onSuccess turns each JSON entry into an Event, reformats its date for the adapter,
 * adds the batch and picks the fragment. A missing required field or bad JSON drops the whole
 * batch and shows the error dialog.
 */
package com.seltetix.create.app.v2.event;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.SavedPreferences;
import com.seltetix.create.app.v2.event.fragment.EventDetailFragment;
import com.seltetix.create.app.v2.event.fragment.EventListFragment;
import com.seltetix.create.app.v2.web.ApiInterface;
import com.seltetix.create.app.v2.web.ApiParameters;
import com.seltetix.create.app.v2.web.CreateAppApiClient;
import com.seltetix.create.app.v2.web.RestError;
import com.seltetix.create.app.v2.zoomimage.ZoomImageModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsListActivity extends NewBaseActivity implements ApiInterface.OnComplete {

    private EventAdapter mAdapter;
    private ListView mListView;
    SavedPreferences sp;
    private int currentPosition = 0;
    private ArrayList<ZoomImageModel> imageUrls = new ArrayList<ZoomImageModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBar(true, R.layout.activity_about_us_container_layout, "");

        // The adapter is created here so it exists before onStart first clears it.
        mAdapter = new EventAdapter(EventsListActivity.this);

        MyApplication.getAppInstance().trackScreenView(getString(R.string.title_activity_event_list));

    }

    public EventAdapter getEventListAdapter() {
        return mAdapter;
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
        // Clears the static event list shared by every EventAdapter before leaving.
        mAdapter.clearList();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing first keeps a restart from appending the fetched events to the ones already
        // held.
        mAdapter.clearList();
        getEventList();


    }

    private void getEventList() {
        // Passes the inherited progressBar1 and this activity as the completion callback, so the
        // result arrives in onSuccess or onError.
        CreateAppApiClient.ModuleManagement.getEventList(this,progressBar1, ApiParameters.getEventListMap(this), this);
    }

    @Override
    public void onSuccess(Object response) {

        if (response != null) {

            try {

                JSONObject jobject = new JSONObject(response.toString());
                // Only a status of "1", compared ignoring case, counts as success. Any other
                // status shows the list fragment over whatever the shared list holds, which is
                // empty after onStart.
                if (jobject.getString("status").equalsIgnoreCase("1")) {
                    JSONArray jarray = jobject.getJSONArray("info");
                    int length = jarray.length();

                    ArrayList<Event> eventArrayList = new ArrayList<Event>();
                    for (int i = 0; i < length; i++) {

                        Event event = new Event();
                        JSONObject object = (JSONObject) jarray.get(i);

                        // getInt and getString throw JSONException when a key is missing. The
                        // outer catch then discards the whole response and shows the error dialog.
                        // event_manager_email alone is optional and defaults to an empty string.
                        event.setEventId(object.getInt("id"));
                        event.setEventName(object.getString("event_name"));

                        if (object.has("event_manager_email")) {
                            event.setEventManagerEmail(object.getString("event_manager_email"));
                        } else {
                            event.setEventManagerEmail("");
                        }

                        event.setDescription(object.getString("description"));
                        event.setEventVenue(object.getString("event_venue"));
                        event.setLatitude(object.getString("latitude"));
                        event.setLongitude(object.getString("longitude"));
                        event.setEvent_from_time(object.getString("event_from_time"));
                        event.setEvent_to_time(object.getString("event_to_time"));
                        event.setEventAttendees(object.getInt("event_attendees"));
                        event.setSeats_left(object.getInt("seats_left"));
                        event.setPromo_code(object.getString("promo_code"));
                        event.setIs_promo_code_function(object.getString("is_promo_code_function"));
                        event.setMap_image(object.getString("map_image"));
                        event.setAvailableSeats(object.getString("available_seats"));

                        String eventdate = object.getString("event_date");
                        // Reformats the server's "yyyy-MM-dd" date into "dd MMM yyyy", with the
                        // month name in the default locale, which is the form EventAdapter splits
                        // on spaces. If parsing fails, the raw server string is stored unchanged.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                        SimpleDateFormat sdf_from_web = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = sdf_from_web.parse(eventdate);

                            eventdate = sdf.format(date);
                            System.out.println("Event date " + eventdate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        event.setEventDate(eventdate);


                        eventArrayList.add(event);

                    }
                    progressBar1.setProgressVisibility(View.INVISIBLE);
                    mAdapter.addObjects(eventArrayList);
                    // getCount reads the shared list, which onStart emptied, so here it equals the
                    // number of events just parsed. Exactly one event opens its detail directly
                    // with its name as the title; zero or several events show the list.
                    if (mAdapter.getCount() == 1) {
                        setScreenTitle(eventArrayList.get(0).getEventName());
                        replaceFragment(R.id.fragment_container, EventDetailFragment.newInstance(EventsListActivity.this, eventArrayList.get(0)));
                    } else
                        replaceFragment(R.id.fragment_container, EventListFragment.newInstance(EventsListActivity.this));

                } else {
                    progressBar1.setProgressVisibility(View.INVISIBLE);
                    replaceFragment(R.id.fragment_container, EventListFragment.newInstance(EventsListActivity.this));

                }
            } catch (JSONException e) {
                progressBar1.setProgressVisibility(View.INVISIBLE);
                CreateAppApiClient.showErrorDialog(EventsListActivity.this);
            }

        } else {
            progressBar1.setProgressVisibility(View.INVISIBLE);
            CreateAppApiClient.showErrorDialog(EventsListActivity.this);
        }
    }

    @Override
    public void onError(RestError error) {
        // Any request failure hides the progress indicator and shows the same error dialog used
        // for unreadable responses.
        progressBar1.setProgressVisibility(View.INVISIBLE);
        CreateAppApiClient.showErrorDialog(EventsListActivity.this);
    }


}
