/*
 * Fetches a JSON array of company records, maps each element to a Company, and replaces the
 * company table with that list; it can also launch the company screen. syncData drives the flow:
 * Utils.getData supplies the body, getCompanys walks the array calling getCompany per element, and
 * only a non-null list reaches CompanyDBAccess. The class keeps no fields, so separate instances
 * share nothing.
 */
package com.mb9.catalogue.android.service;

import android.app.Activity;
import android.content.Intent;

import com.mb9.catalogue.android.activities.company.CompanyModuleActivity;
import com.mb9.catalogue.android.dataaccess.CompanyDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.entity.Company;
import com.mb9.catalogue.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyManager {
	

	/**
	 * The company table is emptied only once the new data is parsed, so a parse failure keeps the
	 * company rows.
	 */
	public void syncData(String url) {
		
		StringBuffer data = Utils.getData(url);
		//nothing to sync if the download failed
		if (data == null) {
			return;
		}
		String companysData = data.toString();
		CompanyDBAccess companysDbAccess = new CompanyDBAccess(DatabaseManager.getInstance());
		List<Company> companys = getCompanys(companysData);
		//a body that fails to parse leaves the table untouched
		if (companys == null) {
			return;
		}
		// Clearing before writing means companies dropped from the server feed do not linger in
		// the table.
		companysDbAccess.deleteAllRows();
		companysDbAccess.updateCompanysToDb(companys);
	}
	
	/**
	 * An exception while reading the array gives null in place of a partial list.
	 */
	private List<Company> getCompanys(String companysData) {
        List<Company> companys = new ArrayList<Company>();
        try {
            // Only a body that is not a JSON array, or an element that is not an object, reaches
            // the catch below. Field errors are swallowed inside getCompany, so for example
            // [{"id":1}] yields a one-item list, not null.
            JSONArray array = new JSONArray(companysData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                Company company = getCompany(jObject);	
				companys.add(company);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
		return companys;
	}

	private Company getCompany(JSONObject jObject)  {
		Company company = new Company();
		// Every key is read with a throwing getter, so the first missing or unconvertible key ends
		// the block: the later setters are skipped and the Company comes back with only the
		// earlier fields set.
		try {
			company.setId(jObject.getInt("id"));
			company.setName(jObject.getString("name"));
			company.setCreated(jObject.getInt("Created"));
			company.setUpdated(jObject.getInt("Updated"));
			company.setLogo(jObject.getString("logo"));
			company.setAddress(jObject.getString("address"));
			company.setPhoneNo1(jObject.getString("phone_no1"));
			company.setPhoneNo2(jObject.getString("phone_no2"));
			company.setMobile(jObject.getString("mobile_no"));
			company.setEmail(jObject.getString("email_address"));
			company.setWebsite(jObject.getString("website"));
			company.setMission(jObject.getString("company_mission"));
			company.setAbout(jObject.getString("about"));
			company.setLatitude(jObject.getDouble("latitude"));
			company.setLongitude(jObject.getDouble("longitude"));
			company.setContact(jObject.getString("contact"));
			company.setProd_img(jObject.getString("prod_img"));
			company.setEvents_img(jObject.getString("events_img"));
			company.setSpp_img(jObject.getString("spp_img"));
			company.setAbout_img(jObject.getString("about_img"));
			company.setCompanyimg(jObject.getString("companyimg"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return company;
	}

	public void startActivity() {
		// The screen is launched from the activity Utils.getHomeActivityinstance returns, so that
		// activity must exist when this runs.
		Activity homeactivity = Utils.getHomeActivityinstance();
		Intent intent = new Intent(homeactivity, CompanyModuleActivity.class);
		homeactivity.startActivity(intent);
	}
}
