/*
 * Fetches the about-us menu from the server and shows it as a listing, or as a single detail page
 * when the data allows. The response is parsed on a background AsyncTask into MenuLevel1 objects,
 * each holding MenuLevel2 children that in turn hold MenuLevel3 children. These are appended to
 * menuList, the list the ExpandablesListAdapter was built on. Each entry added notifies the
 * adapter on the UI thread. When parsing ends, the listing fragment is installed unless the detail
 * page was already shown. Like the detail screen, it saves and restores the global relation id.
 */
package com.seltetix.create.app.v2.aboutus;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.aboutus.fragment.AboutUsDetailFragment;
import com.seltetix.create.app.v2.aboutus.fragment.AboutUsListingFragment;
import com.seltetix.create.app.v2.web.ApiInterface;
import com.seltetix.create.app.v2.web.ApiParameters;
import com.seltetix.create.app.v2.web.CreateAppApiClient;
import com.seltetix.create.app.v2.web.RestError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsListActivity extends NewBaseActivity implements ApiInterface.OnComplete {
    /**
     * Created once in onCreate over menuList; it sees new items only because notifyDataSetChanged
     * is called after each add.
     */
    private ExpandablesListAdapter listAdapter;
    private ArrayList<MenuLevel1> menuList = new ArrayList<>();
    /**
     * Set from the background task when the single-entry case shows the detail page, and read in
     * onPostExecute to skip the listing.
     */
    private boolean isDescriptionShow = false;
    public String currentlyRelationId = "";

    @Override
    protected void onStart() {
        super.onStart();
        MyApplication.currentlyRelationId = currentlyRelationId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar(false, R.layout.activity_about_us_container_layout, (""));
        currentlyRelationId = MyApplication.currentlyRelationId;
        // The adapter holds the same menuList reference, so items the background task appends
        // later appear without rebuilding the adapter.
        listAdapter = new ExpandablesListAdapter(this, menuList, deviceWidth, deviceHeight);
        isDescriptionShow = false;
        // Starts the request; the result comes back through onSuccess or onError on this activity.
        getAboutUsListing();
        MyApplication.getAppInstance().trackScreenView(getString(R.string.aboutUsList));
    }

    /**
     * These give outside code the adapter and the list that the background parse fills.
     */
    public ExpandablesListAdapter getExpandablesListAdapter() {
        return listAdapter;
    }

    public ArrayList<MenuLevel1> getMenuList() {
        return menuList;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void getAboutUsListing() {
        HashMap<String, String> map = ApiParameters.getAboutUsListMap(this);
        CreateAppApiClient.ModuleManagement.getAboutUsListing(this, progressBar1,
                map, this);
    }

    @Override
    public void onSuccess(Object object) {
        // A null result is treated like a network error: the spinner is hidden and the error
        // dialog shown, with no listing fragment installed.
        if (object != null) {
            // The raw response text is parsed off the UI thread; a new task object is needed per
            // call, as an AsyncTask runs only once.
            new get_menu_details().execute(object.toString());
        } else {
            progressBar1.setProgressVisibility(View.INVISIBLE);
            CreateAppApiClient.showErrorDialog(this);
        }
    }

    @Override
    public void onError(RestError error) {
        // On error nothing is parsed and the fragment container is left without a fragment.
        progressBar1.setProgressVisibility(View.INVISIBLE);
        CreateAppApiClient.showErrorDialog(this);
    }

    /**
     * Parses the response in doInBackground, publishes each top-level entry as it is built, and
     * picks the fragment to show in onPostExecute.
     */
    private class get_menu_details extends AsyncTask<String, MenuLevel1, Void> {
        /**
         * Starts true, so a null response or a parse error without the no-outlet text raises no
         * error dialog.
         */
        boolean is_data = true;

        @Override
        protected Void doInBackground(String... params) {

            // parse the response into "jobject"
            String response = params[0];

            if (response != null) {
                try {

                    JSONObject jobject = new JSONObject(response);
                    // getString throws if "status" is absent, which lands in the JSONException
                    // handler below.
                    String status = jobject.getString("status");
                    if (status.equals("1")) {
                        JSONArray jarray = jobject.getJSONArray("info");
                        int length = jarray.length();
                        // a single entry without children is shown directly as a detail page
                        if (jarray.length() == 1) {
                            // Only the description and images are read here; id, title and the
                            // rest are not needed for the detail page.
                            JSONObject menu_detail = jarray.getJSONObject(0);
                            final MenuLevel1 _objmenu = new MenuLevel1();
                            _objmenu.setMenu_description(menu_detail.getString("description"));
                            _objmenu.setMenu_images(menu_detail.getString("images"));

                            JSONArray jarray_level2 = menu_detail
                                    .getJSONArray("_children");
                            // Example: "info" with one entry and an empty "_children" shows its
                            // detail page; one entry with two children falls through to the loop
                            // and yields a one-item listing.
                            if (jarray_level2.length() == 0) {
                                // This flag stops onPostExecute from replacing the detail page
                                // with the listing. The fragment is swapped on the UI thread.
                                isDescriptionShow = true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        replaceFragment(R.id.fragment_container,
                                                AboutUsDetailFragment.newInstance(AboutUsListActivity.this, _objmenu.getMenu_description(), _objmenu
                                                        .getMenu_images()));
                                    }
                                });
                                // Returning here skips the loop, so menuList stays empty and
                                // nothing is published.
                                return null;
                            }
                        }
                        // Every field is required: a missing key in any entry or child throws, and
                        // entries already added before it stay in menuList.
                        for(int i = 0; i<length ; i++){
                            JSONObject menu_detail = jarray.getJSONObject(i);
                            MenuLevel1 _objmenu = new MenuLevel1();
                            _objmenu.setMenu_id(menu_detail.getString("id"));
                            _objmenu.setMenu_title(menu_detail.getString("title"));
                            _objmenu.setMenu_description(menu_detail.getString("description"));
                            _objmenu.setMenu_images(menu_detail.getString("images"));
                            _objmenu.setMenu_parent_id(menu_detail.getString("parent_id"));
                            _objmenu.setMenu_sort_order(menu_detail.getString("sort_order"));

                            // A fresh child list per entry, so entries never share children.
                            ArrayList<MenuLevel2> _objLevel2 = new ArrayList<>();
                            JSONArray jarray_level2 = menu_detail
                                    .getJSONArray("_children");
                            for (int j = 0; j < jarray_level2
                                    .length(); j++) {
                                JSONObject level2_detail = jarray_level2
                                        .getJSONObject(j);

                                MenuLevel2 _objMenuLevel2 = new MenuLevel2();
                                _objMenuLevel2.setLevel2_id(level2_detail.getString("id"));
                                _objMenuLevel2.setLevel2_title(level2_detail.getString("title"));
                                _objMenuLevel2.setLevel2_parent_id(level2_detail.getString("parent_id"));
                                _objMenuLevel2.setLevel2_description(level2_detail.getString("description"));
                                _objMenuLevel2.setLevel2_images(level2_detail.getString("images"));
                                _objMenuLevel2.setLevel2_sort_order(level2_detail.getString("sort_order"));

                                // A fresh third-level list for each second-level child.
                                ArrayList<MenuLevel3> _objLevel3 = new ArrayList<>();
                                JSONArray jarray_level3 = level2_detail
                                        .getJSONArray("_children");
                                for (int k = 0; k < jarray_level3
                                        .length(); k++) {
                                    JSONObject level3_detail = jarray_level3 .getJSONObject(k);

                                    MenuLevel3 _objMenuLevel3 = new MenuLevel3();
                                    _objMenuLevel3.setLevel3_id(level3_detail.getString("id"));
                                    _objMenuLevel3.setLevel3_title(level3_detail.getString("title"));
                                    _objMenuLevel3.setLevel3_parent_id(level3_detail.getString("parent_id"));
                                    _objMenuLevel3.setLevel3_description(level3_detail.getString("description"));
                                    _objMenuLevel3.setLevel3_images(level3_detail.getString("images"));
                                    _objMenuLevel3.setLevel3_sort_order(level3_detail.getString("sort_order"));

                                    _objLevel3.add(_objMenuLevel3);
                                }

                                _objLevel2.add(_objMenuLevel2);
                                // Attaching the list after the add still works, because the list
                                // holds a reference to the same object.
                                _objMenuLevel2
                                        .setLevel3List(_objLevel3);

                            }
                            _objmenu.setLevel2List(_objLevel2);
                            menuList.add(_objmenu);
                            // Triggers onProgressUpdate on the UI thread, where the adapter is
                            // told the list changed.
                            publishProgress(_objmenu);
                        }
                    } else {
                        // Any status other than "1" counts as no data and leads to the error
                        // dialog after the listing is installed.
                        is_data = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a response whose raw text contains this phrase is flagged as no data;
                    // other malformed responses are logged and show whatever was parsed.
                    if (response.contains("No outlet available")) {
                        is_data = false;
                    }
                }

            }
            return null;

        }

        @Override
        protected void onProgressUpdate(MenuLevel1... d) {
            // Prints the current list size to standard output and then refreshes the adapter; the
            // published item itself is not used.
            int i=menuList.size();
            System.out.println(i);
            listAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground returns, whichever path it took.
            progressBar1.setProgressVisibility(View.INVISIBLE);
            // On failure or a non-"1" status the listing is still shown, with whatever menuList
            // holds, possibly nothing; without data the error dialog shows over it.
            if(!isDescriptionShow) {
                replaceFragment(R.id.fragment_container, AboutUsListingFragment.newInstance(AboutUsListActivity.this));
            }
            // Checked after the fragment swap, so the dialog appears over the listing, even when
            // it is empty.
            if (!is_data) {
                CreateAppApiClient.showErrorDialog(AboutUsListActivity.this);
            }
        }
    }
}
