package com.seltetix.create.app.v2.web;

/**
 * Addresses of the app's web API. The base URL is a setting: the system property
 * "api.base.url" overrides it, and the start and tests set it to the stand-in server.
 */
public class WebService {

	public static String BASE_URL = System.getProperty("api.base.url", "http://www.storeapp.example/api/");
	public static final String YOU_TUBE_IMG_URL = "http://img.youtube.com/vi/";
}
