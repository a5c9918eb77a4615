/*
 * Holds one gallery image as fields with plain accessors; gallery is an int that defaults to 0,
 * url and thumb are separate strings, and the id and times come from CatalogueItem.
 */
package com.mb9.catalogue.android.entity;

/**
 * One image of the home screen gallery.
 */
public class GalleryImage extends CatalogueItem {
	String title;
	int gallery;
	String url;
	String thumb;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getGallery() {
		return gallery;
	}

	public void setGallery(int gallery) {
		this.gallery = gallery;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
