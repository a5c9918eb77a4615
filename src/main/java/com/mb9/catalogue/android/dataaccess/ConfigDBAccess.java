package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;

import com.mb9.catalogue.android.entity.AppConfig;
import com.mb9.catalogue.android.entity.ModuleConfig;

import java.util.HashMap;
import java.util.Map;

public class ConfigDBAccess {

	private String appConfigTableName = "application_configuration";
	/**
	 * The table holds at most one row, because setAppConfig clears it before each insert.
	 */
	private String appConfigColumnList[] = { "timestamp" }; // for application
															// configuration
	
	private String moduleConfigTableName = "module_configuration";
	private String moduleConfigColumnList[] = { "name", "data_url",
			"timestamp" };

	DatabaseManager dbMgr;

	public ConfigDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	/**
	 * This function will get the Last timestamp of Application Configurations
	 * from The DB
	 * 
	 * @return AppConfig Object
	 */
	public AppConfig getAppConfig() {

		AppConfig appConfig = null;
		Cursor cursor = dbMgr.fetchAllRows(appConfigTableName,
				appConfigColumnList);

		// fetchAllRows does not move the cursor, but a fresh cursor over zero rows is both
		// before-first and after-last, so this check is true only for an empty table.
		if (cursor.isAfterLast()) {
			cursor.close();
			return null;
		}

		appConfig = new AppConfig();
		cursor.moveToFirst();
		// Index 0 is "timestamp", the only column requested.
		appConfig.setTimestamp(cursor.getLong(0));
		cursor.close();

		return appConfig;
	}

	/**
	 * This function will set the Application Configurations to SQLite DB
	 * 
	 * @param appConfig
	 *            AppConfig Object
	 */
	public void setAppConfig(AppConfig appConfig) {

		ContentValues initialValues = new ContentValues();
		initialValues.put("timestamp", appConfig.getTimestamp());
		// Deleting before inserting keeps exactly one timestamp row.
		dbMgr.deleteAllRows(appConfigTableName);
		dbMgr.insertRow(appConfigTableName, initialValues);
	}

	/**
	 * This function will get the List of Module Configurations from DB
	 * 
	 * @return List of ModuleConfig Object
	 */
	public Map<String, ModuleConfig> getModuleConfigurations() {
		Cursor cursor = dbMgr.fetchAllRows(moduleConfigTableName,
				moduleConfigColumnList);
		Map<String, ModuleConfig> list = new HashMap<String, ModuleConfig>();
		cursor.moveToFirst();
		// An empty table returns null instead of an empty map.
		if (cursor.isAfterLast()) {
			cursor.close();
			return null;
		}
		while (!cursor.isAfterLast()) {

			ModuleConfig moduleData = new ModuleConfig();
			String modName = cursor.getString(cursor.getColumnIndex("name"));
			moduleData.setName(modName);
			moduleData.setDataURL(cursor.getString(cursor
					.getColumnIndex("data_url")));
			moduleData.setTimestamp(cursor.getLong(cursor
					.getColumnIndex("timestamp")));
			// Rows with the same name overwrite each other, so only the last one read is kept.
			list.put(modName, moduleData);

			cursor.moveToNext();
		}

		cursor.close();
		return list;
	}

	/**
	 * This function will get a Module Configuration from DB
	 * 
	 * @param moduleName
	 *            The Name of the Module for the Module Configurations needed
	 * @return ModuleConfig Object if present, else null
	 */
	public ModuleConfig getModuleConfiguration(String moduleName) {
		Cursor c = dbMgr.fetchRow(moduleConfigTableName,
				moduleConfigColumnList, "name = ?", new String[] { moduleName });
		ModuleConfig moduleData = null;
		c.moveToFirst();
		if (!c.isAfterLast()) {
			moduleData = new ModuleConfig();
			moduleData.setName(c.getString(c.getColumnIndex("name")));
			moduleData.setDataURL(c.getString(c.getColumnIndex("data_url")));
			moduleData.setTimestamp(c.getLong(c.getColumnIndex("timestamp")));
		}

		c.close();
		return moduleData;
	}

	/**
	 * Update Module Configurations in DB
	 * 
	 * @param moduleDataConfig
	 *            ModuleConfig Object to update
	 */
	public void updateModuleConfiguration(ModuleConfig moduleDataConfig) {
		// This is an upsert: it inserts when no row has this name and otherwise updates every row
		// with that name.
		ModuleConfig mConfig = getModuleConfiguration(moduleDataConfig
				.getName());
		if (mConfig == null) {
			insertModuleConfiguration(moduleDataConfig);
		} else {
			ContentValues cv = new ContentValues();
			cv.put("name", moduleDataConfig.getName());
			cv.put("data_url", moduleDataConfig.getDataURL());
			cv.put("timestamp", moduleDataConfig.getTimestamp());
			dbMgr.updateRow(moduleConfigTableName, cv, " name =  ?",
					new String[] { moduleDataConfig.getName() });
		}
	}

	private void insertModuleConfiguration(ModuleConfig moduleDataConfig) {
		ContentValues cv = new ContentValues();
		cv.put("name", moduleDataConfig.getName());
		cv.put("data_url", moduleDataConfig.getDataURL());
		cv.put("timestamp", moduleDataConfig.getTimestamp());
		dbMgr.insertRow(moduleConfigTableName, cv);
	}
}
