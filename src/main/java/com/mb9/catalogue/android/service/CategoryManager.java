package com.mb9.catalogue.android.service;

import android.app.Activity;
import android.content.Intent;

import com.mb9.catalogue.android.activities.category.ProductCategoryListingActivity;
import com.mb9.catalogue.android.dataaccess.CategoryDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.entity.Category;
import com.mb9.catalogue.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryManager {
	
	
	/**
	 * Deletion runs after parsing, so a failed download or bad JSON leaves the category table as
	 * it was.
	 */
	public void syncData(String url) {
		
		StringBuffer data = Utils.getData(url);
		//nothing to sync if the download failed
		if (data == null) {
			return;
		}
		String categoryData = data.toString();
		CategoryDBAccess categoryDbAccess = new CategoryDBAccess(DatabaseManager.getInstance());
		List<Category> category = getCategory(categoryData);
		//a body that fails to parse leaves the table untouched
		if (category == null) {
			return;
		}
		categoryDbAccess.deleteAllRows();
		categoryDbAccess.updateCategoryToDb(category);
	}
	
	/**
	 * On a parse error null is returned in place of a partial list.
	 */
	private List<Category> getCategory(String categoryData) {
        List<Category> categoryList = new ArrayList<Category>();
        try {
            JSONArray array = new JSONArray(categoryData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                Category category = getCategory(jObject);
                categoryList.add(category);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
		return categoryList;
	}

	/**
	 * A missing key stops assignment there; later fields such as Created and Updated keep their
	 * defaults and the partial category is still added.
	 */
	private Category getCategory(JSONObject jObject)  {
        Category category = new Category();
        try {
        	category.setId(jObject.getInt("id"));
        	category.setName(jObject.getString("name"));
        	category.setThumbnail(jObject.getString("thumbnail"));
        	category.setScreen(jObject.getString("screen"));
        	category.setParent(jObject.getInt("parent"));
        	category.setChildren(jObject.getString("children"));
        	category.setProducts(jObject.getString("products"));
        	category.setCreated(jObject.getInt("Created"));
        	category.setUpdated(jObject.getInt("Updated"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return category;
	}

	/**
	 * The products module index opens "Product Catalog"; any other index opens "Special Product
	 * Packages". The name passed as an extra is the same string used to look up the ID.
	 */
	public void startActivity(int index) {
		Activity homeactivity = Utils.getHomeActivityinstance();
		Intent intent = new Intent(homeactivity, ProductCategoryListingActivity.class);
		int ID;
		if(index==ModuleManager.PRODUCTS_MODULE_INDEX)
		{
			 ID = getSubCategoryId("Product Catalog");
			 intent.putExtra("Name", "Product Catalog");
		}
		else
		{
			ID = getSubCategoryId("Special Product Packages");
			intent.putExtra("Name", "Special Product Packages");			
		}
		intent.putExtra("ID", ID);
		homeactivity.startActivity(intent);
	}

	/**
	 * Looks up the category whose entry matches the given name and returns its id.
	 */
	private int getSubCategoryId(String name) {
		CategoryDBAccess categoryDbAccess = new CategoryDBAccess(DatabaseManager.getInstance());
		Category category = categoryDbAccess.getEntry(name);
		return category.getId();
	}
}
