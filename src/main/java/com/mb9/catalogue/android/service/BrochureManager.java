package com.mb9.catalogue.android.service;

import android.app.Activity;
import android.content.Intent;

import com.mb9.catalogue.android.activities.brochure.BrochuresModuleActivity;
import com.mb9.catalogue.android.dataaccess.BrochureDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.entity.Brochure;
import com.mb9.catalogue.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrochureManager {
	
	/**
	 * Clears the brochure table only once the new JSON parses, so a failed download or malformed
	 * JSON leaves the old rows; an empty array empties the table.
	 */
	public void syncData(String url) {
		
		StringBuffer data = Utils.getData(url);
		//nothing to sync if the download failed
		if (data == null) {
			return;
		}
		String brochuresData = data.toString();
		BrochureDBAccess brochuresDbAccess = new BrochureDBAccess(DatabaseManager.getInstance());
		List<Brochure> brochures = getBrochures(brochuresData);
		//a body that fails to parse leaves the table untouched
		if (brochures == null) {
			return;
		}
		brochuresDbAccess.deleteAllRows();
		brochuresDbAccess.updateBrochuresToDb(brochures);
	}
	
	/**
	 * Returns null when the array or one of its elements fails to parse.
	 */
	private List<Brochure> getBrochures(String brochuresData) {
        List<Brochure> brochures = new ArrayList<Brochure>();
        try {
            JSONArray array = new JSONArray(brochuresData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                Brochure brochure = getBrochure(jObject);	
				brochures.add(brochure);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
		return brochures;
	}

	/**
	 * Fields are set in order, so a missing key leaves that field and every later one at its
	 * default while the brochure is still returned.
	 */
	private Brochure getBrochure(JSONObject jObject)  {
		Brochure brochure = new Brochure();
		try {
			brochure.setId(jObject.getInt("id"));
			brochure.setTitle(jObject.getString("title"));
			brochure.setImage(jObject.getString("image"));
			brochure.setShortDesc(jObject.getString("shortdesc"));
			brochure.setCreated(jObject.getInt("Created"));
			brochure.setUpdated(jObject.getInt("Updated"));
			brochure.setUrl(jObject.getString("url"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return brochure;
	}

	/**
	 * Launches from the activity Utils returns, not from a caller-supplied context.
	 */
	public void startActivity() {
		Activity homeactivity = Utils.getHomeActivityinstance();
		Intent intent = new Intent(homeactivity, BrochuresModuleActivity.class);
		homeactivity.startActivity(intent);
	}
}
