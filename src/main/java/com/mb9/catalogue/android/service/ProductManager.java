/*
 * Fetches a JSON array of products, maps each to a Product, and replaces the product table with
 * that list; it can also open the product listing screen. syncData calls getProducts, which calls
 * getProduct per element, and writes only a non-null list. The class also holds cartlist, a static
 * list that syncing never reads or changes.
 */
package com.mb9.catalogue.android.service;

import android.app.Activity;
import android.content.Intent;

import com.mb9.catalogue.android.activities.product.ProductsListingActivity;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.ProductsDBAccess;
import com.mb9.catalogue.android.entity.Product;
import com.mb9.catalogue.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductManager {
	
	/**
	 * Static, so one list is shared by every ProductManager and by any class that reaches it.
	 * Replacing products in the database leaves the items already in this list untouched.
	 */
	public static List<Product> cartlist=new ArrayList<Product>();
	
	/**
	 * Products are replaced only once the new array is parsed, so a failed download or bad JSON
	 * leaves the product table as it was.
	 */
	public void syncData(String url) {
		
		StringBuffer data = Utils.getData(url);
		//nothing to sync if the download failed
		if (data == null) {
			return;
		}
		String productsData = data.toString();
		ProductsDBAccess productsDbAccess = new ProductsDBAccess(DatabaseManager.getInstance());
		List<Product> products = getProducts(productsData);
		//a body that fails to parse leaves the table untouched
		if (products == null) {
			return;
		}
		productsDbAccess.deleteAllRows();
		productsDbAccess.updateProductsToDb(products);
	}
	
	private List<Product> getProducts(String productsData) {
        List<Product> products = new ArrayList<Product>();
        try {
            // A non-array body or a non-object element returns null. Errors inside getProduct are
            // caught there, so a bad field never discards the list.
            JSONArray array = new JSONArray(productsData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                Product product = getProduct(jObject);	
				products.add(product);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
		return products;
	}

	private Product getProduct(JSONObject jObject)  {
		Product product = new Product();
		try {
			// price is read as a double and category as an int. The first missing or unconvertible
			// key skips every setter after it.
			product.setId(jObject.getInt("id"));
			product.setName(jObject.getString("name"));
			product.setThumbnail(jObject.getString("thumbnail"));
			product.setImage(jObject.getString("image"));
			product.setPrice(jObject.getDouble("price"));
			product.setShortdesc(jObject.getString("shortdesc"));
			product.setDesc(jObject.getString("description"));
			product.setCategory(jObject.getInt("category"));
			product.setCreated(jObject.getInt("Created"));
			product.setUpdated(jObject.getInt("Updated"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return product;
	}

	public void startActivity() {
		Activity homeactivity = Utils.getHomeActivityinstance();
		Intent intent = new Intent(homeactivity, ProductsListingActivity.class);
		homeactivity.startActivity(intent);
	}

}
