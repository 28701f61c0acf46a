/*
 * Shows one category's videos. onCreateView sets up an empty YouTubeListAdapter, then requests the
 * videos for the category id taken from the arguments, with this fragment as the listener.
 * onSuccess hides the host's progress view and adds each entry of "info" as a JSONObject row.
 * onError, and any failure while reading the answer, shows the shared error dialog. Tapping a row
 * opens YouTubePlayerActivity with that row's video_link.
 */
package com.seltetix.create.app.v2.youtube.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.web.ApiInterface;
import com.seltetix.create.app.v2.web.ApiParameters;
import com.seltetix.create.app.v2.web.CreateAppApiClient;
import com.seltetix.create.app.v2.web.RestError;
import com.seltetix.create.app.v2.youtube.YouTubeListAdapter;
import com.seltetix.create.app.v2.youtube.YouTubePlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The videos of one category, loaded from the API; a row opens the video. A status other than "1"
 * shows an empty list.
 */
public class YouTubeVideoListingFragment extends Fragment implements ApiInterface.OnComplete {

	private NewBaseActivity activity;
	private String category_id;
	private YouTubeListAdapter adapter;

	public static YouTubeVideoListingFragment newInstance(Activity activity, String category_id, String category_name) {
		YouTubeVideoListingFragment fragment = new YouTubeVideoListingFragment();
		Bundle args = new Bundle();
		args.putString("category_id", category_id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host must be a NewBaseActivity: the request shows its progressBar1 and both
		// callbacks hide it.
		activity = (NewBaseActivity) getActivity();
		category_id = getArguments().getString("category_id");
		ListView list = (ListView) inflater.inflate(R.layout.fragment_you_tube_list, container, false);
		// A new adapter is made for each view, so the rows start empty and fill only when the
		// request answers.
		adapter = new YouTubeListAdapter(activity);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, YouTubePlayerActivity.class);
				// optString gives "" when the row has no video_link, so the player is still
				// started, with an empty link.
				intent.putExtra("video_link", ((JSONObject) parent.getItemAtPosition(position)).optString("video_link"));
				activity.startActivity(intent);
			}
		});
		CreateAppApiClient.ModuleManagement.getYouTubeVideos(activity, activity.progressBar1,
				ApiParameters.getYouTubeVideoMap(activity, category_id), this);
		return list;
	}

	@Override
	public void onSuccess(Object response) {
		// The progress view is hidden before the isAdded check, so it stops even when the result
		// is dropped.
		activity.progressBar1.setProgressVisibility(View.INVISIBLE);
		// A fragment restored after a recreation and then replaced leaves the shared list alone.
		if (!isAdded()) {
			return;
		}
		try {
			// The response is the raw text because getYouTubeVideos uses no parser. A missing
			// "status", or a status of "1" with no "info" array, throws and shows the error
			// dialog.
			JSONObject json = new JSONObject(response.toString());
			if (json.getString("status").equals("1")) {
				JSONArray videos = json.getJSONArray("info");
				for (int i = 0; i < videos.length(); i++) {
					adapter.addObject(videos.getJSONObject(i));
				}
			}
		} catch (Exception e) {
			CreateAppApiClient.showErrorDialog(activity);
		}
	}

	@Override
	public void onError(RestError error) {
		activity.progressBar1.setProgressVisibility(View.INVISIBLE);
		CreateAppApiClient.showErrorDialog(activity);
	}
}
