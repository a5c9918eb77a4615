/*
 * Lists the brochures stored in the local database and opens BrochureActivity for the tapped row,
 * passing the brochure's title, image and URL as extras. Back returns to AppStoreMainActivity, and
 * home goes to the class registered in Utils.
 */
package com.mb9.catalogue.android.activities.brochure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.adaptors.brochures.BrochuresCompleteListAdapter;
import com.mb9.catalogue.android.dataaccess.BrochureDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.entity.Brochure;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.util.List;

public class BrochuresModuleActivity  extends Activity {
	
	ListView listView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brochures_list);
		setBrochureListView();
	}

	
	private void setBrochureListView() {
		listView=(ListView)findViewById(R.id.brochurelist);
		// Kept final so the click listener indexes the same list the adapter shows, and a row's
		// position maps straight to a list index.
		final List<Brochure> brochures=getAllBrochuresFromDb();
		 listView.setAdapter(new BrochuresCompleteListAdapter(this,brochures));
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View view, int position,
					long id) {
					Log.i("EVENTITEM", "onListItemClick: " + position);
					Intent intent=getIntentForBrochure(brochures.get(position));
					startActivity(intent);
			}
          });
	}
	
	protected Intent getIntentForBrochure(Brochure brochure) {
		 Intent intent = new Intent(this,BrochureActivity.class);
		 // Extra keys must match what BrochureActivity reads: it uses "Url" both for the viewer
		 // and for the email body.
		 intent.putExtra("Title", brochure.getTitle());
		 intent.putExtra("Image", brochure.getImage());
		 intent.putExtra("Url", brochure.getUrl());
		return intent;
	}
	
	public void goBack(View view){
		Intent intent = new Intent(this,AppStoreMainActivity.class);
		startActivity(intent);
	}
	public void goHome(View view){
		// Depends on AppStoreMainActivity having registered itself in its onCreate.
		Intent intent = new Intent(this,Utils.getHomeActivityinstance().getClass());
		startActivity(intent);
	}
	
	 private List<Brochure> getAllBrochuresFromDb() {
		 
			// Reads through the shared database that DataLoadingActivity opened during its sync.
			BrochureDBAccess  brochuresDbAccess= new BrochureDBAccess(DatabaseManager.getInstance());
			return brochuresDbAccess.getAllBrochures();
			
		}
	 
}
