/*
 * Holds one store product's details as strings, except sort order and the sold and available
 * counts, which are ints defaulting to zero.
 */
package com.seltetix.create.app.v2.wrapper;

public class EstoreProductWrapper {

	public String product_id;
	public String product_category;
	public String product_image;
	public String product_name;
	public String description;
	public String price;
	public String delivery_charges;
	public String express_delivery_charges;
	public int sort_order;
	public String total_quantity;
	public int sold_quantity;
	public int available_quantity;

}
