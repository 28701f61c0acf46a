/*
 * Shows a dialog that either hosts a WebView for Twitter's OAuth pages or shows a panel for
 * writing a tweet, with an optional image. onCreate sizes the window to the screen and binds every
 * view through setUpView, so loadUrl and showTweetWindow only work once the dialog has been
 * created. The WebView client passes the OAuth callback and authorize URLs to the listener's
 * onProcess, and sends page errors to onError before closing the dialog. The tweet button passes
 * the typed text to onComplete. When the image comes from a file, a background task decodes it
 * into the shared bmp field, and onStop cancels that task.
 */
package com.seltetix.create.app.v2.twitter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;

import java.io.File;

@SuppressLint("NewApi")
public class TwitterDialog extends Dialog {

    static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.FILL_PARENT);
    static final int MARGIN = 4;
    private static final String TAG = "Twitter-Dialog";
    static final int PADDING = 2;
    /**
     * The remaining-character count starts from this value; with 125 characters typed it shows 15.
     */
    private final int counter = 140;
    /**
     * Runs on every edit: it clears any empty-message error and recomputes the remaining count and
     * its colour.
     */
    TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Removes the error that the tweet button sets on empty input, once the user starts
            // typing.
            if (tweet_text.getError() != null) {
                tweet_text.setError(null);
            }

            // With 130 characters this gives 10 and shows red (10 is at most 20); with 100
            // characters it gives 40 and shows white. The input filter allows up to 400
            // characters, so 150 characters gives -10.
            int temp_count = counter - s.length();
            tweet_num.setText(String.valueOf(temp_count));
            if (temp_count <= 20) {
                tweet_num.setTextColor(Color.RED);
            } else {
                tweet_num.setTextColor(Color.WHITE);
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    private TwDialogListener mListener;
    private ProgressDialog mSpinner;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private Bitmap bmp = null;
    private RelativeLayout tweet_layout;
    private EditText tweet_text;
    private ImageView tweet_image, cross;
    private Button tweet_button;
    /**
     * An AsyncTask instance can execute only once, so each file gets a new task.
     */
    AsyncTask<Void, Void, Boolean> extractBitmap;

    /**
     * Decodes mFile into bmp off the UI thread and shows the progress bar while it runs. On
     * success the bitmap goes into tweet_image.
     */
    private class ExtractBitmap extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The flag only records whether an exception was thrown; BitmapFactory returns null
            // rather than throwing for a file it cannot decode, so that case still reports true
            // and sets a null image.
            boolean b = true;
            try {
                TwitterDialog.this.bmp = BitmapFactory.decodeFile(mFile.toString());
            } catch (Exception e) {
                if (TwitterApp.mDebug)
                    e.printStackTrace();
                b = false;
            }
            return b;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The progress bar is hidden whether or not the decode succeeded.
            mProgressBar.setVisibility(View.GONE);
            if (aBoolean) {
                tweet_image.setImageBitmap(TwitterDialog.this.bmp);
            }
        }
    }

    private File mFile = null;
    private TextView tweet_num;
    private Typeface mTypeface = null;

    /**
     * The typeface may be null, which keeps the layout's fonts. The listener is called without a
     * null check from both the button and the WebView client, so it must not be null.
     */
    public TwitterDialog(Context context, String url, Typeface typeface,
                         TwDialogListener listener) {
        super(context);

        mTypeface = typeface;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This spinner is shown when each page starts loading and dismissed when it finishes, both
        // from TwitterWebViewClient.
        mSpinner = new ProgressDialog(getContext());
        mSpinner.setMessage(getContext().getString(R.string.please_wait_sending));
        // Window features must be requested before content is added, so this call comes before
        // addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager winmgr = getWindow().getWindowManager();
        Display display = winmgr.getDefaultDisplay();
        Point outSize = new Point();

        double[] dimensions;

        int width;
        int height;

        // Display.getSize exists from API 13; older devices fall back to the deprecated getWidth
        // and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(outSize);
            width = outSize.x;
            height = outSize.y;

        } else {
            width = display.getWidth();
            height = display.getHeight();
        }

        // Portrait and landscape use different fractions of the screen
        dimensions = new double[2];
        // Portrait 1080x1920 gives 939x1574, since 1080*0.87=939.6 and 1920*0.82=1574.4. Landscape
        // 1920x1080 gives 1440x810.
        if (width < height) {
            dimensions[0] = width * 0.87;
            dimensions[1] = height * 0.82;
        } else {
            dimensions[0] = width * 0.75;
            dimensions[1] = height * 0.75;
        }

        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.twitter_dialog, null);
        // Transparent, so only the layout's own drawables show.
        view.setBackgroundColor(Color.TRANSPARENT);

        setUpView(view);

        // The casts truncate the fractional sizes toward zero.
        addContentView(view, new RelativeLayout.LayoutParams((int) dimensions[0],
                (int) dimensions[1]));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpView(View view) {

        mWebView = (WebView) view.findViewById(R.id.tweet_webView);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new TwitterWebViewClient());
        // JavaScript is turned on for the pages loaded into this WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);


        tweet_layout = (RelativeLayout) findViewById(R.id.tweet_main_relativeLayout);
        cross = (ImageView) view.findViewById(R.id.exit_imageView);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tweet_layout = (RelativeLayout) view
                .findViewById(R.id.tweet_main_relativeLayout);

        tweet_button = (Button) view.findViewById(R.id.tweet_button);
        tweet_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not stay open after dismiss. Non-empty
                // text goes to onComplete and closes the dialog. Empty text only shows an error on
                // the field, and the dialog stays open.
                hideSoftKeypad(getContext());
                String message = tweet_text.getText().toString();
                if (message != null && message.length() > 0) {
                    mListener.onComplete(message);
                    dismiss();
                } else {
                    tweet_text.setError(getContext().getString(R.string.text_minimum_error));
                }
            }
        });

        tweet_text = (EditText) view.findViewById(R.id.tweet_editText);
        tweet_image = (ImageView) view.findViewById(R.id.uploadediamge_imageView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        tweet_num = (TextView) view.findViewById(R.id.tweet_no_textView);
        // The counter starts hidden, but the watcher still updates its text and colour.
        tweet_num.setVisibility(View.INVISIBLE);
        // Only the text field, button and counter take the custom typeface.
        if (mTypeface != null) {
            tweet_text.setTypeface(mTypeface);
            tweet_button.setTypeface(mTypeface);
            tweet_num.setTypeface(mTypeface);
        }

        tweet_text.addTextChangedListener(mTextEditorWatcher);
        // Input is capped at 400 characters, which is above the 140 counter limit.
        tweet_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                400)});
    }


    /**
     * Does nothing unless some view in the dialog has focus, because the window token comes from
     * the focused view.
     */
    private void hideSoftKeypad(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Needs onCreate to have run first, since mWebView is only bound in setUpView.
     */
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
        mWebView.setVisibility(View.VISIBLE);
    }

    public void showTweetWindow(String title) {
        tweet_text.setText(title);
        tweet_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Each call starts a new decode task. The text and panel appear at once, and the image fills
     * in when decoding ends.
     */
    public void showTweetWindow(String title, File mediaFile) {
        mFile = mediaFile;
        extractBitmap = new ExtractBitmap();
        extractBitmap.execute();
        tweet_text.setText(title);
        tweet_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Only this overload parses the title as HTML; the others set it as plain text.
     */
    public void showTweetWindow(String title, Bitmap bmp) {

        this.bmp = bmp;
        tweet_image.setImageBitmap(this.bmp);
        tweet_text.setText(Html.fromHtml(title));
        tweet_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling with interruption means onPostExecute is not run for this task, so it does
        // not touch the views after the dialog stops. Clearing the field leaves no stale task to
        // cancel twice.
        if (extractBitmap != null) {
            extractBitmap.cancel(true);
            extractBitmap = null;
        }
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    /**
     * onComplete receives the tweet text, onError a WebView error description, and onProcess the
     * intercepted OAuth URLs.
     */
    public interface TwDialogListener {
        void onComplete(String value);

        void onError(String value);

        void onProcess(String value);
    }

    private class TwitterWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "Redirecting URL " + url);

            // Returning true keeps the WebView from loading the URL. The callback URL also hides
            // the WebView, while the authorize URL leaves it visible.
            if (url.startsWith("x-oauthflow-twitter://callback")) {
                mListener.onProcess(url);
                mWebView.setVisibility(View.GONE);
                return true;
            } else if (url.startsWith("https://api.twitter.com/oauth/authorize")) {
                mListener.onProcess(url);
                return true;
            }

            // Any other URL loads normally in the WebView.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            Log.d(TAG, "Page error: " + description);

            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error reports its description and closes the whole dialog.
            mListener.onError(description);
            TwitterDialog.this.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "Loading URL: " + url);

            super.onPageStarted(view, url, favicon);
            mSpinner.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mSpinner.dismiss();
        }
    }
}
