/*
 * Carries one company record as plain fields, each with a getter and a setter that read or write
 * it as is, with no checks; the id and the created and updated times come from CatalogueItem.
 */
package com.mb9.catalogue.android.entity;

/**
 * The company record shown on the home tiles, the about and contact tabs and the map.
 */
public class Company extends CatalogueItem {
	/**
	 * Every String field is null until its setter is called; nothing here defaults, trims or
	 * checks a value.
	 */
	String name;
	String logo;
	/**
	 * The coordinates are primitive doubles, so an unset position reads as 0.0, 0.0 rather than
	 * null.
	 */
	double latitude;
	double longitude;
	String address;
	/**
	 * Two phone numbers and a mobile number are held apart, each as free text with no format
	 * check.
	 */
	String phoneNo1;
	String phoneNo2;
	String mobile;
	String email;
	String website;
	/**
	 * mission, contact and about are kept as plain strings; nothing here parses or formats them.
	 */
	String mission;
	String contact;
	String about;
	/**
	 * The accessor names copy these field names, underscores included: getProd_img, getAbout_img,
	 * getSpp_img and getEvents_img.
	 */
	String prod_img;
	String about_img;
	String spp_img;
	String events_img;
	/**
	 * Only companyimg has no underscore among the image fields, and its accessors are
	 * getCompanyimg and setCompanyimg.
	 */
	String companyimg;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhoneNo1() {
		return phoneNo1;
	}

	public void setPhoneNo1(String phoneNo1) {
		this.phoneNo1 = phoneNo1;
	}

	public String getPhoneNo2() {
		return phoneNo2;
	}

	public void setPhoneNo2(String phoneNo2) {
		this.phoneNo2 = phoneNo2;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getMission() {
		return mission;
	}

	public void setMission(String mission) {
		this.mission = mission;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getProd_img() {
		return prod_img;
	}

	public void setProd_img(String prod_img) {
		this.prod_img = prod_img;
	}

	public String getAbout_img() {
		return about_img;
	}

	public void setAbout_img(String about_img) {
		this.about_img = about_img;
	}

	public String getSpp_img() {
		return spp_img;
	}

	public void setSpp_img(String spp_img) {
		this.spp_img = spp_img;
	}

	public String getEvents_img() {
		return events_img;
	}

	public void setEvents_img(String events_img) {
		this.events_img = events_img;
	}

	public String getCompanyimg() {
		return companyimg;
	}

	public void setCompanyimg(String companyimg) {
		this.companyimg = companyimg;
	}
}
