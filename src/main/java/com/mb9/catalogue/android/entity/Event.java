package com.mb9.catalogue.android.entity;

/**
 * An event; dateOfEvent is in seconds and scheduletext is the free text shown after the date.
 */
public class Event {
	int id;
	String name;
	String scheduletext;
	int dateOfEvent;
	String thumbnail;
	String image;
	String venue;
	String address;
	String desc;
	boolean rsvp;
	int created;
	int updated;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public int getCreated() {
		return created;
	}

	public void setCreated(int created) {
		this.created = created;
	}

	public int getUpdated() {
		return updated;
	}

	public void setUpdated(int updated) {
		this.updated = updated;
	}
}
