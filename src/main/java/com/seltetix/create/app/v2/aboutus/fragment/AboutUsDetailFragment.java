/*
 * Shows one about-us page, taking the HTML description and the image path from its arguments.
 */
package com.seltetix.create.app.v2.aboutus.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.web.ImageDownloader;

/**
 * One about-us page: its image from the URL above its HTML description.
 */
public class AboutUsDetailFragment extends Fragment {

    private String description, imagePath;

    public static AboutUsDetailFragment newInstance(Activity activity, String description, String imagePath) {
        AboutUsDetailFragment fragment = new AboutUsDetailFragment();
        Bundle args = new Bundle();
        args.putString("description", description);
        args.putString("image", imagePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read in onCreateView rather than kept from newInstance, so a fragment recreated by the
        // fragment manager gets the same values.
        description = getArguments().getString("description");
        imagePath = getArguments().getString("image");
        View view = inflater.inflate(R.layout.fragment_about_us_detail, container, false);
        ((TextView) view.findViewById(R.id.about_us_description)).setText(Html.fromHtml(description));
        new ImageDownloader().download(imagePath, (ImageView) view.findViewById(R.id.about_us_image), getActivity());
        return view;
    }
}
