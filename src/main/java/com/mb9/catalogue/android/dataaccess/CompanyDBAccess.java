/*
 * Stores and reads a single Company record in the company table through a shared DatabaseManager.
 * addcompany turns each getter into a column and inserts one row, and updateCompanysToDb repeats
 * that for a list. getCompanyDetails reads back only the first row the query returns, or null when
 * the table is empty. Because inserts append, loading new data without deleteAllRows leaves older
 * rows in the table alongside it.
 */
package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.mb9.catalogue.android.entity.Company;

import java.util.List;

public class CompanyDBAccess {

	private String companyTableName = "company";
	/**
	 * The array has one element holding all the column names as one comma-separated string, which
	 * becomes the select list.
	 */
	private String companyColumnList[] = { "ID  ,created,updated,name ,logo ,address,latitude," +
			"longitude ,phoneno1 ,phoneno2,mobile,email,website,mission,about,contact,prodimage ," +
			" aboutimage  ,sppimage ,eventimage,companyimage" };
	DatabaseManager dbMgr;

	public CompanyDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	public void deleteAllRows() {
		dbMgr.deleteAllRows(companyTableName);

	}

	/**
	 * This function will add the Company Object to SQLite DB
	 * 
	 * @param company
	 *            Company Object
	 */
	public void addcompany(Company company) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("ID", company.getId());
		// The two timestamps are joined with no separator, so created 10 and updated 20 log as
		// 1020.
		Log.i("dates", String.valueOf(company.getCreated())
				+ company.getUpdated());
		initialValues.put("created", company.getCreated());
		initialValues.put("updated", company.getUpdated());
		initialValues.put("name", company.getName());
		initialValues.put("logo", company.getLogo());
		initialValues.put("address", company.getAddress());
		// Latitude and longitude are kept as numbers and read back with getDouble.
		initialValues.put("latitude", company.getLatitude());
		initialValues.put("longitude", company.getLongitude());
		initialValues.put("phoneno1", company.getPhoneNo1());
		initialValues.put("phoneno2", company.getPhoneNo2());
		initialValues.put("mobile", company.getMobile());
		initialValues.put("email", company.getEmail());
		initialValues.put("website", company.getWebsite());
		initialValues.put("mission", company.getMission());
		initialValues.put("contact", company.getContact());
		initialValues.put("prodimage", company.getProd_img());
		initialValues.put("aboutimage  ", company.getAbout_img());
		initialValues.put("sppimage", company.getSpp_img());
		initialValues.put("eventimage", company.getEvents_img());
		initialValues.put("companyimage", company.getCompanyimg());
		initialValues.put("about", company.getAbout());

		// If the insert fails, insertRow finishes the start activity.
		dbMgr.insertRow(companyTableName, initialValues);
	}

	/**
	 * This function will get the Company details from DB
	 * 
	 * @return Company Object if present, else null
	 */
	public Company getCompanyDetails() {
		Company company = null;
		Cursor cursor = dbMgr.fetchAllRows(companyTableName, companyColumnList);

		// fetchAllRows does not position the cursor, so this move is needed before the empty check
		// and the reads.
		cursor.moveToFirst();
		if (cursor.isAfterLast()) {

			cursor.close();
			return null;
		}

		else {
			// Only this first row is mapped, and any further rows in the table are ignored.
			company = new Company();
			company.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			company.setCreated(cursor.getInt(cursor.getColumnIndex("created")));
			company.setUpdated(cursor.getInt(cursor.getColumnIndex("updated")));
			company.setName(cursor.getString(cursor.getColumnIndex("name")));
			company.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
			company.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			company.setPhoneNo1(cursor.getString(cursor
					.getColumnIndex("phoneno1")));
			company.setPhoneNo2(cursor.getString(cursor
					.getColumnIndex("phoneno2")));
			company.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
			company.setEmail(cursor.getString(cursor.getColumnIndex("email")));
			company.setWebsite(cursor.getString(cursor.getColumnIndex("website")));
			company.setMission(cursor.getString(cursor.getColumnIndex("mission")));
			company.setAbout(cursor.getString(cursor.getColumnIndex("about")));
			company.setLatitude(cursor.getDouble(cursor
					.getColumnIndex("latitude")));
			company.setLongitude(cursor.getDouble(cursor
					.getColumnIndex("longitude")));
			company.setContact(cursor.getString(cursor.getColumnIndex("contact")));
			company.setProd_img(cursor.getString(cursor
					.getColumnIndex("prodimage")));
			company.setSpp_img(cursor.getString(cursor.getColumnIndex("sppimage")));
			company.setEvents_img(cursor.getString(cursor
					.getColumnIndex("eventimage")));
			company.setAbout_img(cursor.getString(cursor
					.getColumnIndex("aboutimage")));
			company.setCompanyimg(cursor.getString(cursor
					.getColumnIndex("companyimage")));
			// The cursor is closed here, after all the reads and before the object is returned.
			cursor.close();

		}

		return company;
	}

	/**
	 * Update The Companys in DB
	 * 
	 * @param companys
	 *            List of Company Object
	 */
	public void updateCompanysToDb(List<Company> companys) {

		// Each company is inserted as a new row, but getCompanyDetails returns only one, so clear
		// the table with deleteAllRows before loading a replacement.
		for (Company company : companys)
			addcompany(company);

	}
}
