/*
 * Stores and reads a single Setting record in the "settings" table through the shared
 * DatabaseManager. updateSettingsToDb just inserts through addsetting, and getSetting reads the
 * first row back.
 */
package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;

import com.mb9.catalogue.android.entity.Setting;

public class SettingsDBAccess {
	DatabaseManager dbMgr;
	private String settingsTableName = "settings";
	private String[] settingsColumnList = new String[] { "ID  ,emailid ","name","address","postcode","phone" };

	public SettingsDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	public void deleteAllRows() {
		dbMgr.deleteAllRows(settingsTableName);
	}
	
	/**
	 * No ID is put, unlike the other tables, so the row is stored with only the five contact
	 * fields.
	 */
	public void addsetting(Setting setting) {
		ContentValues values = new ContentValues();
		
		values.put("emailid",setting.getEmailid());
		values.put("name",setting.getName());
		values.put("address",setting.getAddress());
		values.put("postcode",setting.getPostcode());
		values.put("phone",setting.getPhone());
		
		
		dbMgr.insertRow(settingsTableName, values);
		
	}
	
	/**
	 * Reads only the first row even if several were inserted, and returns null when the table is
	 * empty.
	 */
	public Setting getSetting()
	{
		Setting setting;
		Cursor c=dbMgr.fetchAllRows(settingsTableName, settingsColumnList);
		c.moveToFirst();
		if (c.isAfterLast()==false) {
				setting=new Setting();
				setting.setEmailid(c.getString(c.getColumnIndex("emailid")));
				setting.setName(c.getString(c.getColumnIndex("name")));
				setting.setAddress(c.getString(c.getColumnIndex("address")));
				setting.setPhone(c.getString(c.getColumnIndex("phone")));
				setting.setPostcode(c.getString(c.getColumnIndex("postcode")));
				
				c.close();
				return setting;
		}
		else
		{
			c.close();
			setting=null;
		}
		return setting;
	}
	public void updateSettingsToDb(Setting setting) {
		addsetting(setting);
	}
}
