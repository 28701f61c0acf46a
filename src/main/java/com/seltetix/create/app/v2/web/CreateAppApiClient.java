/*
 * Runs each API request on a new background thread and hands the outcome back on the main thread.
 * A ModuleManagement method names the action and an optional ResponseParser. call shows the
 * progress view; post sends the parameters as a form-encoded POST to BASE_URL plus the action and
 * returns the body text, which the parser, if there is one, turns into the result. Any exception
 * from the network or the parser becomes a RestError for onError; otherwise onSuccess gets the
 * text or the parsed object. call never hides the progress view; the listener has to.
 */
package com.seltetix.create.app.v2.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.ProgressView;
import com.seltetix.create.app.v2.estore.CategoryProductDetails;
import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts each API request off the main thread and answers its listener on the main thread, with
 * the response text, or the object parsed from it, or the error.
 */
public class CreateAppApiClient {

	/**
	 * Bound to the main looper, so every listener callback runs on the UI thread, whichever worker
	 * thread finished the request.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Turns a response text into what the listener receives.
	 */
	interface ResponseParser {
		/**
		 * A parser may throw; call turns the exception into a RestError, so an answer the parser
		 * can't read reaches onError rather than onSuccess.
		 */
		Object parse(String response) throws Exception;
	}

	public static class ModuleManagement {

		public static void getAppConfig(Activity activity, ProgressView progress, HashMap<String, String> params, ApiInterface.OnComplete listener) {
			call(progress, "getAppConfig", params, listener, null);
		}

		public static void getAboutUsListing(Activity activity, ProgressView progress, HashMap<String, String> params, ApiInterface.OnComplete listener) {
			// A response that is not JSON fails the call; onSuccess gets the parsed JSONObject.
			call(progress, "getAboutUsListing", params, listener, new ResponseParser() {
				@Override
				public Object parse(String response) throws Exception {
					return new JSONObject(response);
				}
			});
		}

		public static void getEventList(Activity activity, ProgressView progress, HashMap<String, String> params, ApiInterface.OnComplete listener) {
			call(progress, "getEventList", params, listener, null);
		}

		public static void getYouTubeCategories(Activity activity, ProgressView progress, HashMap<String, String> params, ApiInterface.OnComplete listener) {
			call(progress, "getYouTubeCategories", params, listener, null);
		}

		public static void getYouTubeVideos(Activity activity, ProgressView progress, HashMap<String, String> params, ApiInterface.OnComplete listener) {
			call(progress, "getYouTubeVideos", params, listener, null);
		}

		/**
		 * Answers the EstoreCategoryModel, or null when the server holds no e-store for the module.
		 */
		public static void getEstoreCategoryList(Activity activity, ProgressView progress, HashMap<String, String> params, ApiInterface.OnComplete listener) {
			call(progress, "getEstoreCategoryList", params, listener, new ResponseParser() {
				@Override
				public Object parse(String response) {
					JsonObject json = JsonParser.parseString(response).getAsJsonObject();
					// A status other than "1" gives null as a success, so the listener must check
					// for null rather than wait for onError. If "status" is missing, get returns
					// null, getAsString throws, and the call ends in onError.
					return "1".equals(json.get("status").getAsString()) ? new Gson().fromJson(json, EstoreCategoryModel.class) : null;
				}
			});
		}

		/**
		 * Answers the category's products as CategoryProductDetails[], or null when it has none.
		 */
		public static void getEstoreProducts(Activity activity, ProgressView progress, HashMap<String, String> params, ApiInterface.OnComplete listener) {
			call(progress, "getEstoreProducts", params, listener, new ResponseParser() {
				@Override
				public Object parse(String response) {
					// If "info" is missing, Gson returns null, and onSuccess receives null.
					return new Gson().fromJson(JsonParser.parseString(response).getAsJsonObject().get("info"), CategoryProductDetails[].class);
				}
			});
		}
	}

	static void call(ProgressView progress, final String action, final HashMap<String, String> params,
			final ApiInterface.OnComplete listener, final ResponseParser parser) {
		if (progress != null) {
			progress.setProgressVisibility(View.VISIBLE);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// error stays null unless something threw, and that alone picks onSuccess or
				// onError; a null result still counts as a success.
				Object result = null;
				RestError error = null;
				try {
					String response = post(WebService.BASE_URL + action, params);
					result = parser == null ? response : parser.parse(response);
				} catch (Exception e) {
					// String.valueOf(e) gives the exception's class and message, for example
					// "java.io.IOException: HTTP 500".
					error = new RestError(String.valueOf(e));
				}
				final Object answer = result;
				final RestError failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							listener.onSuccess(answer);
						} else {
							listener.onError(failure);
						}
					}
				});
			}
		}).start();
	}

	private static String post(String url, HashMap<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// '&' goes only between pairs: {app_id=7, relation_id=3} becomes
			// "app_id=7&relation_id=3" or the reverse, because HashMap order is unspecified.
			// String.valueOf turns a null value into "null".
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting and reading are each limited to 15 seconds, so a silent server ends in a
			// timeout exception that reaches onError.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 is an error, including other 2xx codes, and the body of
			// such an answer is not read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				text.write(buffer, 0, n);
			}
			in.close();
			// All the bytes are collected before decoding, so a multi-byte UTF-8 character split
			// across two reads still decodes correctly.
			return text.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	public static void showErrorDialog(Activity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.error_title).setMessage(R.string.error_message)
				.setPositiveButton(R.string.ok_text, null).show();
	}
}
