package com.mb9.catalogue.android.util;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

public class MenuActivity extends Activity {
	   
    /**
	    *  menu creation, adds the menu items
	    */
	   @Override
	   public boolean onCreateOptionsMenu(Menu menu) {
	       	//let the parent class add its items
	        super.onCreateOptionsMenu(menu);
	        // Adds the shared cart item so every subclass shows the same menu.
	        Utils.populateMenu(menu);       
	       return true;
	   }
	   
	   @Override
	   public boolean onOptionsItemSelected(MenuItem item){
		Utils.MenuChoice(item,getApplicationContext());
		// Always reports the item as handled, even for ids MenuChoice does not know.
		return true;
	   }

}
