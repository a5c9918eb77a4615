/*
 * Maps Product objects to and from rows of the "products" table through the shared
 * DatabaseManager. addProduct inserts one row and updateProductsToDb repeats it for a list.
 * getAllProducts returns only the rows of one category, using a where clause passed to
 * fetchAllRows. deleteAllRows is the only removal.
 */
package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;

import com.mb9.catalogue.android.entity.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductsDBAccess {
	DatabaseManager dbMgr;
	private String productsTableName = "products";
	private String[] productsColumnList = new String[] { "ID ,category,created , updated ,price  , shortdesc, desc, name , image , thumbnail" };

	public ProductsDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	public void deleteAllRows() {
		dbMgr.deleteAllRows(productsTableName);
	}
	
	public void addProduct(Product product) {
		ContentValues values = new ContentValues();
		
		values.put("ID",product.getId());
		values.put("name",product.getName());
		values.put("price",product.getPrice());
		values.put("shortdesc",product.getShortdesc());
		values.put("desc",product.getDesc());
		values.put("created",product.getCreated());
		values.put("updated",product.getUpdated());
		values.put("image",product.getImage());
		values.put("thumbnail",product.getThumbnail());
		values.put("category",product.getCategory());
		
		dbMgr.insertRow(productsTableName, values);
		
	}
	
	/**
	 * Returns null, not an empty list, when no product has the given category.
	 */
	public List<Product> getAllProducts(int categoryId)
	{
		List<Product> list=new ArrayList<Product>();
		// Builds the filter by concatenating the int, so category 7 gives "category=7"; an int can
		// only add digits and a minus sign.
		String where="category="+categoryId;
		Cursor c=dbMgr.fetchAllRows(productsTableName, productsColumnList,where);
		c.moveToFirst();
		if (c.isAfterLast()==false) {
			for(;;) {
				if (c.isAfterLast()) break;
				Product product=new Product();
				product.setId(c.getInt(c.getColumnIndex("ID")));
				product.setCategory(c.getInt(c.getColumnIndex("category")));
				product.setCreated(c.getInt(c.getColumnIndex("created")));
				product.setUpdated(c.getInt(c.getColumnIndex("updated")));
				product.setName(c.getString(c.getColumnIndex("name")));
				product.setDesc(c.getString(c.getColumnIndex("desc")));
				product.setImage(c.getString(c.getColumnIndex("image")));
				product.setShortdesc(c.getString(c.getColumnIndex("shortdesc")));
				product.setThumbnail(c.getString(c.getColumnIndex("thumbnail")));
				// Price is read as a float, matching the value addProduct stores from getPrice.
				product.setPrice(c.getFloat(c.getColumnIndex("price")));
				
				list.add(product);
				c.moveToNext();
			}
			c.close();
			return list;
		}
		c.close();
		return null;
	}
	/**
	 * Adds each product in list order; existing rows stay unless deleteAllRows ran first.
	 */
	public void updateProductsToDb(List<Product> productList) {
		Iterator<Product> listIterator = productList.iterator();

		while (listIterator.hasNext()) {
			addProduct(listIterator.next());
		}
	}
}
