/*
 * Maps Category entities to and from the category table through a shared DatabaseManager.
 * addCategory and updateCategoryToDb insert rows. getAllCategory reads every row, getEntry finds a
 * top-level category by name, and getCategory finds one by id. Each read builds a Category from
 * the current cursor row with the same column-to-setter mapping and closes the cursor before
 * returning. Lookups return null rather than throwing when no row matches.
 */
package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.mb9.catalogue.android.entity.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryDBAccess {
	private String TAG = "CategoryDBAccess";
	private String categoryTableName = "category";
	/**
	 * The array has one element whose comma-separated text, built by concatenation, becomes the
	 * select list as it stands.
	 */
	private String categoryColumnList[] = { "ID ,name , thumbnail ,screen " +
			" , parent, children, products , Created , Updated" };
	DatabaseManager dbMgr;

	public CategoryDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	public void deleteAllRows() {
		dbMgr.deleteAllRows(categoryTableName);

	}

	/**
	 * This function will add the Category Object to SQLite DB
	 * 
	 * @param category
	 *            Category Object
	 */
	public void addCategory(Category category) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("ID", category.getId());
		initialValues.put("name", category.getName());
		// The name is also logged, so each insert writes one log line.
		Log.i("CATEGORY NAME", category.getName());
		initialValues.put("screen", category.getScreen());
		initialValues.put("children", category.getChildren());
		initialValues.put("products", category.getProducts());
		initialValues.put("created", category.getCreated());
		initialValues.put("updated", category.getUpdated());
		initialValues.put("parent", category.getParent());
		initialValues.put("thumbnail", category.getThumbnail());
		

		// A failed insert makes insertRow finish the start activity.
		dbMgr.insertRow(categoryTableName, initialValues);
	}

	/**
	 * This function will get the List of Categories from DB
	 * 
	 * @return List of Category Object
	 */
	public List<Category> getAllCategory() {
		Cursor cursor = dbMgr.fetchAllRows(categoryTableName,
				categoryColumnList);
		List<Category> list = new ArrayList<Category>();
		// An empty table returns null, not an empty list.
		cursor.moveToFirst();
		if (cursor.isAfterLast()) {

			cursor.close();
			return null;
		}

		while (!cursor.isAfterLast()) {
			Category category = new Category();
			category.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			category.setCreated(cursor.getInt(cursor.getColumnIndex("created")));
			category.setUpdated(cursor.getInt(cursor.getColumnIndex("updated")));
			category.setName(cursor.getString(cursor.getColumnIndex("name")));
			Log.i("CATEGORY NAME", cursor.getString(cursor
					.getColumnIndex("name")));
			category.setScreen(cursor.getString(cursor.getColumnIndex("screen")));
			category.setProducts(cursor.getString(cursor
					.getColumnIndex("products")));
			category.setChildren(cursor.getString(cursor
					.getColumnIndex("children")));
			category.setThumbnail(cursor.getString(cursor
					.getColumnIndex("thumbnail")));
			// parent is read as an int, and getEntry treats parent 0 as top level.
			category.setParent(cursor.getInt(cursor.getColumnIndex("parent")));
			
			list.add(category);
			cursor.moveToNext();
		}

		cursor.close();
		return list;
	}
	
	/**
	 * This function will get the top-level Category with the given name from DB
	 * 
	 * @return Category Object if present, else null
	 */
	public Category getEntry(String name) {
		Category category = null;
		// For example, getEntry("Shoes") binds the selection to name = 'Shoes' AND parent = '0',
		// so only a top-level category matches. The four-argument fetchRow has already moved to
		// the first row, which is why no moveToFirst appears here.
		Cursor cursor = dbMgr.fetchRow(categoryTableName, categoryColumnList,
				"name =? AND parent =?", new String[] {name, String.valueOf(0)} );
				
		if (cursor.isAfterLast()) {

			cursor.close();
			return null;
		}
		else
		{
			// When several top-level categories share the name, only the first row returned is
			// read.
			category = new Category();
			category.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			category.setCreated(cursor.getInt(cursor.getColumnIndex("created")));
			category.setUpdated(cursor.getInt(cursor.getColumnIndex("updated")));
			category.setName(cursor.getString(cursor.getColumnIndex("name")));
			category.setScreen(cursor.getString(cursor.getColumnIndex("screen")));
			category.setProducts(cursor.getString(cursor
					.getColumnIndex("products")));
			category.setChildren(cursor.getString(cursor
					.getColumnIndex("children")));
			category.setThumbnail(cursor.getString(cursor
					.getColumnIndex("thumbnail")));
			category.setParent(cursor.getInt(cursor.getColumnIndex("parent")));

			cursor.close();
			Log.i(TAG, "Productcategory list" + category.getChildren() );
		}
		
		return category;
	}
	
	/**
	 * This function will get the Category with the given id from DB
	 * 
	 * @return Category Object if present, else null
	 */
	public Category getCategory(int id) {
		Category category = null;
		// This selects on the id column named by DatabaseManager's ID field, with the number
		// appended to the selection text. For id 7 the selection is that column name followed by
		// =7.
		Cursor cursor = dbMgr.fetchRow(categoryTableName, categoryColumnList,
				id);
				
		// fetchRow has already moved to the first row, so repeating the move here changes nothing
		// and the empty check still holds.
		cursor.moveToFirst();
		
		// With no matching id the method returns null, just as getEntry does for an unknown name.
		if (cursor.isAfterLast()) {

			cursor.close();
			return null;
		}
		else
		{
			category = new Category();
			category.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			category.setCreated(cursor.getInt(cursor.getColumnIndex("created")));
			category.setUpdated(cursor.getInt(cursor.getColumnIndex("updated")));
			category.setName(cursor.getString(cursor.getColumnIndex("name")));
			category.setScreen(cursor.getString(cursor.getColumnIndex("screen")));
			category.setProducts(cursor.getString(cursor
					.getColumnIndex("products")));
			category.setChildren(cursor.getString(cursor
					.getColumnIndex("children")));
			category.setThumbnail(cursor.getString(cursor
					.getColumnIndex("thumbnail")));
			category.setParent(cursor.getInt(cursor.getColumnIndex("parent")));
			
			cursor.close();
			Log.i(TAG, "subcategory list" + category.getChildren() );
		}
		
		return category;
	}

	/**
	 * Update The Categories in DB
	 * 
	 * @param categories
	 *            List of Category Object
	 */
	public void updateCategoryToDb(List<Category> categories) {
		// Rows already stored are kept, so call deleteAllRows first to replace the table.
		for (Category category : categories)
			addCategory(category);

	}

	
}
