/*
 * Plain string holder for one gallery image, its linked module settings and its sort order.
 */
package com.seltetix.create.app.v2.wrapper;

public class GalleryWrapper {

	public String image;
	public String image_linked_module_identifier;
	public String image_linked_module_identifier_app_access;
	public String image_linked_module_relation_id;
	public String sort_order;

}
