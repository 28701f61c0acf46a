package com.seltetix.create.app.v2.zoomimage;

/**
 * One image of a zoomable gallery.
 */
public class ZoomImageModel {

	private String imagePath;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
