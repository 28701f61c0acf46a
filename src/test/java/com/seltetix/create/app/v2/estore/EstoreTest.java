/*
 * Robolectric tests for the e-store flow: category list, sub-category tabs, product lists, cart,
 * and the payment web view, run against the local API server's sample shop. Each step reads the
 * activity that the previous step started from the shadow's started-activity queue and builds it
 * with the next helper, so the tests follow the same screen chain a user would. The cart lives in
 * the static MyApplication.selected_cart_list, and shipping settings live in static fields on
 * EstoreCategoryListActivity; setUp clears the cart and tearDown restores the base URL, so the
 * tests stay independent of each other. Other checks cover delivery charges under each shipping
 * setting, search filtering, an empty category list, and a failed request.
 */
package com.seltetix.create.app.v2.estore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.AppTestSupport;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.estore.adapter.EstoreCategoryListAdapter;
import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;
import com.seltetix.create.app.v2.web.WebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EstoreTest {

    private ApiServer server;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        // The base URL is static and some tests repoint it, so it is saved here and restored after
        // each test.
        baseUrl = WebService.BASE_URL;
        server = AppTestSupport.startServer();
        // The cart list is static and would otherwise carry items from one test into the next.
        MyApplication.selected_cart_list.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        WebService.BASE_URL = baseUrl;
    }

    /** Opens the e-store from the home screen and waits for its categories. */
    private EstoreCategoryListActivity openStore() {
        Intent intent = AppTestSupport.tapHomeModule("E-Store");
        assertEquals(EstoreCategoryListActivity.class.getName(), intent.getComponent().getClassName());
        EstoreCategoryListActivity store = Robolectric.buildActivity(EstoreCategoryListActivity.class, intent).setup().get();
        // Categories load asynchronously, and the list has no adapter until they arrive.
        AppTestSupport.waitFor(() -> list(store).getAdapter() != null);
        return store;
    }

    /**
     * Asserts that the started activity is the expected screen before building it with the same
     * intent, so a wrong navigation fails here rather than as a later cast error.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.estore_category_list);
    }

    /**
     * Reads category names from the adapter rather than from child views, so it reflects the
     * current filter whether or not rows have been laid out.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((EstoreCategoryModel.Info) list.getAdapter().getItem(i)).getCategoryName());
        }
        return names;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static EstoreCategoryProductListActivity products(Activity from) {
        EstoreCategoryProductListActivity products = next(from, EstoreCategoryProductListActivity.class);
        ListView list = (ListView) products.findViewById(R.id.estore_product_list);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        return products;
    }

    @Test
    public void listsCategoriesInSortOrderAndOpensALeafsProducts() {
        EstoreCategoryListActivity store = openStore();
        ListView list = list(store);
        // The categories appear ordered by their sort order, which differs from the order of their
        // names.
        assertEquals(Arrays.asList("Shoes", "Clothing", "Books"), names(list));
        assertNotNull(((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.categoryIcon)).getDrawable());
        // Books has no sub-categories, so a tap goes straight to its product list.
        list.performItemClick(null, 2, 2);
        EstoreCategoryProductListActivity products = products(store);
        ListView productList = (ListView) products.findViewById(R.id.estore_product_list);
        View row = productList.getAdapter().getView(1, null, productList);
        assertEquals("World Atlas", text(row, R.id.product_name_text_view));
        assertEquals("Price: 550", text(row, R.id.product_price_text_view));
    }

    @Test
    public void subCategoryScreenOpensOnItsTabAndALeafOpensItsProducts() {
        EstoreCategoryListActivity store = openStore();
        list(store).performItemClick(null, 1, 1);
        EstoreSubCategoryActivity sub = next(store, EstoreSubCategoryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping Clothing at position 1 opens the sub-category screen with both the tab pager and
        // the image pager on page 1.
        assertEquals(1, ((ViewPager) sub.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1, ((ViewPager) sub.findViewById(R.id.imagePager)).getCurrentItem());
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
        // page index, which is how the tab fragment for page 1 is found.
        ExpandableListView groups = (ExpandableListView) sub.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.lvExp);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        groups.expandGroup(0);
        // With group 0 expanded, flat position 1 is that group's first child, a leaf category.
        groups.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Opening a leaf from the sub-category screen finishes both that screen and the category
        // list, and records the leaf's id in the static category_id.
        assertTrue(store.isFinishing() && sub.isFinishing());
        assertEquals("111", EstoreCategoryListActivity.category_id);
        EstoreCategoryProductListActivity products = products(sub);
        assertEquals("Linen Shirt", ((CategoryProductDetails) ((ListView) products.findViewById(R.id.estore_product_list))
                .getAdapter().getItem(0)).getProduct_name());
    }

    @Test
    public void recreatedSubCategoryScreenKeepsItsGroups() {
        EstoreCategoryListActivity store = openStore();
        list(store).performItemClick(null, 1, 1);
        ActivityController<EstoreSubCategoryActivity> sub = Robolectric.buildActivity(EstoreSubCategoryActivity.class,
                shadowOf(store).getNextStartedActivity()).setup();
        // Recreation must rebuild the tab fragments with their groups without reloading from the
        // category screen.
        sub.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView groups = (ExpandableListView) sub.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.lvExp);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void buysThroughToThePaymentsSuccess() {
        EstoreCategoryListActivity store = openStore();
        list(store).performItemClick(null, 2, 2);
        EstoreCategoryProductListActivity products = products(store);
        ListView productList = (ListView) products.findViewById(R.id.estore_product_list);
        // Two taps on Cookbook and one on World Atlas give two cart lines, and the badge shows 2,
        // the count of lines rather than of taps.
        productList.performItemClick(null, 0, 0);
        productList.performItemClick(null, 0, 0);
        productList.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, products.addToCartLayout.getVisibility());
        assertEquals("2", products.badge_icon_text.getText().toString());
        products.addToCartLayout.performClick();
        ShoppingCartActivity cart = next(products, ShoppingCartActivity.class);
        ListView lines = (ListView) cart.findViewById(R.id.cart_list);
        View row = lines.getAdapter().getView(0, null, lines);
        // The Cookbook line is 2 x 300 = 600.00.
        assertEquals(Arrays.asList("Cookbook", "300", "2", "600.00"), Arrays.asList(text(row, R.id.product_name_checkout_text_view),
                text(row, R.id.product_price_checkout_text_view), text(row, R.id.product_qty_checkout_text_view),
                text(row, R.id.product_total_checkout_text_view)));
        // Subtotal 600 + 550 = 1,150.00, plus a delivery charge of 50.00, gives 1,200.00.
        assertEquals("Subtotal: 1,150.00", text(cart.getWindow().getDecorView(), R.id.cart_subtotal_text_view));
        assertEquals("Delivery charge: 50.00", text(cart.getWindow().getDecorView(), R.id.cart_delivery_text_view));
        assertEquals("Total: 1,200.00", text(cart.getWindow().getDecorView(), R.id.cart_total_text_view));
        cart.findViewById(R.id.checkout_button).performClick();
        Intent payment = shadowOf(cart).peekNextStartedActivity();
        // The post data carries the total without grouping and the product names URL-encoded, with
        // %2C for the comma and %20 for the space.
        assertTrue(payment.getStringExtra("postData").contains("&amount=1200.00&productinfo=Cookbook%2CWorld%20Atlas"));
        PayUMoneyWebView payU = next(cart, PayUMoneyWebView.class);
        WebView web = (WebView) payU.findViewById(R.id.paypalwebview);
        // Loading the success URL is how the web view learns the payment went through; it then
        // finishes with a result for the cart.
        shadowOf(web).getWebViewClient().onLoadResource(web, payU.successURL + "?txnid=1");
        assertTrue(payU.isFinishing());
        // The shadow does not deliver the result by itself, so the payment screen's result is
        // passed to the cart by hand.
        shadowOf(cart).receiveResult(payment, shadowOf(payU).getResultCode(), shadowOf(payU).getResultIntent());
        // On success the cart list is emptied and the cart screen closes.
        assertTrue(MyApplication.selected_cart_list.isEmpty() && cart.isFinishing());
        assertEquals("Your order is paid", ShadowToast.getTextOfLatestToast());
    }

    /** The delivery charge of a cart of 2 x 400 with 15 delivery each, under the given settings. */
    private String delivery(int type, int isFree, float minimum) {
        // These shipping settings are static, so every call sets all four before building a fresh
        // cart screen.
        EstoreCategoryListActivity.SHIPPING_TYPE = type;
        EstoreCategoryListActivity.IS_FREE = isFree;
        EstoreCategoryListActivity.MINIMUM_CART_VALUE = minimum;
        EstoreCategoryListActivity.SHIPPING_PRICE = 50;
        CategoryProductDetails line = new CategoryProductDetails();
        line.price = "400";
        line.delivery_charges = "15";
        line.selected_quantity = 2;
        MyApplication.selected_cart_list.clear();
        MyApplication.selected_cart_list.add(line);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        return text(cart.getWindow().getDecorView(), R.id.cart_delivery_text_view);
    }

    @Test
    public void failedPaymentReturnsToTheCart() {
        CategoryProductDetails line = new CategoryProductDetails();
        line.price = "400";
        line.delivery_charges = "15";
        line.selected_quantity = 1;
        MyApplication.selected_cart_list.add(line);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        cart.findViewById(R.id.checkout_button).performClick();
        Intent payment = shadowOf(cart).peekNextStartedActivity();
        PayUMoneyWebView payU = next(cart, PayUMoneyWebView.class);
        WebView web = (WebView) payU.findViewById(R.id.paypalwebview);
        // Loading the failure URL also finishes the payment screen, but the cart keeps its line
        // and stays open.
        shadowOf(web).getWebViewClient().onLoadResource(web, PayUMoneyWebView.failureURL + "?txnid=1");
        assertTrue(payU.isFinishing());
        shadowOf(cart).receiveResult(payment, shadowOf(payU).getResultCode(), shadowOf(payU).getResultIntent());
        assertEquals(1, MyApplication.selected_cart_list.size());
        assertFalse(cart.isFinishing());
    }

    @Test
    public void deliveryChargeFollowsTheShippingSettings() {
        assertEquals("Delivery charge: 0.00", delivery(EstoreCategoryListActivity.FREE_DELIVERY_SETTING, 0, 0));
        // Per-product delivery is charged because the 800 subtotal is below the 1000 minimum: 15 x
        // 2 = 30.00.
        assertEquals("Delivery charge: 30.00", delivery(EstoreCategoryListActivity.PER_PRODUCT_DELIVERY_SETTING, 1, 1000));
        // Cart-wide delivery is free once the 800 subtotal reaches the 800 minimum.
        assertEquals("Delivery charge: 0.00", delivery(EstoreCategoryListActivity.TOTAL_CART_DELIVERY_SETTING, 1, 800));
    }

    @Test
    public void searchKeepsMatchingNamesAndTapsOpenTheShownCategory() {
        EstoreCategoryListActivity store = openStore();
        // A new adapter has no categories yet, so filtering it finds nothing.
        EstoreCategoryListAdapter empty = new EstoreCategoryListAdapter(store);
        empty.filter("boo");
        assertEquals(0, empty.getCount());
        EditText search = (EditText) store.findViewById(R.id.estore_search_edit_text);
        // Matching ignores case, so "BOO" keeps Books.
        search.setText("BOO");
        assertEquals(Arrays.asList("Books"), names(list(store)));
        list(store).performItemClick(null, 0, 0);
        assertEquals("2", EstoreCategoryListActivity.category_id);
        products(store);
        // An empty search brings back the full list in its original order.
        search.setText("");
        assertEquals(Arrays.asList("Shoes", "Clothing", "Books"), names(list(store)));
        search.setText("thing");
        list(store).performItemClick(null, 0, 0);
        // "thing" leaves only Clothing, shown at row 0, yet the started intent carries position 1,
        // its place in the unfiltered list.
        assertEquals(1, shadowOf(store).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void emptyCategoryListShowsTheEmptyText() {
        // The sample data has no categories under this relation id, so the empty text is shown.
        MyApplication.currentlyRelationId = "99";
        EstoreCategoryListActivity store = Robolectric.buildActivity(EstoreCategoryListActivity.class).setup().get();
        AppTestSupport.waitFor(() -> store.findViewById(R.id.empty_text_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedCallShowsTheErrorDialog() throws Exception {
        // Binding port 0 gets a free port, and closing the socket leaves that port with nothing
        // listening, so the request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            WebService.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api/";
        }
        Robolectric.buildActivity(EstoreCategoryListActivity.class).setup();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}
