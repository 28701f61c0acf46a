/*
 * Holds the app-wide look and navigation settings as public string fields, and the adapters in
 * this document read it through the static MyApplication._objAppConfigWrapper when colouring rows.
 * Colours and opacities are kept as plain strings, so each reader parses them itself, for example
 * with Color.parseColor. A few fields start with defaults, the rest stay null until assigned, and
 * the home button settings hang off the same object as a list.
 */
package com.seltetix.create.app.v2.wrapper;

import java.util.ArrayList;

public class AppConfigWrapper {

	public String application_id;
	public String app_code;
	public String logo;
	public String layout_id;
	public String tab_background_image;
	public String tab_color_code;
	public String tab_color_opacity;
	public String show_tab_text;
	public String tab_text_color_code;
	public String home_header_background_image;
	public String home_header_background_color;
	public String home_header_color_opacity;
	public String global_header_background_image;
	public String global_header_background_color;
	public String global_header_color_opacity;
	/**
	 * Starts as white; the other colour fields have no default and are null until assigned.
	 */
	public String global_header_text_color = "#FFFFFF";
	public String global_section_bar_background_color;
	public String global_section_bar_text_color;
	/**
	 * The list adapters use the odd pair for positions 0, 2, 4 and the even pair for 1, 3, 5, and
	 * pass these four values to Color.parseColor, which throws on a null or malformed string, so
	 * they must hold valid colours before any list row is drawn; the text colours are trimmed
	 * first, the bar colours are not.
	 */
	public String global_row_even_text_color;
	public String global_row_even_bar_color;
	public String global_row_odd_bar_color;
	public String global_row_odd_text_color;
	public String font_id;
	public String font_face_name;
	public String ttf_file_path;
	public String ttf_filename;
	public String lang_name;
	public String action_bar_logo;
	public String navigation_bar_color;
	public String globalSectionBarColorOpacity;
	public String currency;
	/**
	 * Starts empty rather than null, unlike the promotion relation id further down.
	 */
	public String logo_linked_module_relation_id = "";
	public String logo_linked_module_identifier;
	public String promotion_text;
	public String promotion_linked_module_identifier;
	public String image_gallery_effect = "fade in";
	public String promotion_linked_module_identifier_app_access;
	/**
	 * Logo links default to Public access; the promotion link's access has no default.
	 */
	public String logo_linked_module_identifier_app_access = "Public";
	public String promotion_linked_module_relation_id;
	public String setting_icon;
	public String global_background_android_image;
	public String logo_background_android_image;
	/**
	 * Home button entries; null until assigned, which toString then prints as null.
	 */
	public ArrayList<AppHomeButtonConfigWrapper> _objHomeButtonsList;

	@Override
	public String toString() {
		// Builds a debug string by concatenation. It leaves out navigation_bar_color,
		// globalSectionBarColorOpacity, currency, both relation ids, setting_icon and
		// logo_background_android_image. Button entries print through ArrayList's own toString.
		return "AppConfigWrapper [application_id=" + application_id + ", app_code=" + app_code + ", logo=" + logo + ", layout_id=" + layout_id + ", tab_background_image="
				+ tab_background_image + ", tab_color_code=" + tab_color_code + ", tab_color_opacity=" + tab_color_opacity + ", show_tab_text=" + show_tab_text
				+ ", tab_text_color_code=" + tab_text_color_code + ", home_header_background_image=" + home_header_background_image + ", home_header_background_color="
				+ home_header_background_color + ", home_header_color_opacity=" + home_header_color_opacity + ", global_header_background_image="
				+ global_header_background_image + ", global_header_background_color=" + global_header_background_color + ", global_header_color_opacity="
				+ global_header_color_opacity + ", global_header_text_color=" + global_header_text_color + ", global_section_bar_background_color="
				+ global_section_bar_background_color + ", global_section_bar_text_color=" + global_section_bar_text_color + ", global_row_even_text_color="
				+ global_row_even_text_color + ", global_row_even_bar_color=" + global_row_even_bar_color + ", global_row_odd_bar_color=" + global_row_odd_bar_color
				+ ", global_row_odd_text_color=" + global_row_odd_text_color + ", font_id=" + font_id + ", font_face_name=" + font_face_name + ", ttf_file_path="
				+ ttf_file_path + ", ttf_filename=" + ttf_filename + ", lang_name=" + lang_name + ", action_bar_logo=" + action_bar_logo
				+ ", logo_linked_module_identifier=" + logo_linked_module_identifier + ", promotion_text=" + promotion_text + ", promotion_linked_module_identifier="
				+ promotion_linked_module_identifier + ", image_gallery_effect=" + image_gallery_effect + ", promotion_linked_module_identifier_app_access="
				+ promotion_linked_module_identifier_app_access + ", logo_linked_module_identifier_app_access=" + logo_linked_module_identifier_app_access
				+ ", global_background_android_image=" + global_background_android_image + ", _objHomeButtonsList=" + _objHomeButtonsList + "]";
	}

}
