/*
 * Holds the customer's email, name, phone, address and postcode as strings with plain accessors;
 * unlike the catalogue entities it does not extend CatalogueItem, so it has no id or server times.
 */
package com.mb9.catalogue.android.entity;

/**
 * The customer's details, kept as the only row of the "settings" table.
 */
public class Setting {
	String emailid;
	String name;
	String phone;
	String address;
	String postcode;

	public String getEmailid() {
		return emailid;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
}
