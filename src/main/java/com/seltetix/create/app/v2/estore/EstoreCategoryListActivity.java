/*
 * Shows the e-store's top-level categories in a list that can be filtered by typing, and sends a
 * tap either to the product list or to the sub-category pager. onCreate wires up the search box,
 * registers a local "clear_estore" receiver and requests the categories. onSuccess stores the
 * shipping settings in static fields and passes the categories to setData, which sorts them and
 * replaces the adapter. The static category_id and cat_name are shared with
 * EstoreSubCategoryActivity, which also writes them.
 */
package com.seltetix.create.app.v2.estore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.CreateAppEditText;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.estore.adapter.EstoreCategoryListAdapter;
import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;
import com.seltetix.create.app.v2.web.ApiInterface;
import com.seltetix.create.app.v2.web.ApiParameters;
import com.seltetix.create.app.v2.web.CreateAppApiClient;
import com.seltetix.create.app.v2.web.RestError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class EstoreCategoryListActivity extends NewBaseActivity implements ApiInterface.OnComplete {

    /**
     * Replaced in setData, and the search watcher reads this field on every keystroke, so it
     * always filters whichever adapter is attached at that moment; the first adapter built in
     * onCreate is never attached to the list.
     */
    EstoreCategoryListAdapter adapter;
    /**
     * The Constant TOTAL_CART_DELIVERY_SETTING.
     */
    public static final int TOTAL_CART_DELIVERY_SETTING = 2;
    /**
     * Together with the other two delivery constants these are the values 0, 1 and 2;
     * SHIPPING_TYPE holds the shipping type from the last category response.
     */
    public static final int FREE_DELIVERY_SETTING = 0;
    /**
     * The Constant PER_PRODUCT_DELIVERY_SETTING.
     */
    public static final int PER_PRODUCT_DELIVERY_SETTING = 1;
    private TextView emptyTextView;
    private ListView category_list;
    private EstoreCategoryModel model;
    /**
     * The full, sorted category list from the last successful response; the search always filters
     * from this list, never from what is on screen.
     */
    private ArrayList<EstoreCategoryModel.Info> cat_list = new ArrayList<EstoreCategoryModel.Info>();
    private ArrayList<EstoreCategoryModel.Info> temp_cat_list = new ArrayList<EstoreCategoryModel.Info>();
    /**
     * The category_id.
     */
    public static String category_id, cat_name;
    /**
     * These are public static, so they keep their values after this activity finishes until the
     * next successful response overwrites them.
     */
    public static int SHIPPING_TYPE = 0;
    public static float SHIPPING_PRICE = 0.0f;
    public static float MINIMUM_CART_VALUE = 0.0f;
    /**
     * Copied from MyApplication in onCreate.
     */
    public String currentlyRelationId = "";
    public static int IS_FREE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarEstore(false, R.layout.activity_estore_category_list, "");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        emptyTextView = (TextView) findViewById(R.id.empty_text_view);
        category_list = (ListView) findViewById(R.id.estore_category_list);
        final EditText estore_search_edit_text = (EditText) findViewById(R.id.estore_search_edit_text);
        CreateAppEditText.setEditTextDimension(estore_search_edit_text, (int) (deviceHeight * 0.02f), 0, 0, 0);
        adapter = new EstoreCategoryListAdapter(this, temp_cat_list);
        estore_search_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed, so one made only of spaces counts as empty and restores
                // the full list.
                String searchString = estore_search_edit_text.getText().toString().trim();
                int textLength = searchString.length();
                // On an empty query the adapter is refilled with every category in sorted order
                // and the hint is shown again.
                if (textLength == 0) {
                    adapter.clearlist();
                    estore_search_edit_text.setHint(R.string.search_text);
                    for (int j = 0; j < cat_list.size(); j++)
                        adapter.addObject(cat_list.get(j));
                    adapter.notifyDataSetChanged();
                } else {
                    // Clear the list
                    search_list.clear();
                    System.out.println("size of cat list before clear:"+cat_list.size());
                    System.out.println("size of cat list before search:"+cat_list.size());
                    adapter.clearlist();
                    // Case-insensitive substring match on the category name; for example, typing
                    // "sho" keeps both "Shoes" and "Workshop".
                    for (int i = 0; i < cat_list.size(); i++) {
                        String data = cat_list.get(i).getCategoryName();
                        if (data.toLowerCase().contains(searchString.toLowerCase())) {

                            search_list.add(cat_list.get(i));
                            adapter.addObject(cat_list.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Another screen can send a local "clear_estore" broadcast to close this list; the
        // matching unregister call is in onDestroy.
        IntentFilter filter = new IntentFilter("clear_estore");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        currentlyRelationId = MyApplication.currentlyRelationId;
        // The response comes back through onSuccess or onError, because this activity is passed as
        // the callback.
        getCategoryList();
        MyApplication.getAppInstance().trackScreenView(getString(R.string.estoreProductCategoryList));

    }

    final ArrayList<EstoreCategoryModel.Info> search_list = new ArrayList<EstoreCategoryModel.Info>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("clear_estore")) {
                finish();
            }


        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes back into view, so the cart count reflects items added
        // on other screens.
        setBadgeIcon();
    }

    AdapterView.OnItemClickListener item_detail_listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // The position refers to the filtered list, so the category is read from the adapter
            // and not from cat_list.
            EstoreCategoryModel.Info category = (EstoreCategoryModel.Info) adapter.getItem(pos);
            // A category with no children is a leaf and opens its products; its id and name go
            // into the extras and into the shared static fields.
            if (category.getChildren().size() == 0) {
                Intent i = new Intent(EstoreCategoryListActivity.this, EstoreCategoryProductListActivity.class);
                category_id = category.getCategoryId();
                cat_name = category.getCategoryName();
                i.putExtra("category_id", category_id);
                i.putExtra("cat_name", cat_name);
                startActivity(i);
            } else {
                Intent i = new Intent(EstoreCategoryListActivity.this, EstoreSubCategoryActivity.class);
                // The sub-category screen gets the whole unfiltered list through a static setter
                // before it starts, plus the tapped category's index in that list; indexOf turns a
                // filtered position into that index.
                EstoreSubCategoryActivity.setEstoreCategoryDetails(cat_list);
                i.putExtra("position", cat_list.indexOf(category));
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }


        }
    };

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void getCategoryList() {
        HashMap<String, String> map = ApiParameters.getEstoreCategoryListMap(this);
        CreateAppApiClient.ModuleManagement.getEstoreCategoryList(this, progressBar1, map, this);
    }

    @Override
    public void onSuccess(Object object) {
        progressBar1.setProgressVisibility(View.GONE);
        if (object != null && object instanceof EstoreCategoryModel) {
            model = (EstoreCategoryModel) object;
            // The shipping values are parsed before the category check, so they update even when
            // no categories come back; a non-numeric is-free, minimum-cart or shipping-price
            // string throws NumberFormatException.
            SHIPPING_TYPE = model.getShippingType();
            IS_FREE = Integer.parseInt(model.getIsFree());
            MINIMUM_CART_VALUE = Float.parseFloat(model.getMinimumCartValue());
            SHIPPING_PRICE = Float.parseFloat(model.getShippingPrice());
            // Null or empty category info shows the empty text instead of the list.
            if (model != null && model.getInfo() != null && model.getInfo().size() > 0) {
                setData(model);
            } else {
                progressBar1.setProgressVisibility(View.GONE);
                emptyTextView.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar1.setProgressVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setData(EstoreCategoryModel model) {
        // The list is sorted in place, so cat_list below sees the same order as the adapter.
        Collections.sort(model.getInfo(), new MyComparator());
        // The adapter gets its own copy, so clearing and refilling it during a search leaves
        // cat_list intact.
        adapter = new EstoreCategoryListAdapter(this, new ArrayList<EstoreCategoryModel.Info>(model.getInfo()));
        cat_list = model.getInfo();
        category_list.setAdapter(adapter);
        category_list.setFadingEdgeLength(0);
        category_list.setCacheColorHint(Color.TRANSPARENT);
        category_list.setBackgroundColor(Color.parseColor((MyApplication._objAppConfigWrapper.global_row_odd_bar_color)));
        category_list.setDividerHeight(getResources().getInteger(R.integer.divider_height_value));
        category_list.setOnItemClickListener(item_detail_listener);
    }

    /**
     * Orders categories by their sort-order string read as an integer, ascending; for example, "3"
     * comes before "10", where a string comparison would put "10" first. Collections.sort is
     * stable, so equal values keep the order of the response.
     */
    class MyComparator implements Comparator<EstoreCategoryModel.Info> {


        @Override
        public int compare(EstoreCategoryModel.Info o1, EstoreCategoryModel.Info o2) {
            return Integer.parseInt(o1.getSortOrder()) < Integer.parseInt(o2.getSortOrder()) ? -1 : Integer.parseInt(o1.getSortOrder()) > Integer.parseInt(o2.getSortOrder()) ? 1 : 0;
        }
    }

    @Override
    public void onError(RestError error) {
        // The progress bar is hidden and a generic error dialog is shown; no retry is started
        // here.
        progressBar1.setProgressVisibility(View.INVISIBLE);
        CreateAppApiClient.showErrorDialog(this);
    }

    public void setBadgeIcon() {

        // Hides the cart shortcut when the cart is empty; otherwise shows the item count, so 3
        // items shows "3".
        if (MyApplication.selected_cart_list.size() <= 0) {
            addToCartLayout.setVisibility(View.GONE);
        } else {
            addToCartLayout.setVisibility(View.VISIBLE);
            badge_icon_text.setText("" + MyApplication.selected_cart_list.size());
        }
    }

}
