/*
 * Builds the detail view of one event from an Event passed through the fragment's arguments.
 * newInstance stores the event under "event". onCreateView reads it back, inflates
 * fragment_event_detail and fills each text view, formatting the time range through Utility. It
 * loads the map through ImageDownloader only when an address is given.
 */
package com.seltetix.create.app.v2.event.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.event.Event;
import com.seltetix.create.app.v2.utility.Utility;
import com.seltetix.create.app.v2.web.ImageDownloader;

/**
 * One event: its date, time range, venue, seats left, description and map image.
 */
public class EventDetailFragment extends Fragment {

    private Event event;

    public static EventDetailFragment newInstance(Activity activity, Event event) {
        EventDetailFragment fragment = new EventDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("event", event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The event is read only from the arguments, so the fragment must be created through
        // newInstance.
        event = (Event) getArguments().getSerializable("event");
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);
        ((TextView) view.findViewById(R.id.event_detail_date)).setText(event.getEventDate());
        // As in the list, a time that can't be read leaves the line blank.
        try {
            ((TextView) view.findViewById(R.id.event_detail_time)).setText(Utility.getTimeInNormalFormat(event.getEvent_from_time())
                    + " - " + Utility.getTimeInNormalFormat(event.getEvent_to_time()));
        } catch (Exception e) {
            ((TextView) view.findViewById(R.id.event_detail_time)).setText("");
        }
        ((TextView) view.findViewById(R.id.event_detail_venue)).setText(getString(R.string.event_venue, event.getEventVenue()));
        ((TextView) view.findViewById(R.id.event_detail_seats)).setText(getString(R.string.event_seats_left, event.getSeats_left()));
        ((TextView) view.findViewById(R.id.event_detail_description)).setText(event.getDescription());
        // TextUtils.isEmpty is true for both null and "", so either one leaves the map view
        // untouched.
        if (!TextUtils.isEmpty(event.getMap_image())) {
            ImageView map = (ImageView) view.findViewById(R.id.event_detail_map);
            map.setVisibility(View.VISIBLE);
            // The image loader fetches the image asynchronously; empty_photo shows until the image
            // arrives or fails to load.
            new ImageDownloader().download(event.getMap_image(), map, getActivity());
        }
        return view;
    }
}
