package com.seltetix.create.app.v2.web;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ranosys.aapkiapp.vestige.R;

/**
 * Shows an image from its URL; empty_photo stands while it loads and where it fails.
 */
public class ImageDownloader {

	private static final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true).build();

	public void download(String url, ImageView imageView, Activity activity) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
