/*
 * Submits the cart as an order as soon as the screen opens. Stored customer settings and cart
 * lines are encoded into JSON and posted on a background AsyncTask, and the server's JSON reply
 * decides the message shown. If no settings are stored, a dialog sends the user to the settings
 * screen for a result, and onActivityResult retries the post once settings exist. The background
 * post stores the HTTP reply in the response field, which onPostExecute reads on the UI thread
 * before clearing the cart.
 */
package com.mb9.catalogue.android.activities.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.mb9.catalogue.android.activities.setting.SettingsModuleActivity;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.SettingsDBAccess;
import com.mb9.catalogue.android.entity.CheckoutOrder;
import com.mb9.catalogue.android.entity.Product;
import com.mb9.catalogue.android.entity.Setting;
import com.mb9.catalogue.android.service.ProductManager;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCheckoutActivity extends Activity {
	/**
	 * Written by sendDataToServer on the worker thread and read in onPostExecute; it stays
	 * unchanged if the request throws.
	 */
	HttpResponse response;
	CheckoutOrder order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.product_checkout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		sendDataToServerAndClearCart();

	}

	private void sendDataToServerAndClearCart() {
		SettingsDBAccess dbAccess = new SettingsDBAccess(DatabaseManager.getInstance());
		Setting setting = dbAccess.getSetting();
		// With settings the order is posted at once; without them the fallback text is shown and
		// the user is asked to enter details.
		if (setting != null) {
			JSONObject customerObject = encodeData(setting);
			new SendCheckoutToServer().execute(customerObject);
		} else {
			((TextView) findViewById(R.id.textview3)).setText(R.string.checkout_body2);
			getDataFromSetting();
		}
	}

	/**
	 * this method will be used to clear the cart
	 */
	private void ClearCart() {
		ProductManager.cartlist.clear();
	}

	/**
	 * This method will request for email id
	 */
	private void getDataFromSetting() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("To complete this operation, Please Enter your email id");
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The request code from Utils isn't checked in onActivityResult, which retries on
				// any return.
				startActivityForResult(new Intent(ProductCheckoutActivity.this, SettingsModuleActivity.class),
						Utils.getDefaultRequestCode());
			}

		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			// Cancel only shows the fallback text, and nothing is posted.
			public void onClick(DialogInterface dialog, int whichButton) {
				((TextView) findViewById(R.id.textview3)).setText(R.string.checkout_body2);
			}
		});
		alert.show();
	}

	/**
	 * Setting data to create json object for posting
	 */
	private JSONObject encodeData(Setting setting) {
		// Builds
		// {"customer":{"name","email","phone","address","postcode"},"orders":[{"product":id,"qty":n},...]},
		// so two cart lines give a two-element orders array.
		JSONObject customerObject = new JSONObject();
		try {
			JSONObject jobject = new JSONObject();
			jobject.put("name", setting.getName());
			jobject.put("email", setting.getEmailid());
			jobject.put("phone", setting.getPhone());
			jobject.put("address", setting.getAddress());
			jobject.put("postcode", setting.getPostcode());
			customerObject.put("customer", jobject);
			JSONArray productsarray = new JSONArray();
			for (Product product : ProductManager.cartlist) {
				JSONObject productEntry = new JSONObject();
				productEntry.put("product", product.getId());
				productEntry.put("qty", product.getQty());
				productsarray.put(productEntry);
			}
			customerObject.put("orders", productsarray);
			return customerObject;

		} catch (JSONException e) {
			// On a JSON error the partly filled object is returned rather than null, so the caller
			// always gets an object.
			return customerObject;
		}

	}

	/* Posts json object to server and receives response */
	private void sendDataToServer(JSONObject customerObject) {
		HttpClient client = new DefaultHttpClient();
		// Only the connection is limited to 10,000 ms; the wait for a reply keeps the client
		// default.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		try {
			HttpPost post = new HttpPost(Utils.getPostUrl());
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			// The whole JSON is sent URL-encoded as a single form field named "orderparameters".
			nameValuePairs.add(new BasicNameValuePair("orderparameters", customerObject.toString()));
			Log.i("CART ORDER", new UrlEncodedFormEntity(nameValuePairs).toString());
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			this.response = client.execute(post);
		} catch (Exception ex) {
			Log.w("error", "connection failed");
			// This runs on the AsyncTask worker thread, so the toast is posted to the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ProductCheckoutActivity.this, "Order not placed due to connection error", Toast.LENGTH_LONG).show();
				}
			});
			ex.printStackTrace();
		}
	}

	/**
	 * Processing response from server
	 */
	private void checkResponseFromServer(HttpResponse response) {
		BufferedReader reader;
		try {
			JSONObject jsonResponse;
			if (response != null) {
				InputStream in = response.getEntity().getContent();
				reader = new BufferedReader(new InputStreamReader(in));
				StringBuffer buffer = new StringBuffer();
				String line = "";
				// Lines are joined without separators before parsing.
				while ((line = reader.readLine()) != null) {
					buffer.append(line);
				}

				in.close();
				jsonResponse = new JSONObject(buffer.toString());
				// getString throws if "status", "message" or "debug" is missing, and the catch
				// below then leaves the text view as it was.
				Log.i("Status", jsonResponse.getString("status"));
				Log.i("Status", jsonResponse.getString("message"));
				Log.i("Status", jsonResponse.getString("debug"));
				TextView text = (TextView) findViewById(R.id.textview3);
				// Only the exact status "SUCC" counts as success; any other status shows message
				// and debug joined without a space.
				if (jsonResponse.getString("status").equals("SUCC")) {
					text.setText(R.string.checkout_body1);
				} else {
					text.setText(jsonResponse.getString("message") + jsonResponse.getString("debug"));
				}
			}
		} catch (Exception ignore) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request code or result, and posts only if settings are now stored.
		super.onActivityResult(requestCode, resultCode, data);
		SettingsDBAccess dbAccess = new SettingsDBAccess(DatabaseManager.getInstance());
		Setting setting = dbAccess.getSetting();
		if (setting != null) {
			JSONObject customerObject = encodeData(setting);
			new SendCheckoutToServer().execute(customerObject);

		}

	}

	public void goHome(View view) {
		Utils.goHome(this);
	}

	public void goBack(View view) {
		startActivity(new Intent(this, ProductCartActivity.class));
	}

	public void onBackPressed() {
		// super finishes this activity, then the home screen is started.
		super.onBackPressed();
		Utils.goHome(this);
	}

	/**
	 * Its parameter is the encoded order; the progress and result values aren't used.
	 */
	public class SendCheckoutToServer extends AsyncTask<JSONObject, Integer, Integer> {

		/**
		 * This initial dialog is never shown, because onPreExecute replaces it with one tied to
		 * the activity.
		 */
		ProgressDialog progressDialog = new ProgressDialog(getApplicationContext());

		@Override
		protected void onPreExecute() {
			if (!progressDialog.isShowing())
				progressDialog = ProgressDialog.show(ProductCheckoutActivity.this, null,
						"Processing Checkout Request...", true);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			// Runs on the UI thread, so reading the response field and updating views here is
			// allowed. The cart is cleared after every attempt, whatever the reply.
			checkResponseFromServer(response);
			ClearCart();
			super.onPostExecute(result);
		}

		@Override
		protected Integer doInBackground(JSONObject... params) {
			// Only the first argument is posted.
			sendDataToServer(params[0]);
			return null;
		}
	}

}
