package com.mb9.catalogue.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.activities.DataLoadingActivity;
import com.mb9.catalogue.android.activities.product.ProductCartActivity;
import com.mb9.catalogue.android.imagecacheutility.ImageLoader;
import com.mb9.catalogue.android.util.cache.ImageLoaderWithCaching;
import com.miroto.klink.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * @Title: Utils 
 *
 * @Description: This class is responsible for the utility method to be used
 */
public class Utils {
	
	private static AppStoreMainActivity homeActivityinstance;
	private static DataLoadingActivity startActivityinstance;
	private static final int DEFAULT_REQ_CODE = 0;
	private static final int CART_LIST = 0;
	public static ImageLoader imageLoader;
	public static ImageLoaderWithCaching imageLoaderWithCache = null;
	
	/**
	* @method getStartActivityinstance
	* @return instance of DataLoadingActivity
	* @Description returns the instance of DataLoadingActivity
	*/
	public static DataLoadingActivity getStartActivityinstance() {
		return startActivityinstance;
	}
	
	/**
	* @method setStartActivityinstance 
	* @param startActivityinstance
	 * @return void
	 * @Description sets the instance of DataLoadingActivity
	 */
	public static void setStartActivityinstance(
			DataLoadingActivity startActivityinstance) {
		Utils.startActivityinstance = startActivityinstance;
	}
	
	/**
	* @method getHomeActivityinstance 
	* @return instance of AppStoreMainActivity
	* @Description to store the object of home screen 
	*/
	public static AppStoreMainActivity getHomeActivityinstance() {
		return homeActivityinstance;
	}

	/**
	* @method setHomeActivityinstance 
	* @param homeActivityinstance
	 * @return void
	 * @Description sets the home instance of the home screen
	 */
	public static void setHomeActivityinstance(
			AppStoreMainActivity homeActivityinstance) {
		Utils.homeActivityinstance = homeActivityinstance;
	}

	/**
	* @method getData 
	* @param url
	 * @return String buffer of json data
	 * @Description this methos gets the data from the io stream and returns the string buffer
	 */
	public static StringBuffer getData(String url){
		try
        {
            URL urlPath = new URL(url);
            // The reader uses the platform default charset, and line breaks are dropped because
            // each line is appended without one.
            BufferedInputStream in = new BufferedInputStream(urlPath.openStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer strBuf = new StringBuffer();
            String line;
            while((line=reader.readLine())!=null) {
                    strBuf.append(line);
            }
            in.close();
            return strBuf;
        }
        catch (Exception e)
        {
        	Log.e("Klink:Network",e.getMessage(),e) ;
        	// On any network error the home activity is closed, if one is open yet; null is returned.
        	if (getHomeActivityinstance() != null) {
        		getHomeActivityinstance().finish();
        	}
        }
		return null;
	}

	/**
	* @method getAppConfigCreatequery 
	 * @return String 
	 * @Description returns String query for table creation for App configuration
	 */
	public static String getAppConfigCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table application_configuration (ID integer primary key autoincrement , ");
		// The column type "long" is accepted by SQLite and given numeric affinity.
		query.append("timestamp long not null)");
		return query.toString();
	}

	/**
	* @method getModuleConfigCreatequery 
	 * @return
	 * @Description String query for table creation for Module Configuration
	 */
	public static String getModuleConfigCreatequery(){

		return "create table module_configuration (ID integer primary key autoincrement , name text not null, data_url text not null,timestamp long not null)";
	}
	
	/**
	* @method getProductsCreatequery  
	 * @return String 
	 * @Description String query for table creation for Products
	 */
	public static String getProductsCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table products (ID integer primary key ,");
		query.append("category integer not null,");
		query.append("created integer not null, updated integer not null ,");
		query.append("price real not null,shortdesc text not null, desc text not null, name text not null, ");
		query.append("image text not null , thumbnail text not null)");
		return query.toString();
	}
	
	/**
	* @method getEventsCreatequery 
	 * @return String 
	 * @Description String is returned to create events table in the database
	 */
	public static String getEventsCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table events (ID integer primary key  ,");
		query.append("name text not null,scheduletext text not null,date_of_event integer not null,thumbnail text ,");
		query.append("image text not null , venue text not null,address text not null,descrption text not null,");
		query.append("rsvp integer not null,created integer not null,updated integer not null)");
		return query.toString();
	}
	
	/**
	* @method getBrochureCreatequery 
	 * @return String 
	 * @Description String is returned to create brochure table in the database
	 */
	public static String getBrochureCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table brochure (ID integer primary key  ,");
		query.append("title text not null,shortdesc text not null,url text not null,image text not null , ");
		query.append("created integer not null,updated integer not null)");
		return query.toString();
	}
	
	/**
	* @method getCompanyCreatequery
	 * @return String 
	 * @Description String is returned to create company table in the database
	 */
	public static String getCompanyCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table company (ID integer primary key autoincrement  ,");
		query.append("name text not null,logo text not null,latitude real not null,longitude real not null,");
		query.append("address text not null,phoneno1 text not null , phoneno2 text not null,mobile text not null,");
		query.append("email  text not null, website  text not null,mission  text not null, contact  text not null,");
		query.append("about  text not null,prodimage  text not null,aboutimage  text not null,sppimage  text not null,");
		query.append("eventimage  text not null,companyimage text not null,");
		query.append("created integer not null,updated integer not null)");
		return query.toString();
	}
	
	/**
	* @method getSettingsCreatequery 
	 * @return String
	 * @Description String query to create setting table in database
	 */
	public static String getSettingsCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table settings (ID integer primary key autoincrement  ,");
		query.append("emailid text not null,name  text not null,phone text not null,");
		query.append("address text not null,postcode text )");
		return query.toString();
	}
	
	/**
	* @method getVideoCreatequery
	 * @return String
	 * @Description String is returned to create video table in the database
	 */
	public static String getVideoCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table video (ID integer primary key  ,");
		query.append("title text not null,shortdesc text not null,videourl text ,youtubeurl text ,image text not null , ");
		query.append("created integer not null,updated integer not null)");
		return query.toString();
	}
	
	/**
	* @method getNewsCreatequery 
	 * @return String 
	 * @Description String is returned to create news table in the database
	 */
	public static String getNewsCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table news (ID integer primary key  ,");
		query.append("title text not null,shortdesc text not null,content text not null,image text not null , ");
		query.append("thumbnail text not null , created integer not null,updated integer not null)");
		return query.toString();
	}
	
	/**
	* @method getGalleryImagesCreatequery
	 * @return String 
	 * @Description String is returned to create galleryImages table in the database
	 */
	public static String getGalleryImagesCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table galleryImages (ID integer primary key  ,");
		query.append("title text not null,gallery integer not null,url text not null , thumb text not null,");
		query.append("created integer not null,updated integer not null)");
		return query.toString();
	}
	
	/**
	* @method getCategoryCreatequery 
	 * @return String 
	 * @Description String is returned to create category table in the database
	 */
	public static String getCategoryCreatequery(){
		StringBuffer query = new StringBuffer();
		query.append("create table category (ID integer primary key  ,");
		query.append("name text not null,thumbnail text not null,screen text not null,parent integer not null , ");
		query.append("children text not null , products text ,created integer not null,updated integer not null)");
		return query.toString();
	}
	
	
	/**
	* @method getBaseUrl 
	 * @return String 
	 * @Description base URL from string.xml 
	 */
	public static String getBaseUrl(){
		// Uses the start activity, so this only works after setStartActivityinstance; the other
		// getters below use the home activity.
		return startActivityinstance.getApplicationContext().getResources().getString(R.string.BASEURL);
	}
	
	/**
	 * @method getPostUrl
	 * @return String post URL from string.xml
	 */
	public static String getPostUrl(){
		return homeActivityinstance.getApplicationContext().getResources().getString(R.string.url_to_post);
	}
	
	public static int getSyncInterval(){
		return startActivityinstance.getApplicationContext().getResources().getInteger(R.integer.SYNCINTERVAL);
	}
	
	/**
	 * @method getMapLocationName
	 * @return String map entry name from string.xml
	 */
	public static String getMapLocationName(){
		return homeActivityinstance.getApplicationContext().getResources().getString(R.string.klinkmapentry);
	}
	
	public static String getProductEmailSubject(){
		return homeActivityinstance.getApplicationContext().getResources().getString(R.string.emailproductsubject);
	}
	
	public static String getProductEmailBody(){
		return homeActivityinstance.getApplicationContext().getResources().getString(R.string.emailproductbody);
	}
	
	public static String getBrochureEmailSubject(){
		return homeActivityinstance.getApplicationContext().getResources().getString(R.string.emailbrochuresubject);
	}
	
	public static String getBrochureEmailBody(){
		return homeActivityinstance.getApplicationContext().getResources().getString(R.string.emailbrochurebody);
	}
	
	public static void populateMenu(Menu menu){
		// The item id and the order both use CART_LIST, which is 0 and the same value as
		// DEFAULT_REQ_CODE.
		menu.add(0,CART_LIST,CART_LIST,"CartList");
	}
	
	/**
	 * @method MenuChoice
	 * @param item
	 * @param ctx
	 */
	public static void MenuChoice(MenuItem item, Context ctx){
		switch(item.getItemId()){
		// There is no break, but this is the last case, so nothing falls through.
		case CART_LIST:
			//for menu button intent creation
			Intent CartIntent = new Intent(Utils.getHomeActivityinstance(),ProductCartActivity.class);						
		    Utils.getHomeActivityinstance().startActivity(CartIntent);
		}
	}
	
	public static int getDefaultRequestCode(){
		return DEFAULT_REQ_CODE;
	}
	
	public static void goHome(Activity activity){
		Intent home = new Intent(activity, Utils.getHomeActivityinstance().getClass());
		// CLEAR_TOP clears the activities above an existing home instance in the task instead of
		// stacking a new copy.
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(home);
	}
	
	public static int getLayoutParameter() {
		DisplayMetrics metrics = new DisplayMetrics();
		Utils.getHomeActivityinstance().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		int layout = 0;
		// Any density other than high, medium or low returns 0, so callers must handle 0.
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_HIGH:
			layout = DisplayMetrics.DENSITY_HIGH;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			layout = DisplayMetrics.DENSITY_MEDIUM;
			break;
		case DisplayMetrics.DENSITY_LOW:
			layout = DisplayMetrics.DENSITY_LOW;
			break;
		}
		
		return layout;
		
	}
}
