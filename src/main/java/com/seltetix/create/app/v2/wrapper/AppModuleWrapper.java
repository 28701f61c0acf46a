/*
 * Serializable string holder for one module entry, listed by ButtonWrapper; title and relation_id
 * start empty, and the background colour has a preset value.
 */
package com.seltetix.create.app.v2.wrapper;

import java.io.Serializable;

public class AppModuleWrapper implements Serializable {
	public String title = "";
	public String identifier;
	public String module_background_color = "#2343AC";
	public String app_access;
	public String relation_id = "";
	public String module_image;
	public String background_android_image;
	public String sort_order;

}
