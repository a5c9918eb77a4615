/*
 * Holds one event as plain fields, each with a getter and a setter, on top of the id and the
 * created and updated times from CatalogueItem.
 */
package com.mb9.catalogue.android.entity;

/**
 * An event; dateOfEvent is in seconds and scheduletext is the free text shown after the date.
 */
public class Event extends CatalogueItem {
	String name;
	String scheduletext;
	/**
	 * dateOfEvent is an int, so turning it into milliseconds has to widen it first, as in 1000L *
	 * dateOfEvent; 1,500,000,000 * 1000 in int arithmetic overflows.
	 */
	int dateOfEvent;
	/**
	 * thumbnail is what EventsCompleteListAdapter shows in a list row; image is held separately.
	 */
	String thumbnail;
	String image;
	String venue;
	String address;
	String desc;
	/**
	 * rsvp is a primitive boolean, false until it is set, and is read through getRsvp rather than
	 * isRsvp.
	 */
	boolean rsvp;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScheduletext() {
		return scheduletext;
	}

	public void setScheduletext(String scheduletext) {
		this.scheduletext = scheduletext;
	}

	public int getDateOfEvent() {
		return dateOfEvent;
	}

	public void setDateOfEvent(int dateOfEvent) {
		this.dateOfEvent = dateOfEvent;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getVenue() {
		return venue;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean getRsvp() {
		return rsvp;
	}

	public void setRsvp(boolean rsvp) {
		this.rsvp = rsvp;
	}
}
