/*
 * Lists events through the adapter owned by EventsListActivity, so the fragment holds no event
 * data of its own. Tapping a row starts EventDetailActivity with that row's Event as the "event"
 * extra.
 */
package com.seltetix.create.app.v2.event.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.event.Event;
import com.seltetix.create.app.v2.event.EventDetailActivity;
import com.seltetix.create.app.v2.event.EventsListActivity;

/**
 * The events of the activity's adapter; a row opens its event's detail.
 */
public class EventListFragment extends Fragment {

    private EventsListActivity activity;

    public static EventListFragment newInstance(EventsListActivity activity) {
        EventListFragment fragment = new EventListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an EventsListActivity; any other host throws ClassCastException here.
        activity = (EventsListActivity) getActivity();
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_event_list, container, false);
        listView.setAdapter(activity.getEventListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, EventDetailActivity.class);
                // The row's item is cast to Event, so the adapter's items must be Events; the
                // Event goes into the Intent as a Serializable extra under "event".
                intent.putExtra("event", (Event) parent.getItemAtPosition(position));
                startActivity(intent);
            }
        });
        return listView;
    }
}
