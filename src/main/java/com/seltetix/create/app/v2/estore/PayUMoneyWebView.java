/*
 * Runs a PayU checkout inside a WebView and reports the outcome to the caller. onCreate takes the
 * form body from the "postData" extra, appends success and failure return URLs, and posts it to
 * the payment endpoint. The WebViewClient then checks each loaded resource and finishes the
 * activity once the page reaches either return URL, passing the success URL back as the result.
 */
package com.seltetix.create.app.v2.estore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;

import org.apache.http.util.EncodingUtils;

public class PayUMoneyWebView extends NewBaseActivity {
    private WebView _webView;
    private String payUMoneyURL = "https://secure.payu.in/_payment";
    public static final String failureURL = "https://www.storeapp.example/api/payUFailure" ;
    /**
     * Chosen in onCreate from the "identifier" extra; onLoadResource compares loaded URLs against
     * it by prefix.
     */
    public String successURL;
    /**
     * Captured from MyApplication in onCreate and written back in every onStart, so the app-wide
     * value is restored whenever the user returns to this screen.
     */
    public String currentlyRelationId = "";

    @Override
    protected void onStart() {
        super.onStart();
        MyApplication.currentlyRelationId = currentlyRelationId;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar(true, R.layout.sss_webview_layout, getString(R.string.checkout_title));
        currentlyRelationId = MyApplication.currentlyRelationId;
        Intent intent = getIntent();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Both extras are required: a missing "postData" makes the StringBuilder constructor
        // throw, and a missing "identifier" makes the equals call throw.
        String postData = intent.getStringExtra("postData");
        String moduleIdentifier = intent.getExtras().getString("identifier");
        // "foodOrder" selects the food-order success endpoint; any other identifier uses the
        // general one.
        if (moduleIdentifier.equals("foodOrder")) {
            successURL = "https://www.storeapp.example/api/food_payu_success";
        } else {
            successURL = "https://www.storeapp.example/api/payUSuccess";
        }
        _webView = (WebView) findViewById(R.id.paypalwebview);
        _webView.setWebViewClient(new PayUMoneyWebViewClient());
        _webView.getSettings().setJavaScriptEnabled(true);
        _webView.getSettings().setDomStorageEnabled(true);
        _webView.getSettings().setLoadWithOverviewMode(true);
        _webView.getSettings().setUseWideViewPort(true);
        // The return URLs are added as the surl and furl fields, so "amount=10" becomes
        // "amount=10&surl=<success URL>&furl=<failure URL>", and the body is posted as UTF-8
        // bytes.
        StringBuilder post = new StringBuilder(postData);
        post.append("&");
        post.append("surl=");
        post.append(successURL);
        post.append("&");
        post.append("furl=");
        post.append(failureURL);
        _webView.postUrl(payUMoneyURL, EncodingUtils.getBytes(post.toString(), "utf-8"));
        MyApplication.getAppInstance().trackScreenView(getString(R.string.payUmoneyCheckout));
    }

    private class PayUMoneyWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            System.out.println("Success url :" + url);
            // Matching is by prefix, so the success URL with any query string still matches; the
            // full URL goes back in the "url" extra with RESULT_OK.
            if (url.startsWith(successURL)) {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (url.startsWith(failureURL)) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar1.setProgressVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress bar is hidden only if it exists and is currently showing.
            if (progressBar1 != null && progressBar1.isShowing()) {
                progressBar1.setProgressVisibility(View.GONE);
            }
        }
    }
}
