/*
 * Holds one video as plain fields, each with a getter and a setter, on top of CatalogueItem's id
 * and times.
 */
package com.mb9.catalogue.android.entity;

/**
 * A video; a videoUrl of "null" means that the video is opened through its youtubeUrl.
 */
public class Video extends CatalogueItem {
	String title;
	String shortDesc;
	/**
	 * The check against "null" compares text, so it differs from a Java null videoUrl, which this
	 * class also allows because no setter rejects it.
	 */
	String videoUrl;
	String youtubeUrl;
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

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getYoutubeUrl() {
		return youtubeUrl;
	}

	public void setYoutubeUrl(String youtubeUrl) {
		this.youtubeUrl = youtubeUrl;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
