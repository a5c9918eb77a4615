package com.mb9.catalogue.android.entity;

/**
 * What every synced catalogue item has: its id and the server's created and updated times.
 */
public abstract class CatalogueItem {
	/**
	 * Product equality and hash rest on this id alone.
	 */
	int id;
	/**
	 * Times are ints here, unlike the long timestamp of ModuleConfig.
	 */
	int created;
	int updated;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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
