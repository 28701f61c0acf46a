/*
 * Carries a category's id, name and sort order between screens as a Parcelable, writing and
 * reading the three strings in a fixed order.
 */
package com.seltetix.create.app.v2.contactus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One category of a module's listing; it travels between screens as a parcelable extra.
 */
public class ContactUsCategoryItems implements Parcelable {

	private String category_id;
	private String category_name;
	private String sort_order;

	public ContactUsCategoryItems() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them; changing one order without the
	 * other swaps the values.
	 */
	private ContactUsCategoryItems(Parcel in) {
		category_id = in.readString();
		category_name = in.readString();
		sort_order = in.readString();
	}

	/**
	 * Android uses CREATOR to rebuild instances, and arrays of them, from a parcel.
	 */
	public static final Creator<ContactUsCategoryItems> CREATOR = new Creator<ContactUsCategoryItems>() {
		@Override
		public ContactUsCategoryItems createFromParcel(Parcel in) {
			return new ContactUsCategoryItems(in);
		}

		@Override
		public ContactUsCategoryItems[] newArray(int size) {
			return new ContactUsCategoryItems[size];
		}
	};

	@Override
	public int describeContents() {
		// Returning 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(category_id);
		dest.writeString(category_name);
		dest.writeString(sort_order);
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}
}
