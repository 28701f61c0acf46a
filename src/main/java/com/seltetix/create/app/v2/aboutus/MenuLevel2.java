/*
 * Holds one second-level menu entry. The adapter shows its title and trimmed image string in the
 * row, passes its description and untrimmed image to the detail screen, and lays out its
 * third-level list inside the row.
 */
package com.seltetix.create.app.v2.aboutus;

import java.util.ArrayList;

/**
 * Second-level entry. When level3List is empty, clicking the row opens the detail screen
 * instead of expanding it.
 */
public class MenuLevel2 {
	
	 /**
	  * Values are stored as given. The adapter trims the image string, so it must be non-null for
	  * any row shown.
	  */
	 String Level2_id,Level2_title,Level2_parent_id,Level2_description,Level2_images;

	 public String getLevel2_id() {
		return Level2_id;
	}
	public void setLevel2_id(String level2_id) {
		Level2_id = level2_id;
	}
	public String getLevel2_parent_id() {
		return Level2_parent_id;
	}
	public void setLevel2_parent_id(String level2_parent_id) {
		Level2_parent_id = level2_parent_id;
	}
	public String getLevel2_description() {
		return Level2_description;
	}
	public void setLevel2_description(String level2_description) {
		Level2_description = level2_description;
	}
	public String getLevel2_title() {
		return Level2_title;
	}
	public void setLevel2_title(String level2_title) {
		Level2_title = level2_title;
	}
	public String getLevel2_sort_order() {
		return Level2_sort_order;
	}
	public void setLevel2_sort_order(String level2_sort_order) {
		Level2_sort_order = level2_sort_order;
	}
	String Level2_sort_order;
	 public String getLevel2_images() {
		return Level2_images;
	}
	public void setLevel2_images(String level2_images) {
		Level2_images = level2_images;
	}
	/**
	 * Starts empty so the adapter's size checks work before setLevel3List is called. The setter
	 * keeps the given reference, so later changes to that list show after a rebind.
	 */
	private ArrayList<MenuLevel3> level3List = new ArrayList<MenuLevel3>();

	public ArrayList<MenuLevel3> getLevel3List() {
		return level3List;
	}
	public void setLevel3List(ArrayList<MenuLevel3> level3List) {
		this.level3List = level3List;
	}
}
