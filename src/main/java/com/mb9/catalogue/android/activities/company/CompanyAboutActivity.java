/*
 * Shows the company record's about text in one text view, with handlers that open the company tabs
 * or the home screen.
 */
package com.mb9.catalogue.android.activities.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mb9.catalogue.android.dataaccess.CompanyDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.entity.Company;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

public class CompanyAboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_about);
		setCompanyContactView();
	}

	private void setCompanyContactView()
	{
		
		Company company = getCompanyDetailsFromDB();
		// With no company record, the text view keeps whatever its layout sets.
		if(company!=null)
		{
			TextView text  = (TextView)findViewById(R.id.textview2);
			text.setText(company.getAbout());
			  
		}
		
		
	}
	private Company getCompanyDetailsFromDB() {
		CompanyDBAccess companyDbAccess = new CompanyDBAccess(
				DatabaseManager.getInstance());
		return companyDbAccess.getCompanyDetails();
	}
	

	public void goBack(View v) {
		// Starts a new tab-screen activity instead of finishing this one.
		startActivity(new Intent(this, CompanyModuleActivity.class));

	}

	public void goHome(View v) {
		// The home screen's class is taken from an activity instance that Utils supplies.
		startActivity(new Intent(this, Utils.getHomeActivityinstance()
				.getClass()));
	}
}
