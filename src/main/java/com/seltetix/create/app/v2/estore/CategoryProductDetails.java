package com.seltetix.create.app.v2.estore;

import com.seltetix.create.app.v2.wrapper.EstoreProductWrapper;

/**
 * A cart line: the product and how many of it are in the cart.
 */
public class CategoryProductDetails extends EstoreProductWrapper {

    public int selected_quantity;

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public int getSelected_quantity() {
        return selected_quantity;
    }
}
