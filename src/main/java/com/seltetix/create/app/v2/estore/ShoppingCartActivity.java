/*
 * Sums the shared cart into subtotal, delivery and total once in onCreate and shows them. On
 * checkout it sends the total and the product names to the PayUMoneyWebView payment screen. Only a
 * successful payment result clears the cart and closes the screen.
 */
package com.seltetix.create.app.v2.estore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.estore.adapter.CheckoutAdapter;
import com.seltetix.create.app.v2.utility.ModuleConstants;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The cart: its lines, the subtotal, the delivery charge by the e-store's shipping settings, the
 * total, and the checkout through the payment page.
 */
public class ShoppingCartActivity extends NewBaseActivity {

    private static final int PAYMENT_REQUEST = 1;
    /**
     * Set in onCreate and read by the checkout click, which sends it as the amount.
     */
    private float total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar(true, R.layout.activity_shopping_cart, getString(R.string.cart_title));
        ((ListView) findViewById(R.id.cart_list)).setAdapter(new CheckoutAdapter(this, MyApplication.selected_cart_list));
        float subtotal = 0, delivery = 0;
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < MyApplication.selected_cart_list.size(); i++) {
            subtotal += getItemTotal(i);
            names.add(MyApplication.selected_cart_list.get(i).getProduct_name());
        }
        // Delivery is charged unless shipping is set to free, or free delivery is on and the
        // subtotal reaches the minimum. For example, a subtotal of 450 with a minimum of 500 is
        // charged; with per-product shipping, a line with charge 20 and quantity 2 adds 40, giving
        // a total of 490.
        if (EstoreCategoryListActivity.SHIPPING_TYPE != EstoreCategoryListActivity.FREE_DELIVERY_SETTING
                && !(EstoreCategoryListActivity.IS_FREE == 1 && subtotal >= EstoreCategoryListActivity.MINIMUM_CART_VALUE)) {
            if (EstoreCategoryListActivity.SHIPPING_TYPE == EstoreCategoryListActivity.PER_PRODUCT_DELIVERY_SETTING) {
                for (CategoryProductDetails line : MyApplication.selected_cart_list) {
                    delivery += Float.parseFloat(line.delivery_charges) * line.getSelected_quantity();
                }
            } else if (EstoreCategoryListActivity.SHIPPING_TYPE == EstoreCategoryListActivity.TOTAL_CART_DELIVERY_SETTING) {
                // Cart-wide shipping is one flat price, whatever the number of lines.
                delivery = EstoreCategoryListActivity.SHIPPING_PRICE;
            }
        }
        total = subtotal + delivery;
        showAmount(R.id.cart_subtotal_text_view, R.string.cart_subtotal, subtotal);
        showAmount(R.id.cart_delivery_text_view, R.string.cart_delivery, delivery);
        showAmount(R.id.cart_total_text_view, R.string.cart_total, total);
        // The names are joined with commas and percent-encoded, so an & or = in a name cannot
        // break the post data fields.
        final String productInfo = Uri.encode(TextUtils.join(",", names));
        findViewById(R.id.checkout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingCartActivity.this, PayUMoneyWebView.class);
                // The transaction id is the current time in milliseconds. The amount uses the US
                // locale with two decimals and no grouping, for example 490.00.
                intent.putExtra("postData", "txnid=" + System.currentTimeMillis() + "&amount="
                        + String.format(Locale.US, "%.2f", total) + "&productinfo=" + productInfo);
                intent.putExtra("identifier", ModuleConstants.ESTORE);
                startActivityForResult(intent, PAYMENT_REQUEST);
            }
        });
    }

    /**
     * The shown amounts use grouping, for example 1,234.50.
     */
    private void showAmount(int view, int label, float amount) {
        ((TextView) findViewById(view)).setText(getString(label, String.format(Locale.US, "%,.2f", amount)));
    }

    /**
     * The cart line's price times its quantity.
     */
    public static float getItemTotal(int position) {
        // position must be a valid cart index, and the price must parse as a float, or
        // NumberFormatException is thrown.
        CategoryProductDetails line = MyApplication.selected_cart_list.get(position);
        return Float.parseFloat(line.getPrice()) * line.getSelected_quantity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed payment keeps the cart as it is.
        if (requestCode == PAYMENT_REQUEST && resultCode == RESULT_OK) {
            MyApplication.selected_cart_list.clear();
            Toast.makeText(this, R.string.estore_paid, Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
