/*
 * Shows the products of one category in a list, titled by the "Name" extra and loaded from the
 * database by the "CategoryID" extra, and opens ProductActivity for a tapped row.
 * setProductListView does the loading, the adapter setup and the click wiring; onCreate calls it
 * after the custom title setup, and onRestart calls it again. The tapped product's fields go to
 * ProductActivity as extras through getIntentForProduct. The static overload of
 * getIntentForProduct reads the shared products list by position, so it sees whichever listing
 * loaded last.
 */
package com.mb9.catalogue.android.activities.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.adaptors.products.ProductsCompleteListAdapter;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.ProductsDBAccess;
import com.mb9.catalogue.android.entity.Product;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.util.ArrayList;
import java.util.List;

public class ProductsListingActivity extends Activity {
	/**
	 * Static so the static getIntentForProduct can read it by position; each listing screen
	 * replaces it, and onRestart refills it for a screen that comes back.
	 */
	public static List<Product> products = new ArrayList<Product>();
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        // The custom title must be requested before setContentView, and setFeatureInt must come
        // after it; Android rejects a feature request made after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.products_list);	 
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		setProductListView(); 
	}
	private void setProductListView(){
		// The extras must be present, since the title and category id are read from them without a
		// check; a start without extras fails at the setText call below.
		Bundle extras = getIntent().getExtras();
		listView = (ListView)this.findViewById(R.id.productlist);
		TextView text=(TextView)this.findViewById(R.id.textview1);
		text.setText(extras.getString("Name"));
		// Bundle.getInt gives 0 when "CategoryID" is absent, so a missing id loads the rows for
		// category 0.
		products=getAllProductsFromDb(extras.getInt("CategoryID"));
		listView.setAdapter(new ProductsCompleteListAdapter(this,products));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Log.i("PRODUCTITEM", "onListItemClick: "+position);
				// Reads the shared static list, which holds this screen's rows since onCreate or
				// onRestart.
				Intent myIntent=getIntentForProduct(products.get(position),position);			
				startActivity(myIntent);
				
			}

		
		});		
	}
	/**
	 * Another listing may have replaced the static products meanwhile, so this screen's rows are
	 * rebuilt from its own intent when the user comes back.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		setProductListView();
	}
	/**
	 * Builds the detail intent from the given product rather than from the static list; "Index" is
	 * the row's position in this screen's list.
	 */
	protected Intent getIntentForProduct(Product product, int position) {
		Intent myIntent = new Intent(ProductsListingActivity.this, ProductActivity.class);	
		myIntent.putExtra("ID", product.getId());
		myIntent.putExtra("Title", product.getName());
		myIntent.putExtra("Image", product.getImage());
		myIntent.putExtra("Desc", product.getDesc());
		myIntent.putExtra("Price", product.getPrice());
		myIntent.putExtra("Index", position);
		Log.i("Index is ","index"+position);
		return myIntent;
	}
	/**
	 * Fills the caller's intent with the same six extras as the instance overload, read from the
	 * static list; position must be below products.size(), or get throws
	 * IndexOutOfBoundsException.
	 */
	public static Intent getIntentForProduct(int position, Intent myIntent){
		 myIntent.putExtra("ID", products.get(position).getId());
		 myIntent.putExtra("Title", products.get(position).getName());
		 myIntent.putExtra("Image", products.get(position).getImage());
		 myIntent.putExtra("Desc", products.get(position).getDesc());
		 myIntent.putExtra("Price",products.get(position).getPrice());
		 myIntent.putExtra("Index", position);
		 Log.i("Index is ","index"+position);
		return myIntent;
	}
	/**
	 * Starts a new AppStoreMainActivity instead of finishing, so this screen stays on the back
	 * stack.
	 */
	public void goBack(View view){
    	Intent myIntent = new Intent(ProductsListingActivity.this, AppStoreMainActivity.class);
    	startActivity(myIntent);
    }	
    public void goHome(View view){
    	Utils.goHome(this);
    }    
    /**
     * Opens a fresh ProductsDBAccess over the shared DatabaseManager instance on each load.
     */
    private List<Product> getAllProductsFromDb(int ID){
      	ProductsDBAccess productsDbAccess=new ProductsDBAccess(DatabaseManager.getInstance());
      	return productsDbAccess.getAllProducts(ID);      	
      }	
}
