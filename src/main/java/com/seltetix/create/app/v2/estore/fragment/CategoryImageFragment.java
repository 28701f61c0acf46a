/*
 * Shows one category's image as a full-page, center-cropped ImageView. newInstance stores the
 * category in the fragment's argument bundle and onCreateView reads it back from there, so a
 * fragment rebuilt by the system from its arguments alone still finds its category.
 */
package com.seltetix.create.app.v2.estore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;
import com.seltetix.create.app.v2.web.ImageDownloader;

/**
 * One page of the sub-category screen's image pager: the category's image.
 */
public class CategoryImageFragment extends Fragment {

    private EstoreCategoryModel.Info category;

    public static CategoryImageFragment newInstance(EstoreCategoryModel.Info category, int position) {
        CategoryImageFragment fragment = new CategoryImageFragment();
        Bundle args = new Bundle();
        // The key "category" must match the one read in onCreateView; Info is Serializable, so its
        // nested children are carried along with it.
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        category = (EstoreCategoryModel.Info) getArguments().getSerializable("category");
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        new ImageDownloader().download(category.getCategoryImage(), image, getActivity());
        return image;
    }
}
