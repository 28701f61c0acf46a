package com.seltetix.create.app.v2;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;

/**
 * The start (README): the stand-in API server with the sample content, then the home screen
 * under Robolectric. Prints the module titles and writes target/home.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		ApiServer server = AppTestSupport.startServer();
		System.out.println("API server at " + server.baseUrl());
		HomeSelectorActivity home = Robolectric.buildActivity(HomeSelectorActivity.class).setup().get();
		AppTestSupport.waitFor(() -> home.findViewById(com.ranosys.aapkiapp.vestige.R.id.module_buttons) != null);
		ViewGroup list = (ViewGroup) home.findViewById(com.ranosys.aapkiapp.vestige.R.id.module_buttons);
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("Module: " + ((Button) list.getChildAt(i)).getText());
		}
		System.out.println("Screenshot: " + AppTestSupport.screenshot(home, "home").getAbsolutePath());
		server.stop();
	}
}
