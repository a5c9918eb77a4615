/*
 * Maps Video objects to and from rows of the "video" table through the shared DatabaseManager.
 * addvideo inserts one row holding both a plain video URL and a YouTube URL, updateVideosToDb
 * repeats it for a list, and getAllVideos reads every row back. deleteAllRows is the only removal.
 */
package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;

import com.mb9.catalogue.android.entity.Video;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoDBAccess {
	DatabaseManager dbMgr;
	private String videoTableName = "video";
	private String[] videoColumnList = new String[] { "ID  ,title ,shortdesc ,videourl,youtubeurl,image,created ,updated " };

	public VideoDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	public void deleteAllRows() {
		dbMgr.deleteAllRows(videoTableName);
	}
	
	/**
	 * Keys must match the names getAllVideos looks up, since values are found by column name
	 * there.
	 */
	public void addvideo(Video video) {
		ContentValues values = new ContentValues();
		
		values.put("ID",video.getId());
		values.put("title",video.getTitle());
		values.put("shortdesc",video.getShortDesc());
		values.put("created",video.getCreated());
		values.put("updated",video.getUpdated());
		values.put("image",video.getImage());
		values.put("videourl",video.getVideoUrl());
		values.put("youtubeurl",video.getYoutubeUrl());
		
		dbMgr.insertRow(videoTableName, values);
		
	}
	
	/**
	 * Returns null rather than an empty list when the table has no rows, so callers must check for
	 * null.
	 */
	public List<Video> getAllVideos()
	{
		List<Video> list=new ArrayList<Video>();
		Cursor c=dbMgr.fetchAllRows(videoTableName, videoColumnList);
		c.moveToFirst();
		if (c.isAfterLast()==false) {
			for(;;) {
				// Breaks once moveToNext passes the final row; two rows give two Video objects.
				if (c.isAfterLast()) break;
				Video video=new Video();
				video.setId(c.getInt(c.getColumnIndex("ID")));
				video.setCreated(c.getInt(c.getColumnIndex("created")));
				video.setUpdated(c.getInt(c.getColumnIndex("updated")));
				video.setTitle(c.getString(c.getColumnIndex("title")));
				video.setImage(c.getString(c.getColumnIndex("image")));
				video.setShortDesc(c.getString(c.getColumnIndex("shortdesc")));
				video.setVideoUrl(c.getString(c.getColumnIndex("videourl")));
				video.setYoutubeUrl(c.getString(c.getColumnIndex("youtubeurl")));
				list.add(video);
				c.moveToNext();
			}
			c.close();
			return list;
		}
		c.close();
		return null;
	}
	/**
	 * Inserts each video in list order and does not clear the table first.
	 */
	public void updateVideosToDb(List<Video> videoList) {
		Iterator<Video> listIterator = videoList.iterator();

		while (listIterator.hasNext()) {
			addvideo(listIterator.next());
		}
	}	
}
