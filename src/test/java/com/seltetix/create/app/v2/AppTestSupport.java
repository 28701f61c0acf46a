package com.seltetix.create.app.v2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.web.WebService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import apiserver.ApiServer;
import com.sun.net.httpserver.HttpServer;

/**
 * What the tests and the start share: the stand-in API server with the sample content, waiting
 * for the API's answers, the image addresses asked for, and screenshots.
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** Has the image loader record each image address it is asked for, and fetch none. */
	public static List<String> recordImageRequests() {
		List<String> asked = new CopyOnWriteArrayList<>();
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(MyApplication.context)
				.imageDownloader((uri, extra) -> {
					asked.add(uri);
					throw new IOException("no network");
				}).build());
		return asked;
	}

	/** Starts the stand-in server with the sample content and points the app at it. */
	public static ApiServer startServer() throws IOException {
		return serve(new ApiServer(ApiServer.SAMPLE_CONTENT, 0));
	}

	/** Starts the stand-in server with the given content instead and points the app at it. */
	public static ApiServer startServer(String content) throws IOException {
		File file = File.createTempFile("content", ".json");
		file.deleteOnExit();
		Files.writeString(file.toPath(), content);
		return serve(new ApiServer(file, 0));
	}

	private static ApiServer serve(ApiServer server) {
		WebService.BASE_URL = server.baseUrl();
		return server;
	}

	/** Starts a server that answers every call with the given text and points the app at it. */
	public static HttpServer startTextServer(String answer) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		WebService.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
		return server;
	}

	/** Runs the main looper until the condition holds; the API answers from another thread. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the home screen, taps the module button with that title and answers the screen it starts. */
	public static Intent tapHomeModule(String title) {
		HomeSelectorActivity home = Robolectric.buildActivity(HomeSelectorActivity.class).setup().get();
		waitFor(() -> home.findViewById(R.id.module_buttons) != null);
		ViewGroup buttons = (ViewGroup) home.findViewById(R.id.module_buttons);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (((Button) buttons.getChildAt(i)).getText().toString().equals(title)) {
				buttons.getChildAt(i).performClick();
			}
		}
		return shadowOf(home).getNextStartedActivity();
	}

	/** Draws the activity's window into a PNG; the test class needs the native graphics mode. */
	public static File screenshot(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
