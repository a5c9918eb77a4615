/*
 * Holds one news article as plain fields, each with a getter and a setter, adding a title, a short
 * description, content and two image strings to CatalogueItem's id and times.
 */
package com.mb9.catalogue.android.entity;

/**
 * A news article, shown from a category's screen list.
 */
public class News extends CatalogueItem {
	String title;
	String shortDesc;
	/**
	 * content is held exactly as given; nothing here trims or parses it.
	 */
	String content;
	String image;
	String thumbnail;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
