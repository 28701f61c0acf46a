/*
 * Holds the e-store answer as Gson fills it from the JSON: shipping settings at the top level and
 * a list of categories, each of which may nest further categories under children. The field names
 * match the JSON keys because Gson maps by field name; the getters only read.
 */
package com.seltetix.create.app.v2.estore.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The e-store's answer: the shipping settings and the category tree.
 */
public class EstoreCategoryModel {

    private int shipping_type;
    /**
     * The free-shipping flag, minimum cart value and shipping price stay as the strings the server
     * sends; nothing here parses them into numbers.
     */
    private String is_free, minimum_cart_value, shipping_price;
    private ArrayList<Info> info;

    public int getShippingType() {
        return shipping_type;
    }

    public String getIsFree() {
        return is_free;
    }

    public String getMinimumCartValue() {
        return minimum_cart_value;
    }

    public String getShippingPrice() {
        return shipping_price;
    }

    public ArrayList<Info> getInfo() {
        return info;
    }

    /**
     * One category and its sub-categories.
     */
    public static class Info implements Serializable {

        private String category_id, category_name, category_image, sort_order;
        private ArrayList<Info> children;

        public String getCategoryId() {
            return category_id;
        }

        public String getCategoryName() {
            return category_name;
        }

        public String getCategoryImage() {
            return category_image;
        }

        public String getSortOrder() {
            return sort_order;
        }

        public ArrayList<Info> getChildren() {
            return children;
        }
    }
}
