package com.mb9.catalogue.android.entity;

/**
 * A module's entry of the server configuration: its name, data URL and last-modified timestamp.
 */
public class ModuleConfig {
	/**
	 * Not a CatalogueItem, so it has no id, created or updated fields.
	 */
	String name;
	String dataURL;
	/**
	 * This is a long, unlike the int times of catalogue items.
	 */
	long timestamp;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataURL() {
		return dataURL;
	}

	public void setDataURL(String dataURL) {
		this.dataURL = dataURL;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
