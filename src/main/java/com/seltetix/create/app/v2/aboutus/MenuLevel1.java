package com.seltetix.create.app.v2.aboutus;

import java.util.ArrayList;

/**
 * Top-level menu entry. The sort order is a String, so comparing it as text puts "10" before "9".
 */
public class MenuLevel1 {
	
	String menu_id,menu_title,menu_parent_id,menu_description,menu_images;
	String menu_sort_order;
	
	 public String getMenu_title() {
		return menu_title;
	}
	public void setMenu_title(String menu_title) {
		this.menu_title = menu_title;
	}
	public String getMenu_parent_id() {
		return menu_parent_id;
	}
	public void setMenu_parent_id(String menu_parent_id) {
		this.menu_parent_id = menu_parent_id;
	}
	public String getMenu_description() {
		return menu_description;
	}
	public void setMenu_description(String menu_description) {
		this.menu_description = menu_description;
	}
	public String getMenu_images() {
		return menu_images;
	}
	public void setMenu_images(String menu_images) {
		this.menu_images = menu_images;
	}
	public String getMenu_sort_order() {
		return menu_sort_order;
	}
	public void setMenu_sort_order(String menu_sort_order) {
		this.menu_sort_order = menu_sort_order;
	}
	/**
	 * Starts empty, so size calls work before setLevel2List. setLevel2List keeps the given
	 * reference, and a null list would break getChildrenCount.
	 */
	private ArrayList<MenuLevel2> level2List = new ArrayList<MenuLevel2>();

	/**
	 * @return the menu_id
	 */
	public String getMenu_id() {
		return menu_id;
	}
	/**
	 * @param menu_id the menu_id to set
	 */
	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}
	
	public ArrayList<MenuLevel2> getLevel2List() {
		return level2List;
	}
	public void setLevel2List(ArrayList<MenuLevel2> level2List) {
		this.level2List = level2List;
	}
}
