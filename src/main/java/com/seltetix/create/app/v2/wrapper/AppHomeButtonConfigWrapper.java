/*
 * Plain string holder for one home button entry in AppConfigWrapper's button list; every field
 * starts null.
 */
package com.seltetix.create.app.v2.wrapper;

public class AppHomeButtonConfigWrapper {

	public String title;
	public String text_color;
	public String background_color;
	public String identifier;
	public String relation_id;
	public String app_access;
	public String home_button_number;
	public String home3_image_background_android_image;

}
