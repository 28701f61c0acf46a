/*
 * Builds the form parameters for each API call as a fresh map, in three levels. Every call carries
 * app_id, module calls add the open module's relation_id, and category calls add category_id on
 * top of that. Each public method only picks a level; CreateAppApiClient form-encodes the map as
 * the POST body.
 */
package com.seltetix.create.app.v2.web;

import android.content.Context;

import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.SavedPreferences;

import java.util.HashMap;

/**
 * The request parameters of each API call.
 */
public class ApiParameters {

	public static HashMap<String, String> getHomeMap(Context context) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The app id comes from SavedPreferences and is turned into text, since every value is
		// sent as a form string.
		map.put("app_id", String.valueOf(new SavedPreferences(context).get_app_id()));
		return map;
	}

	/**
	 * The app and the module that is open.
	 */
	private static HashMap<String, String> getModuleMap(Context context) {
		HashMap<String, String> map = getHomeMap(context);
		// relation_id is read from MyApplication's shared static field when the map is built, so
		// it names whichever module is open at that moment.
		map.put("relation_id", MyApplication.currentlyRelationId);
		return map;
	}

	/**
	 * The module map and one of the module's categories.
	 */
	private static HashMap<String, String> getCategoryMap(Context context, String category_id) {
		HashMap<String, String> map = getModuleMap(context);
		map.put("category_id", category_id);
		return map;
	}

	public static HashMap<String, String> getAboutUsListMap(Context context) {
		return getModuleMap(context);
	}

	public static HashMap<String, String> getEventListMap(Context context) {
		return getModuleMap(context);
	}

	public static HashMap<String, String> getYouTubeCategoryMap(Context context) {
		return getModuleMap(context);
	}

	public static HashMap<String, String> getYouTubeVideoMap(Context context, String category_id) {
		return getCategoryMap(context, category_id);
	}

	public static HashMap<String, String> getEstoreCategoryListMap(Context context) {
		return getModuleMap(context);
	}

	public static HashMap<String, String> getEstoreProductsMap(Context context, String category_id) {
		return getCategoryMap(context, category_id);
	}
}
