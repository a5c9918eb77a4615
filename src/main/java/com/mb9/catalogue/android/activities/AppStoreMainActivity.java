/*
 * Home screen of the catalogue: it fills four menu tiles and a rotating gallery from the local
 * database, sends tile clicks to modules through ModuleManager, and on back closes the shared
 * database and stops the image loader. It registers itself in Utils as the home instance, which
 * other screens use for their home button. It also finishes the splash activity that
 * DataLoadingActivity registered, so that activity must have run first.
 */
package com.mb9.catalogue.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.mb9.catalogue.android.dataaccess.CompanyDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.GalleryImagesDBAccess;
import com.mb9.catalogue.android.entity.Company;
import com.mb9.catalogue.android.entity.GalleryImage;
import com.mb9.catalogue.android.service.ModuleManager;
import com.mb9.catalogue.android.util.MenuActivity;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.util.List;

/**
 * The Class AppStoreMainActivity.
 */
public class AppStoreMainActivity extends MenuActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v("CREATEMAIN","CREATE");
		super.onCreate(savedInstanceState);
		// Registered before the layout is built, so goHome handlers in other screens can take this
		// instance's class.
		Utils.setHomeActivityinstance(this);
		setContentView();
	}

	void setContentView(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homepage);
		setOthercontents();
		setGalleryContent();
		// Finished only after the home content is set, so the splash screen is closed once home is
		// in place.
		Utils.getStartActivityinstance().finish();
	}

	private void setOthercontents() {
		CompanyDBAccess companyDBAcces=new CompanyDBAccess(DatabaseManager.getInstance());
		// Reads a single company row, whose four image URLs feed the four tiles below, each loaded
		// through the shared caching loader.
		Company company=companyDBAcces.getCompanyDetails();
		ImageView about=(ImageView)findViewById(R.id.aboutklink);
		Utils.imageLoaderWithCache.DisplayImage(company.getAbout_img(), about);
		ImageView products=(ImageView)findViewById(R.id.products);
		Utils.imageLoaderWithCache.DisplayImage(company.getProd_img(), products);
		ImageView productPackage=(ImageView)findViewById(R.id.productspackages);
		Utils.imageLoaderWithCache.DisplayImage(company.getSpp_img(), productPackage);
		ImageView event=(ImageView)findViewById(R.id.events);
		Utils.imageLoaderWithCache.DisplayImage(company.getEvents_img(), event);
	}

	void setGalleryContent(){
		GalleryImagesDBAccess galleryDbAccess=new GalleryImagesDBAccess(DatabaseManager.getInstance());
		// The runnable calls get(i) before it checks the size, so at least one gallery image is
		// expected.
		final List<GalleryImage> galleryImagesList=galleryDbAccess.getAllGalleryImages();
		final ImageView galleryImage=(ImageView)findViewById(R.id.image1);
		final Handler handler=new Handler();
		// Cycles through the gallery images, switching every two seconds
		Runnable r=new Runnable(){
			int i=0;
			@Override
			public void run() {
				Utils.imageLoaderWithCache.DisplayImage(galleryImagesList.get(i).getUrl(), galleryImage);
				i++;
				// Wraps the index: with 3 images i runs 0, 1, 2, then 3 > 2 resets it to 0.
				if(i>galleryImagesList.size()-1){
					i=0;
				}
				// Reposts itself on the view, so each image stays for two seconds and the loop
				// runs on the UI thread.
				galleryImage.postDelayed(this, 2000);
			}
		};

		// The first image appears after a 2 ms delay rather than after 2 seconds.
		galleryImage.postDelayed(r, 2);

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.v("RESTORE","restore");
	}

	protected void onDestroy(){
		super.onDestroy();
		Log.i("StartUpActivity","OnDestroy");
	}

	public void onClickProducts(View view) {
		startModule(ModuleManager.getProductsModuleIndex());
	}

	public void onClickEvents(View view) {
		startModule(ModuleManager.getEventsModuleIndex());
	}

	public void onClickSettings(View view) {
		startModule(ModuleManager.getSettingsModuleIndex());
	}

	public void onClickAboutKlink(View view) {
		startModule(ModuleManager.getAboutklinkModuleIndex());
	}

	public void onClickSpecialProductsPackages(View view) {
		startModule(ModuleManager.getSpecialPackagesModuleIndex());
	}

	/**
	 * Each click builds a new ModuleManager, while the index getters are called statically.
	 */
	private void startModule(int moduleIndex) {
		ModuleManager moduleManager = new ModuleManager();
		moduleManager.startModuleACtivity(moduleIndex, this);
	}

	public void goFb(View view){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/example.store"));
		startActivity(browserIntent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try{
			// Cleanup runs after super.onBackPressed, and any exception is printed so that
			// finish() is still reached.
			if( DatabaseManager.getInstance()!=null){
				DatabaseManager.getInstance().close();
			}

			if(Utils.imageLoader != null){
				Utils.imageLoader.stopThread();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		finish();
	}

}
