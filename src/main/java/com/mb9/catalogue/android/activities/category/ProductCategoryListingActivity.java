/*
 * Lists the entries under one category in a grid, taken either from the category's comma-separated
 * child ids or, when the intent's "screen" flag is set, from a JSON array of typed entries in the
 * category's screen field. getSubcategories turns the intent's ID into a static list of type/id
 * rows, and only after it runs is the grid adapter created. The static accessors then turn a row
 * position into a category or news record, depending on the row's type. Because the rows and title
 * are static, the listing loaded last is the one every accessor reads.
 */
package com.mb9.catalogue.android.activities.category;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.mb9.catalogue.android.adaptors.products.ProductCategoryListAdapter;
import com.mb9.catalogue.android.dataaccess.CategoryDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.NewsDBAccess;
import com.mb9.catalogue.android.entity.Category;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProductCategoryListingActivity extends Activity
{
	/**
	 * Rows shown by the grid, filled by getSubcategories; static so the adapter can read them
	 * through the static accessors. They hold the last listing opened, so onRestart refills them
	 * for a screen that comes back.
	 */
	static List<screen> subCategoryList;
	/**
	 * Title of the listing loaded last, set from the intent's "Name" extra and returned by
	 * getName.
	 */
	static String name;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.productscategory);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		Bundle extras = getIntent().getExtras();

		TextView titleView = (TextView) findViewById(R.id.text1view);
		name = getIntent().getExtras().getString("Name");
		titleView.setText(name);
		// Rows are loaded before the adapter is created below, so it is built over this listing's
		// rows.
		getSubcategories(extras.getInt("ID"));

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ProductCategoryListAdapter(this));
	}

	/**
	 * Another listing may have replaced the static rows and name meanwhile, so they are rebuilt
	 * from this screen's own intent when the user comes back.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		name = getIntent().getExtras().getString("Name");
		getSubcategories(getIntent().getExtras().getInt("ID"));
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ProductCategoryListAdapter(this));
	}

	/**
	 * Method to get the sub category list for the selected category
	 * 
	 * @param ID
	 *            ID of the selected category
	 */
	private void getSubcategories(int ID)
	{
		// A new list is made on every call, so a failed lookup leaves only the rows added before
		// the failure, not the previous screen's rows.
		subCategoryList = new ArrayList<screen>();
		CategoryDBAccess categoryDbAccess = null;
		try
		{
			categoryDbAccess = new CategoryDBAccess(
					DatabaseManager.getInstance());
			Category category = categoryDbAccess.getCategory(ID);

			// Bundle.getBoolean gives false when the "screen" extra is absent, so that case takes
			// the child-id path.
			if( getIntent().getExtras().getBoolean("screen"))
			{
				// Each element's "value" is a string parsed to an int:
				// [{"type":"article","value":"12"}] yields one row of type "article" and id 12.
				JSONArray screenarray = new JSONArray(category.getScreen());

				for( int i = 0; i < screenarray.length(); i++ )
				{
					screen tempscreen = new screen();
					tempscreen.type = screenarray.getJSONObject(i).getString(
							"type");
					tempscreen.value = Integer.parseInt(screenarray
							.getJSONObject(i).getString("value"));
					// Adding at index i on a list of size i appends, so rows keep the source
					// order.
					subCategoryList.add(i, tempscreen);
					Log.i("cat IDS screen", "" + tempscreen.value);
				}
			}
			else
			{
				Log.i("cat IDS", "");
				// Children are a comma-separated id list: "4,7,9" gives three "category" rows with
				// ids 4, 7 and 9, and an id with spaces around it fails Integer.parseInt.
				String[] ids = category.getChildren().split(",");
				Log.i("cat IDS", "" + ID);

				for( int i = 0; i < ids.length; i++ )
				{
					screen tempscreen = new screen();
					tempscreen.type = "category";
					tempscreen.value = Integer.parseInt(ids[i]);
					subCategoryList.add(i, tempscreen);
					Log.i("cat IDS", "" + tempscreen.value);
				}
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Makes one database lookup per id, in order; a non-numeric id throws NumberFormatException to
	 * the caller.
	 */
	private List<Category> getProductCategoryList(String[] productCategoryIds)
	{
		CategoryDBAccess categoryDbAccess = new CategoryDBAccess(
				DatabaseManager.getInstance());

		List<Category> productCategoryList = new ArrayList<Category>();
		for( int i = 0; i < productCategoryIds.length; i++ )
		{
			Category category = categoryDbAccess.getCategory(Integer
					.parseInt(productCategoryIds[i]));
			productCategoryList.add(category);
		}
		return productCategoryList;
	}

	/**
	 * Treats the row's id as a category id whatever the row's type; position must be within
	 * productSubCategoryCount.
	 */
	public static Category getSubCategory(int position)
	{
		CategoryDBAccess categoryDbAccess = new CategoryDBAccess(
				DatabaseManager.getInstance());

		return categoryDbAccess.getCategory(subCategoryList.get(position).value);
	}
	
	/**
	 * True only for rows whose type is exactly "article"; such ids refer to news records.
	 */
	public static boolean checkNews(int position)
	{
		return subCategoryList.get(position).type.equals("article");
	}

	public static int productSubCategoryCount()
	{
		return subCategoryList.size();
	}

	public void goHome(View v)
	{
		Utils.goHome(this);
	}

	public static String getName()
	{
		return name;
	}

	/**
	 * Article rows read the news thumbnail and every other type the category thumbnail, with a new
	 * data-access object and one query per call.
	 */
	public static String getImage(int position)
	{
		String toreturn;
		if( subCategoryList.get(position).type.equals("article") )
		{
			NewsDBAccess newsDbAccess = new NewsDBAccess(
					DatabaseManager.getInstance());
			toreturn = newsDbAccess.getNews(subCategoryList.get(position).value).getThumbnail();
		}
		else
		{
			CategoryDBAccess categoryDbAccess = new CategoryDBAccess(DatabaseManager.getInstance());
			toreturn = categoryDbAccess.getCategory(subCategoryList.get(position).value).getThumbnail();
		}

		return toreturn;
	}

	/**
	 * Article rows give the news title and every other type the category name.
	 */
	public static String getTitle(int position)
	{
		String toreturn;
		if( subCategoryList.get(position).type.equals("article") )
		{
			NewsDBAccess newsDbAccess = new NewsDBAccess(
					DatabaseManager.getInstance());
			toreturn = newsDbAccess.getNews(subCategoryList.get(position).value).getTitle();
		}
		else
		{
			CategoryDBAccess categoryDbAccess = new CategoryDBAccess(DatabaseManager.getInstance());
			toreturn = categoryDbAccess.getCategory(subCategoryList.get(position).value).getName();
		}

		return toreturn;
	}

	/**
	 * Returns the raw row id without checking the type, so callers should check checkNews first.
	 */
	public static int getNewsId(int position)
	{
		return subCategoryList.get(position).value;
	}

	/**
	 * One grid entry: type is "category" on the child-id path or any string the JSON gives, and
	 * value is the record id.
	 */
	class screen
	{
		String type;
		int value;
	}
}
