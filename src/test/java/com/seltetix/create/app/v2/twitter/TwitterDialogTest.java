/*
 * Tests for TwitterDialog shown over a bare activity: composing and sending a tweet, showing an
 * attached picture file, refusing empty text, and catching the OAuth callback in its web view. The
 * listener turns every callback into a "kind value" string in `calls`, so each test asserts which
 * callbacks ran, in what order and with what value. Every test starts from the dialog that
 * `showDialog` has already shown and settled.
 */
package com.seltetix.create.app.v2.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwitterDialogTest {

	/**
	 * A fresh list for each test, because JUnit makes a new instance per test method.
	 */
	private final List<String> calls = new ArrayList<>();
	private TwitterDialog dialog;

	@Before
	public void showDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new TwitterDialog(activity, null, null, new TwitterDialog.TwDialogListener() {
			public void onComplete(String value) {
				calls.add("complete " + value);
			}

			public void onError(String value) {
				calls.add("error " + value);
			}

			public void onProcess(String value) {
				calls.add("process " + value);
			}
		});
		dialog.show();
		// Lets work that `show` posts to the main thread finish before the tests look up views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void composeAndSend() {
		// The compose layout stays hidden until `showTweetWindow` is called.
		assertEquals(View.GONE, dialog.findViewById(R.id.tweet_main_relativeLayout).getVisibility());
		dialog.showTweetWindow("Hello there");
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.tweet_main_relativeLayout).getVisibility());
		assertEquals("Hello there", ((EditText) dialog.findViewById(R.id.tweet_editText)).getText().toString());
		// Sending non-empty text must report it once through `onComplete` and close the dialog.
		dialog.findViewById(R.id.tweet_button).performClick();
		assertEquals(List.of("complete Hello there"), calls);
		assertFalse(dialog.isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void composeWithPictureFileShowsIt() throws Exception {
		ImageView image = (ImageView) dialog.findViewById(R.id.uploadediamge_imageView);
		dialog.showTweetWindow("With a picture", picture(Color.RED));
		// The picture is loaded asynchronously, so the test waits for a drawable to appear.
		AppTestSupport.waitFor(() -> image.getDrawable() != null);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// The decoded bitmap keeps its 3x2 size, so the file is shown unscaled.
		assertEquals(3, shown.getWidth());
		assertEquals(2, shown.getHeight());
		assertEquals(Color.RED, shown.getPixel(1, 1));

		// A second file must replace the first picture in the same ImageView.
		dialog.showTweetWindow("Another picture", picture(Color.BLUE));
		AppTestSupport.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1) == Color.BLUE);
		// Dismissing and showing the dialog again must not stop a third picture from loading.
		dialog.dismiss();
		dialog.show();
		dialog.showTweetWindow("Shown again", picture(Color.GREEN));
		AppTestSupport.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1) == Color.GREEN);
	}

	/** A 3x2 PNG file of one colour. */
	private static File picture(int color) throws Exception {
		// `eraseColor` fills every pixel, so any pixel such as (1, 1) has the given colour. PNG is
		// lossless, so the quality argument of 100 has no effect and the colour survives the round
		// trip.
		Bitmap picture = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		File file = File.createTempFile("tweet", ".png");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void emptyTextKeepsDialogOpenWithError() {
		dialog.showTweetWindow("Hello there");
		EditText text = (EditText) dialog.findViewById(R.id.tweet_editText);
		// Clearing the text before tapping send covers the empty case: the field gets the
		// minimum-text error, no callback runs and the dialog stays open.
		text.setText("");
		dialog.findViewById(R.id.tweet_button).performClick();
		assertEquals(dialog.getContext().getString(R.string.text_minimum_error), text.getError().toString());
		assertTrue(calls.isEmpty());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void callbackRedirectGoesToOnProcess() {
		// The web view is hidden until `loadUrl` is called.
		WebView web = (WebView) dialog.findViewById(R.id.tweet_webView);
		assertEquals(View.GONE, web.getVisibility());
		dialog.loadUrl("about:blank");
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
		String callback = "x-oauthflow-twitter://callback?oauth_verifier=v1";
		// Robolectric's WebView doesn't navigate, so the test calls the client's override
		// directly. A callback URL must be reported as handled and passed in full to `onProcess`.
		// The web view is then hidden again while the dialog stays open.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback));
		assertEquals(List.of("process " + callback), calls);
		assertEquals(View.GONE, web.getVisibility());
		assertTrue(dialog.isShowing());
	}
}
