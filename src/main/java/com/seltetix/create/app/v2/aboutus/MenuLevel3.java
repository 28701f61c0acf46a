/*
 * Holds one third-level menu item. The adapter sets its position to the item's index and compares
 * its id to decide whether the nested rows can be reused.
 */
package com.seltetix.create.app.v2.aboutus;

public class MenuLevel3 {
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	 /**
	  * Index within the parent's level3List, as a decimal string; it is rewritten on every rebuild
	  * and parsed back on click.
	  */
	 String position;
	 /**
	  * Level3_id is compared with equals in childRowsNeedRebuild, and a null id forces a rebuild.
	  */
	 String Level3_id,Level3_parent_id,Level3_description,Level3_images;
	 String Level3_title;
	
	
	public String getLevel3_title() {
		return Level3_title;
	}
	public void setLevel3_title(String level3_title) {
		Level3_title = level3_title;
	}
	public String getLevel3_id() {
		return Level3_id;
	}
	public void setLevel3_id(String level3_id) {
		Level3_id = level3_id;
	}
	public String getLevel3_parent_id() {
		return Level3_parent_id;
	}
	public void setLevel3_parent_id(String level3_parent_id) {
		Level3_parent_id = level3_parent_id;
	}
	public String getLevel3_description() {
		return Level3_description;
	}
	public void setLevel3_description(String level3_description) {
		Level3_description = level3_description;
	}
	public String getLevel3_images() {
		return Level3_images;
	}
	public void setLevel3_images(String level3_images) {
		Level3_images = level3_images;
	}
	public String getLevel3_sort_order() {
		return Level3_sort_order;
	}
	public void setLevel3_sort_order(String level3_sort_order) {
		Level3_sort_order = level3_sort_order;
	}
	String Level3_sort_order;

}
