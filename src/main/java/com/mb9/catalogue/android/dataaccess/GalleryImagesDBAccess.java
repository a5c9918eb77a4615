/*
 * Maps GalleryImage objects to and from rows of the "galleryImages" table through the shared
 * DatabaseManager. addgalleryImage inserts one row built from the object's fields,
 * updateGalleryImagesToDb feeds a list through it, and getAllGalleryImages reads every row back.
 * Clearing old rows is left to deleteAllRows.
 */
package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;

import com.mb9.catalogue.android.entity.GalleryImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GalleryImagesDBAccess {
	DatabaseManager dbMgr;
	private String galleryImagesTableName = "galleryImages";
	private String[] galleryImagesColumnList = new String[] { "ID  ,title ,url, thumb ,gallery, created ,updated " };

	public GalleryImagesDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	public void deleteAllRows() {
		dbMgr.deleteAllRows(galleryImagesTableName);
	}
	
	/**
	 * Keys must match the names getAllGalleryImages reads, since that method finds each value by
	 * column name.
	 */
	public void addgalleryImage(GalleryImage galleryImage) {
		ContentValues values = new ContentValues();
		
		values.put("ID",galleryImage.getId());
		values.put("title",galleryImage.getTitle());
		values.put("created",galleryImage.getCreated());
		values.put("updated",galleryImage.getUpdated());
		values.put("url",galleryImage.getUrl());
		values.put("thumb",galleryImage.getThumb());
		values.put("gallery",galleryImage.getGallery());
		
		dbMgr.insertRow(galleryImagesTableName, values);
		
	}
	
	/**
	 * Returns null rather than an empty list when the table is empty; the outer test picks that
	 * path before any object is built.
	 */
	public List<GalleryImage> getAllGalleryImages()
	{
		List<GalleryImage> list=new ArrayList<GalleryImage>();
		Cursor c=dbMgr.fetchAllRows(galleryImagesTableName, galleryImagesColumnList);
		c.moveToFirst();
		if (c.isAfterLast()==false) {
			for(;;) {
				// Ends the loop after moveToNext passes the final row, so each row yields exactly
				// one GalleryImage.
				if (c.isAfterLast()) break;
				GalleryImage galleryImage=new GalleryImage();
				galleryImage.setId(c.getInt(c.getColumnIndex("ID")));
				galleryImage.setCreated(c.getInt(c.getColumnIndex("created")));
				galleryImage.setUpdated(c.getInt(c.getColumnIndex("updated")));
				galleryImage.setTitle(c.getString(c.getColumnIndex("title")));
				galleryImage.setUrl(c.getString(c.getColumnIndex("url")));
				galleryImage.setThumb(c.getString(c.getColumnIndex("thumb")));
				galleryImage.setGallery(c.getInt(c.getColumnIndex("gallery")));
				
				list.add(galleryImage);
				c.moveToNext();
			}
			c.close();
			return list;
		}
		c.close();
		return null;
	}
	/**
	 * Adds each image in list order without deleting existing rows first.
	 */
	public void updateGalleryImagesToDb(List<GalleryImage> galleryImageList) {
		Iterator<GalleryImage> listIterator = galleryImageList.iterator();

		while (listIterator.hasNext()) {
			addgalleryImage(listIterator.next());
		}
	}
}
