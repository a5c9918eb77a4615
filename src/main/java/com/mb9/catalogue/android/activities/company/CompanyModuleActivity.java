/*
 * Builds a tab screen under a header image loaded from the company record: About and Contact each
 * host their own activity, while Map holds an empty placeholder. The company record is read once
 * in setTabView and kept in a field for the tab listener. Choosing the Map tab opens the company
 * location in an external map app through a geo: URI.
 */
package com.mb9.catalogue.android.activities.company;

import android.app.TabActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.dataaccess.CompanyDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.entity.Company;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

public class CompanyModuleActivity extends TabActivity
{

	FrameLayout mFrameLayout;
	TabHost mTabHost;
	Company company;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTabView();
	}

	private void setTabView()
	{
		// A custom title must be requested before setContentView, and its layout set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.company);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		CompanyDBAccess companyDbAccess = new CompanyDBAccess(
				DatabaseManager.getInstance());
		company = companyDbAccess.getCompanyDetails();
		ImageView compImage=(ImageView)findViewById(R.id.image);
		Utils.imageLoaderWithCache.DisplayImage(company.getCompanyimg(), compImage);
		
		mTabHost = getTabHost();
		Intent intent;
		TabHost.TabSpec tabSpec;
		intent = new Intent().setClass(this, CompanyAboutActivity.class);
		tabSpec = mTabHost.newTabSpec("tab1").setIndicator("About")
				.setContent(intent);
		mTabHost.addTab(tabSpec);

		intent = new Intent().setClass(this, CompanyContactActivity.class);
		tabSpec = mTabHost.newTabSpec("tab2").setIndicator("Contact")
				.setContent(intent);
		mTabHost.addTab(tabSpec);

		// tab 3 map
		tabSpec = mTabHost.newTabSpec("tab3").setIndicator("Map")
				.setContent(R.id.emptylayout1);
		mTabHost.addTab(tabSpec);

		// The first tab is selected before the listener is registered, so opening the screen does
		// not launch the map.
		mTabHost.setCurrentTab(0);
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{
			@Override
			public void onTabChanged(String tabId)
			{
				if("tab3".equals(tabId))
				{
					Log.i("TAB", "MAPTAB pressed");

					
                                        // With latitude 3.1, longitude 101.6 and location name
                                        // Shop, the URI is geo:3.1,101.6?q=3.1,101.6(Shop).
                                        String path = "geo:" + company.getLatitude() + "," + company.getLongitude() +
                                                        "?q=" + company.getLatitude() + "," + company.getLongitude() +
                                                        "("+ Utils.getMapLocationName() +")";
                                        Intent viewIntent =
                                                        new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(path));
                                        // When no installed app handles geo: URIs, startActivity
                                        // throws ActivityNotFoundException. On return, the Map tab
                                        // is still selected and shows the empty placeholder.
                                        startActivity(viewIntent);
				}
			}
		});

	}

	public void goBack(View v)
	{
		// Starts a new main activity instead of finishing this one.
		startActivity(new Intent(this, AppStoreMainActivity.class));

	}

	public void goHome(View v)
	{
		startActivity(new Intent(this, Utils.getHomeActivityinstance()
				.getClass()));
	}
}
