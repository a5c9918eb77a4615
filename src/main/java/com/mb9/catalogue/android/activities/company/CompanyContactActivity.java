/*
 * Fills the contact screen's address, phone, fax, email and website views from the single company
 * record, and sets a fixed Facebook line. The goBack and goHome handlers open the company tab
 * screen or the home screen.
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

public class CompanyContactActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_contact);
        setCompanyContactView();
        
    }
    
	private void setCompanyContactView()
	{
		
		Company company = getCompanyDetailsFromDB();
		// When no record is found, every field keeps its layout text, including the Facebook line.
		if(company!=null)
		{
			TextView addressView  = (TextView)findViewById(R.id.address);
			addressView.setText(company.getAddress());
			
			TextView phoneView = (TextView)findViewById(R.id.phone);
			phoneView.setText(company.getPhoneNo1());
			
			TextView faxView = (TextView)findViewById(R.id.fax);
			// The fax field shows the record's second phone number.
			faxView.setText(company.getPhoneNo2());
			
			TextView emailView = (TextView)findViewById(R.id.email);
			emailView.setText(company.getEmail());
			
			TextView websiteView = (TextView)findViewById(R.id.website);
			websiteView.setText(company.getWebsite());
			
			TextView fbView = (TextView)findViewById(R.id.fb);
			// This line is fixed text rather than a value read from the company record.
			fbView.setText("www.facebook.com/example.store");

		}
		
		
	}
	private Company getCompanyDetailsFromDB() {
		CompanyDBAccess companyDbAccess = new CompanyDBAccess(
				DatabaseManager.getInstance());
		return companyDbAccess.getCompanyDetails();
	}


	public void goBack(View v) {
		startActivity(new Intent(this, CompanyModuleActivity.class));

	}

	public void goHome(View v) {
		startActivity(new Intent(this, Utils.getHomeActivityinstance()
				.getClass()));
	}
}
