package com.mb9.catalogue.android.entity;

/**
 * A catalogue category. children is a comma list of category ids, screen a JSON array of
 * {type, value} entries ("article" or "category"), parent 0 for a root category.
 */
public class Category extends CatalogueItem {
	String name;
	String thumbnail;
	/**
	 * Kept as the raw JSON text; nothing in this class parses it.
	 */
	String screen;
	int parent;
	/**
	 * Stored as the raw comma-separated text, not a list; products is likewise plain text.
	 */
	String children;
	String products;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public int getParent() {
		return parent;
	}

	public void setParent(int parent) {
		this.parent = parent;
	}

	public String getChildren() {
		return children;
	}

	public void setChildren(String children) {
		this.children = children;
	}

	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}
}
