/*
 * Lists YouTube categories through the adapter owned by the hosting YouTubeActivity. Tapping a row
 * starts YouTubeSubCategoryActivity with that row's ContactUsCategoryItems under the key
 * "YouTubeCategoryDetail".
 */
package com.seltetix.create.app.v2.youtube.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.contactus.ContactUsCategoryItems;
import com.seltetix.create.app.v2.youtube.YouTubeActivity;
import com.seltetix.create.app.v2.youtube.YouTubeSubCategoryActivity;

/**
 * The YouTube categories, from the activity's shared adapter; a row opens that category's videos.
 */
public class YouTubeCategoryListingFragment extends Fragment {

	private YouTubeActivity activity;

	public static YouTubeCategoryListingFragment newInstance(YouTubeActivity activity) {
		YouTubeCategoryListingFragment fragment = new YouTubeCategoryListingFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host must be a YouTubeActivity because the adapter comes from it; the fragment keeps
		// no list of its own.
		activity = (YouTubeActivity) getActivity();
		ListView list = (ListView) inflater.inflate(R.layout.fragment_you_tube_list, container, false);
		list.setAdapter(activity.getCategoryAdapter());
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, YouTubeSubCategoryActivity.class);
				// The row's item is cast, so every item in the activity's adapter must be a
				// ContactUsCategoryItems; any other type throws here.
				intent.putExtra("YouTubeCategoryDetail", (ContactUsCategoryItems) parent.getItemAtPosition(position));
				activity.startActivity(intent);
			}
		});
		return list;
	}
}
