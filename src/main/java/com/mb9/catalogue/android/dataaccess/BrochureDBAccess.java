/*
 * Copies Brochure entities to and from the brochure table through a shared DatabaseManager.
 * addbrochure maps each getter to a column and inserts one row, getAllBrochures walks a cursor
 * back into Brochure objects, and updateBrochuresToDb adds a batch one row at a time. Every call
 * goes straight to the manager's database, so the manager must already be opened.
 */
package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;

import com.mb9.catalogue.android.entity.Brochure;

import java.util.ArrayList;
import java.util.List;

public class BrochureDBAccess {

	private String brochureTableName = "brochure";
	/**
	 * The array has one element that holds every column name separated by commas, and the query
	 * places this text as it is in its select list.
	 */
	private String brochureColumnList[] = { "ID  ,title ,shortdesc ,url,image,created ,updated " };
	DatabaseManager dbMgr;

	public BrochureDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	public void deleteAllRows() {
		dbMgr.deleteAllRows(brochureTableName);

	}

	/**
	 * This function will add the Brochure Object to SQLite DB
	 * 
	 * @param brochure
	 *            Brochure Object
	 */
	public void addbrochure(Brochure brochure) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("ID", brochure.getId());
		initialValues.put("title", brochure.getTitle());
		initialValues.put("shortdesc", brochure.getShortDesc());
		initialValues.put("created", brochure.getCreated());
		initialValues.put("updated", brochure.getUpdated());
		initialValues.put("image", brochure.getImage());
		initialValues.put("url", brochure.getUrl());
		// If the insert fails, insertRow finishes the start activity instead of throwing.
		dbMgr.insertRow(brochureTableName, initialValues);
	}

	/**
     *This function will get the List of brochures from DB
     *@return List of Brochure Object 
     */
	public List<Brochure> getAllBrochures() {
		
		Cursor cursor = dbMgr.fetchAllRows(brochureTableName,
				brochureColumnList);
		List<Brochure> list = new ArrayList<Brochure>();
		// fetchAllRows leaves the cursor before the first row, so this move is needed before any
		// read. On an empty table the cursor lands after the last row and the method returns null,
		// not an empty list.
		cursor.moveToFirst();
		if (cursor.isAfterLast()) {

			cursor.close();
			return null;
		}

		while (!cursor.isAfterLast()) {
			Brochure brochure = new Brochure();
			brochure.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			brochure.setCreated(cursor.getInt(cursor.getColumnIndex("created")));
			brochure.setUpdated(cursor.getInt(cursor.getColumnIndex("updated")));
			brochure.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			brochure.setImage(cursor.getString(cursor.getColumnIndex("image")));
			brochure.setShortDesc(cursor.getString(cursor
					.getColumnIndex("shortdesc")));
			brochure.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			list.add(brochure);
			cursor.moveToNext();
		}

		cursor.close();
		return list;
	}

	
	/**
     * Update The Brochures in DB
     * @param brochures
     * 			List of Brochure Object          
     */
	public void updateBrochuresToDb(List<Brochure> brochures) {

		// This only inserts, so rows already stored stay. Call deleteAllRows first to replace the
		// table.
		for (Brochure brochure : brochures)
			addbrochure(brochure);

	}

}
