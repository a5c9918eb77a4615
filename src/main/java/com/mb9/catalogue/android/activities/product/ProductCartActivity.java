/*
 * Shows the shared ProductManager.cartlist with a running total, and sends checkout to the
 * settings screen when no customer details are stored. The total TextView is held in a static
 * field so the static updateTotalValue can change a quantity and refresh the total without an
 * activity reference. onRestart rebuilds the list and total so changes made while another screen
 * was on top appear.
 */
package com.mb9.catalogue.android.activities.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.mb9.catalogue.android.activities.setting.SettingsModuleActivity;
import com.mb9.catalogue.android.adaptors.products.ProductsCartListAdapter;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.SettingsDBAccess;
import com.mb9.catalogue.android.entity.Product;
import com.mb9.catalogue.android.entity.Setting;
import com.mb9.catalogue.android.service.ProductManager;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.text.DecimalFormat;

public class ProductCartActivity extends Activity {
	/**
	 * Must be assigned by setViewContent before updateTotalValue is called.
	 */
	static TextView total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// setViewContent calls setContentView, so it sits between requestWindowFeature and
		// setFeatureInt as the window requires.
		setViewContent();
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
	}
	private void setViewContent(){
		setContentView(R.layout.product_cart);
		ListView lv = (ListView) findViewById(R.id.productlist);
		lv.setAdapter(new ProductsCartListAdapter(this, ProductManager.cartlist));
		Log.i("Cart size", "" + ProductManager.cartlist.size());
		total = (TextView) findViewById(R.id.price);
		// The "####0.00" pattern always shows two decimals, so 7.5 becomes "S$ 7.50" and an empty
		// cart shows "S$ 0.00".
		total.setText("S$ " + new DecimalFormat("####0.00").format(getTotoalValue()));
	}

	/**
	 * Sums price times quantity over the cart; for example, 2.50 x 3 plus 1.00 x 1 gives 8.50.
	 */
	public static double getTotoalValue() {
		double totalValue = 0;
		for (Product product : ProductManager.cartlist) {
			Log.i("totalValue", "" + product.getPrice() + product.getQty());
			totalValue += product.getPrice() * product.getQty();
		}
		Log.i("totalValue", "" + totalValue);
		return totalValue;
	}

	public static void updateTotalValue(int position, int qty) {
		// The quantity is set first and the entry is removed when it reaches zero, so later
		// positions shift down by one.
		ProductManager.cartlist.get(position).setQty(qty);
		if (qty == 0) {
			ProductManager.cartlist.remove(position);
		}
		total.setText("S$ " + new DecimalFormat("####0.00").format(getTotoalValue()));
	}

	public void goBack(View view) {
		finish();
	}

	public void chooseMoreProducts(View view) {
		Utils.goHome(this);
	}

	public void checkoutProducts(View view) {
		getDataFromSetting();
	}

	private void getDataFromSetting() {
		SettingsDBAccess dbAccess = new SettingsDBAccess(DatabaseManager.getInstance());
		Setting setting = dbAccess.getSetting();
		// With no stored setting the user goes to settings and this screen finishes; otherwise the
		// checkout screen opens.
		if (setting == null) {
			Log.i("Settings", " has no data");
			startActivity(new Intent(ProductCartActivity.this, SettingsModuleActivity.class));
			finish();
		} else {
			startActivity(new Intent(ProductCartActivity.this, ProductCheckoutActivity.class));
		}
	}
	
	

	public void goHome(View view) {
		Utils.goHome(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		ListView lv = (ListView) findViewById(R.id.productlist);
		lv.setAdapter(new ProductsCartListAdapter(this, ProductManager.cartlist));
		total.setText("S$ " + new DecimalFormat("####0.00").format(getTotoalValue()));
	}
}
