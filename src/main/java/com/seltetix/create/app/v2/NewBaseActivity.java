package com.seltetix.create.app.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.estore.ShoppingCartActivity;

/**
 * Base of the module screens: the app's title bar above the screen's own layout, and the
 * spinner shown while the API answers.
 */
public class NewBaseActivity extends FragmentActivity {

	public ProgressView progressBar1;
	public int deviceWidth, deviceHeight;
	private TextView screenTitle;
	public View addToCartLayout;
	public TextView badge_icon_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		deviceWidth = metrics.widthPixels;
		deviceHeight = metrics.heightPixels;
	}

	/**
	 * Shows the title bar with the given title, the given layout below it, and a back button in
	 * the bar when showBack is true.
	 */
	public void setActionBar(boolean showBack, int layout, String title) {
		setContentView(R.layout.activity_base);
		getLayoutInflater().inflate(layout, (ViewGroup) findViewById(R.id.base_content), true);
		progressBar1 = (ProgressView) findViewById(R.id.progressBar1);
		screenTitle = (TextView) findViewById(R.id.screen_title);
		TextView back = (TextView) findViewById(R.id.back_button);
		back.setVisibility(showBack ? View.VISIBLE : View.GONE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		int textColor = getResources().getColor(R.color.title_text);
		if (MyApplication._objAppConfigWrapper != null) {
			String barColor = MyApplication._objAppConfigWrapper.global_header_background_color;
			if (!TextUtils.isEmpty(barColor)) {
				findViewById(R.id.title_bar).setBackgroundColor(Color.parseColor(barColor.trim()));
			}
			textColor = Color.parseColor(MyApplication._objAppConfigWrapper.global_header_text_color.trim());
		}
		screenTitle.setTextColor(textColor);
		back.setTextColor(textColor);
		setScreenTitle(title);
	}

	/**
	 * As setActionBar, with the e-store's cart badge in the title bar: the count of cart lines,
	 * shown while the cart has any; a tap opens the cart.
	 */
	public void setActionBarEstore(boolean showBack, int layout, String title) {
		setActionBar(showBack, layout, title);
		getLayoutInflater().inflate(R.layout.estore_cart_badge, (ViewGroup) findViewById(R.id.title_bar), true);
		addToCartLayout = findViewById(R.id.addToCartLayout);
		badge_icon_text = (TextView) findViewById(R.id.badge_icon_text);
		badge_icon_text.setText("" + MyApplication.selected_cart_list.size());
		addToCartLayout.setVisibility(MyApplication.selected_cart_list.isEmpty() ? View.GONE : View.VISIBLE);
		addToCartLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NewBaseActivity.this, ShoppingCartActivity.class));
			}
		});
	}

	public void setScreenTitle(String title) {
		screenTitle.setText(title);
	}

	/**
	 * Puts the fragment in the container, in place of the one there.
	 */
	public void replaceFragment(int container, Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(container, fragment).commitAllowingStateLoss();
	}
}
