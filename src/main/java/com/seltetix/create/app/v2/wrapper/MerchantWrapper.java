/*
 * Plain holder for a merchant's user name, contact number and email.
 */
package com.seltetix.create.app.v2.wrapper;

public class MerchantWrapper {

	public String userName;
	public String contactNumber;
	public String email;

}
