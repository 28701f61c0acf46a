package com.seltetix.create.app.v2;

import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seltetix.create.app.v2.estore.CategoryProductDetails;
import com.seltetix.create.app.v2.wrapper.AppConfigWrapper;

import java.util.ArrayList;

/**
 * The app's state shared by all screens: the home config, the module that is open and the last
 * location fix.
 */
public class MyApplication extends Application {

	private static MyApplication appInstance;
	public static Context context;
	public static AppConfigWrapper _objAppConfigWrapper;
	public static String currentlyRelationId = "";
	public static String currentlyClicked;
	public static Location mLastLocation;
	public static int deviceHeight;
	/** The e-store's cart. */
	public static ArrayList<CategoryProductDetails> selected_cart_list = new ArrayList<CategoryProductDetails>();

	@Override
	public void onCreate() {
		super.onCreate();
		appInstance = this;
		context = getApplicationContext();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		deviceHeight = metrics.heightPixels;
		HomeSelectorActivity.deviceHeight = metrics.heightPixels;
		HomeSelectorActivity.deviceWidth = metrics.widthPixels;
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	public static MyApplication getAppInstance() {
		return appInstance;
	}

	/**
	 * The largest whole text size whose font height (ascent to descent) fits in the given pixels.
	 */
	public static int determineTextSize(Typeface font, int allowableHeight) {
		Paint paint = new Paint();
		paint.setTypeface(font);
		int size = 1;
		while (size < allowableHeight) {
			paint.setTextSize(size + 1);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			if (metrics.descent - metrics.ascent > allowableHeight) {
				break;
			}
			size++;
		}
		return size;
	}

	/**
	 * The font face that the home config names, else the default one.
	 */
	public static Typeface getTypeFace() {
		if (_objAppConfigWrapper == null || TextUtils.isEmpty(_objAppConfigWrapper.font_face_name)) {
			return Typeface.DEFAULT;
		}
		return Typeface.create(_objAppConfigWrapper.font_face_name, Typeface.NORMAL);
	}

	/**
	 * Records that a screen was shown. The analytics service is not part of this build, so the
	 * screen name is logged.
	 */
	public void trackScreenView(String screenName) {
		Log.i("ScreenView", "" + screenName);
	}
}
