package com.mb9.catalogue.android.entity;

/**
 * A brochure row of the "brochure" table; url is the brochure's document address.
 */
public class Brochure extends CatalogueItem {
	String title;
	String shortDesc;
	String url;
	/**
	 * The list row hands this to the image loader, which opens it as a URL.
	 */
	String image;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
