/*
 * Holds one long timestamp, read and written through a plain getter and setter.
 */
package com.mb9.catalogue.android.entity;

public class AppConfig {
	long timestamp;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
