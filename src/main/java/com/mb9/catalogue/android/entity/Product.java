package com.mb9.catalogue.android.entity;

/**
 * A product of the catalogue; in the cart it also carries a quantity. Two products are equal
 * when their ids are, so the cart finds an entry with contains and indexOf.
 */
public class Product extends CatalogueItem {
	int category;
	String name;
	double price;
	String shortdesc;
	String desc;
	String image;
	String thumbnail;
	/**
	 * Meaningful only for cart lines. It stays 0 until set.
	 */
	int qty;

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getShortdesc() {
		return shortdesc;
	}

	public void setShortdesc(String shortdesc) {
		this.shortdesc = shortdesc;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	@Override
	public boolean equals(Object other) {
		// Only id counts, so a line with another qty or price still matches, and adding the same
		// product again finds that line.
		return other instanceof Product && ((Product) other).id == id;
	}

	@Override
	public int hashCode() {
		// Equal ids give equal hashes, as equals requires.
		return id;
	}
}
