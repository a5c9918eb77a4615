/*
 * Splash screen that prepares the shared image loaders, then on a background task checks
 * connectivity and, if online, opens the shared database and runs a full sync. When the task ends
 * normally it starts AppStoreMainActivity, which later finishes this activity through the instance
 * stored in Utils. When offline, the task cancels itself and a Connection Error dialog offers to
 * exit.
 */
package com.mb9.catalogue.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.imagecacheutility.ImageLoader;
import com.mb9.catalogue.android.service.SyncManager;
import com.mb9.catalogue.android.util.Utils;
import com.mb9.catalogue.android.util.cache.ImageLoaderWithCaching;
import com.miroto.klink.R;

/**
 * Activity for loading the data on start up..
 */
public class DataLoadingActivity extends Activity {

	private ProgressDialog dialog;
	private DatabaseManager mydb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashpage);
		// The plain loader is replaced on every start, while the caching loader is kept once it
		// has been created.
		Utils.imageLoader=new ImageLoader(getApplicationContext());
		if(Utils.imageLoaderWithCache==null){
			Utils.imageLoaderWithCache=new ImageLoaderWithCaching(getApplicationContext());
		}
		// Stored so that AppStoreMainActivity and the static exit dialog can reach this activity.
		Utils.setStartActivityinstance(DataLoadingActivity.this);
		this.dialog=new ProgressDialog(DataLoadingActivity.this);
		new ProgressTask().execute((Object[]) null);
		super.onCreate(savedInstanceState);
	}

	private void doDataSync() {
		// init must come before getInstance, and the database opened here stays open for the home
		// screen, which closes it in its onBackPressed.
		DatabaseManager.init(this);
		mydb=DatabaseManager.getInstance();
		mydb.open();
		syncAllTables();
	}

	private void syncAllTables() {
		SyncManager syncManager= new SyncManager();
		syncManager.synchronizeData();
	}


	// Async task  for loading data
	public class ProgressTask extends AsyncTask{

		/**
		 * Only used for the isShowing check in onPreExecute, after which it is replaced by the
		 * dialog returned from ProgressDialog.show.
		 */
		ProgressDialog progressDialog=new ProgressDialog(getApplicationContext());

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!progressDialog.isShowing()){
				progressDialog = ProgressDialog.show(DataLoadingActivity.this, null, "Loading...", true);
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Also reached from onCancelled, where isCancelled() is true, so the exit dialog is
			// shown instead of home.
			if(!isCancelled()){
				Log.i("StartUpActivity","postexecute");
				displayHome();
			}else{
				Log.i("StartUpActivity","postexecuteelse");
				showExitDialogue();
			}

		}

		@Override
		protected Object doInBackground(Object... params) {
			if (isNetworkAvailable()) {
				doDataSync();
			}else{
				// Cancelling runs onCancelled in place of onPostExecute; onCancelled hands on to it.
				this.cancel(true);
			}
			return null;
		}

		@Override
		protected void onCancelled() {
			onPostExecute(null);
		}

	}


	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// False when there is no active network or when that network is not connected.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Static, so it builds the dialog on the activity stored in Utils rather than on this.
	 */
	private static void showExitDialogue() {
		AlertDialog.Builder alert = new AlertDialog.Builder(Utils.getStartActivityinstance());
		alert.setMessage("Connection Error");
		alert.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Utils.getStartActivityinstance().finish();
			}
		});
		alert.show();
	}


	/**
	 * Display home.
	 */

	public void displayHome(){


			// DIsplay home activity
			Intent intent = new Intent(DataLoadingActivity.this,AppStoreMainActivity.class);
			startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
