/*
 * Shows the products of the category chosen in EstoreCategoryListActivity, requested from the API
 * in onCreate. It keeps the cart badge in the title bar in step with MyApplication's shared cart.
 * A tap on a row adds that product to the cart: a new product becomes a line with quantity 1, and
 * a product already there has its line's quantity raised. onResume refreshes the badge, since
 * other screens can change the cart.
 */
package com.seltetix.create.app.v2.estore;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.web.ApiInterface;
import com.seltetix.create.app.v2.web.ApiParameters;
import com.seltetix.create.app.v2.web.CreateAppApiClient;
import com.seltetix.create.app.v2.web.ImageDownloader;
import com.seltetix.create.app.v2.web.RestError;

/**
 * The products of the category stored in EstoreCategoryListActivity.category_id; a tap puts one
 * of the product in the cart.
 */
public class EstoreCategoryProductListActivity extends NewBaseActivity implements ApiInterface.OnComplete {

    private ListView productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setActionBarEstore builds the layout and the badge views, so it has to run before
        // findViewById and before setBadgeIcon.
        setActionBarEstore(true, R.layout.activity_estore_product_list, EstoreCategoryListActivity.cat_name);
        productList = (ListView) findViewById(R.id.estore_product_list);
        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                addToCart((CategoryProductDetails) parent.getItemAtPosition(pos));
            }
        });
        // The products arrive in onSuccess; until then the list has no adapter.
        CreateAppApiClient.ModuleManagement.getEstoreProducts(this, progressBar1,
                ApiParameters.getEstoreProductsMap(this, EstoreCategoryListActivity.category_id), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when coming back from the cart screen, which clears the cart after a successful
        // payment.
        setBadgeIcon();
    }

    private void addToCart(CategoryProductDetails product) {
        // Lines are matched by product_id, not by object, so the same product tapped twice makes
        // one line.
        for (CategoryProductDetails line : MyApplication.selected_cart_list) {
            if (line.product_id.equals(product.product_id)) {
                line.selected_quantity++;
                // Raising a quantity leaves the number of lines unchanged, so the badge, which
                // counts lines, needs no update.
                return;
            }
        }
        product.selected_quantity = 1;
        // The tapped product object itself becomes the cart line. For example, tapping A, A, B
        // gives two lines, A with quantity 2 and B with 1, and the badge shows 2.
        MyApplication.selected_cart_list.add(product);
        setBadgeIcon();
    }

    public void setBadgeIcon() {
        addToCartLayout.setVisibility(MyApplication.selected_cart_list.isEmpty() ? View.GONE : View.VISIBLE);
        badge_icon_text.setText("" + MyApplication.selected_cart_list.size());
    }

    @Override
    public void onSuccess(Object object) {
        progressBar1.setProgressVisibility(View.GONE);
        if (object != null) {
            // The API client delivers the products as a CategoryProductDetails array; a null
            // result leaves the list empty.
            productList.setAdapter(new ProductAdapter((CategoryProductDetails[]) object));
        }
    }

    @Override
    public void onError(RestError error) {
        progressBar1.setProgressVisibility(View.GONE);
        CreateAppApiClient.showErrorDialog(this);
    }

    /**
     * A row per product: its image, name and price, in the row colours of its position.
     */
    private class ProductAdapter extends ArrayAdapter<CategoryProductDetails> {

        ProductAdapter(CategoryProductDetails[] products) {
            super(EstoreCategoryProductListActivity.this, 0, products);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused row has every field set again below, so no text, image or colour is left
            // over from an earlier product.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.estore_product_list_view, parent, false);
            }
            CategoryProductDetails product = getItem(position);
            TextView name = (TextView) convertView.findViewById(R.id.product_name_text_view);
            TextView price = (TextView) convertView.findViewById(R.id.product_price_text_view);
            name.setText(product.getProduct_name());
            price.setText(getString(R.string.estore_price, product.getPrice()));
            new ImageDownloader().download(product.product_image, (ImageView) convertView.findViewById(R.id.product_image), EstoreCategoryProductListActivity.this);
            // Position 0 is the first row, so positions 0, 2 and 4 take the odd-row colours and 1,
            // 3 and 5 the even ones.
            boolean odd = position % 2 == 0;
            convertView.setBackgroundColor(Color.parseColor(odd ? MyApplication._objAppConfigWrapper.global_row_odd_bar_color
                    : MyApplication._objAppConfigWrapper.global_row_even_bar_color));
            int textColor = Color.parseColor((odd ? MyApplication._objAppConfigWrapper.global_row_odd_text_color
                    : MyApplication._objAppConfigWrapper.global_row_even_text_color).trim());
            name.setTextColor(textColor);
            price.setTextColor(textColor);
            return convertView;
        }
    }
}
