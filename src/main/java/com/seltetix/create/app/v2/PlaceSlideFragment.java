/*
 * Shows one image slide for a pager. The fragment carries an image path string and a home flag,
 * and builds a padded ImageView inside a centred, full-size LinearLayout. It hands the download to
 * ImageDownloader, using a URL whose base prefix is picked by the flag. The two-argument
 * constructor also stores both values in the arguments, and onCreate reads them back, so onCreate
 * must run before onCreateView reads the fields.
 */
package com.seltetix.create.app.v2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltetix.create.app.v2.web.ImageDownloader;

/**
 * The two-argument constructor also puts its state in the arguments, so a fragment rebuilt through
 * the no-argument constructor gets it back in onCreate; the fragment lint check is silenced.
 */
@SuppressLint("ValidFragment")
public class PlaceSlideFragment extends Fragment {
	/**
	 * Base prefix that the image string is appended to when home is false.
	 */
	String image_url="https://cdn.example/events_gallery/";
	/**
	 * Base prefix used instead when home is true.
	 */
	String home_url="https://cdn.example/uploads/";
	
	/**
	 * String appended to the chosen base prefix to form the download URL.
	 */
	String imageResourceId;
	boolean home=false;


	public PlaceSlideFragment(){}
	/**
	 * Writes both values under the keys "imageResourceId" and "home", which onCreate reads back
	 * after the fragment is rebuilt.
	 */
	public PlaceSlideFragment(String imageResourceId,boolean home) {
		this.imageResourceId = imageResourceId;
		this.home=home;
		Bundle args = new Bundle();
		args.putString("imageResourceId", imageResourceId);
		args.putBoolean("home", home);
		setArguments(args);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Precondition: arguments must be set. The no-argument constructor sets none, so
		// getArguments() is null unless the caller calls setArguments first.
		imageResourceId = getArguments().getString("imageResourceId");
		home = getArguments().getBoolean("home");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		image.setPadding(5, 5, 5, 5);
		System.out.println("Image in on Create View:"+imageResourceId);
		System.out.println("URL of image:"+image_url+imageResourceId);
		// The flag only chooses the prefix. For example, "a.jpg" with home true downloads home_url
		// + "a.jpg".
		if(home){
			new ImageDownloader().download(home_url+imageResourceId, image,
					getActivity());

		}else{
		new ImageDownloader().download(image_url+imageResourceId, image,
				getActivity());
		}
		// The wrapper fills its parent and centres the image, adding 15 px of padding outside the
		// image's own 5 px.
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setPadding(15, 15, 15, 15);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.CENTER);
		layout.addView(image);
		return layout;
	}
}
