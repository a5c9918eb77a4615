/*
 * Collects name, phone, address, postcode and email on the settings form, and saves them only when
 * every field passes validation. submit sets validData to true, validateInput clears it at the
 * first empty field or badly formed email and shows one alert, and submit then reads the fields
 * again only if the flag is still true. On success the stored settings rows are deleted, the new
 * Setting is written, checkout opens, and this screen finishes.
 */
package com.mb9.catalogue.android.activities.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.mb9.catalogue.android.activities.product.ProductCheckoutActivity;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.SettingsDBAccess;
import com.mb9.catalogue.android.entity.Setting;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingsModuleActivity extends Activity {		
	/**
	 * Result of the last validateInput run; only submit sets it to true, and only validateInput
	 * sets it to false.
	 */
	private boolean validData=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.settings);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);			
	}
	public void goBack(View view){
		 finish();
	}	
   public void goHome(View view){
		startActivity(new Intent(this, Utils.getHomeActivityinstance().getClass()));
   }    
	public void submit(View view){
		Setting mySetting=new Setting();
		
		// Must be reset before each validation, because validateInput only ever clears the flag
		// and a false value from an earlier failed attempt would otherwise block every later
		// submit.
		validData=true;
		Log.i ("validate " ,"data");
	    
		validateInput();
		if(validData){
			EditText name=(EditText) this.findViewById(R.id.nameinput);
			mySetting.setName(name.getText().toString());
			EditText phone=(EditText) this.findViewById(R.id.phoneinput);
			mySetting.setPhone(phone.getText().toString());
			EditText address=(EditText) this.findViewById(R.id.adrressinput);
			mySetting.setAddress(address.getText().toString());
			EditText postcode=(EditText) this.findViewById(R.id.postcodeinput);
			mySetting.setPostcode(postcode.getText().toString());
			EditText emailid=(EditText) this.findViewById(R.id.emailinput);
			mySetting.setEmailid(emailid.getText().toString());
			SettingsDBAccess settingDB=new SettingsDBAccess(DatabaseManager.getInstance());
			// The delete runs before the write, so the new row is not removed by it and is the one
			// left stored.
			settingDB.deleteAllRows();
			settingDB.updateSettingsToDb(mySetting);
			startActivity(new Intent(this, ProductCheckoutActivity.class));
			// Finishing here means Back from checkout does not return to the filled-in form.
			finish();
		}
	}
	private void validateInput(){
		EditText name=(EditText) this.findViewById(R.id.nameinput);
		String myname=name.getText().toString();
		Log.i("name"," "+myname);
		// The checks are nested, so validation stops at the first failing field in form order and
		// only one alert appears per submit.
		if(myname==null || myname.equals("") ){
			Log.i ("name" ,"invalid");
			showalert();
			validData=false;
		}else{
			EditText phone=(EditText) this.findViewById(R.id.phoneinput);
			String myphone=phone.getText().toString();
			if(myphone==null || myphone.equals("")){
				showalert();
				validData=false;
				
			}else{
				EditText address=(EditText) this.findViewById(R.id.adrressinput);
				String myaddress=address.getText().toString();
				if(myaddress==null || myaddress.equals("")){
					showalert();
					validData=false;
				}else{
					EditText postcode=(EditText) this.findViewById(R.id.postcodeinput);
					String mypostcode=postcode.getText().toString();
					if(mypostcode==null || mypostcode.equals("")){
						showalert();
						validData=false;
					}else{
						EditText emailid=(EditText) this.findViewById(R.id.emailinput);
						String emailAddress=emailid.getText().toString();
						if(emailAddress==null || emailAddress.equals("") || !checkemail(emailAddress)){
							showalert();
							validData=false;
						}
					}
				}
			}
		}
	}	
	/**
	 * Every failure shows this same title and message, including a badly formed email.
	 */
	private void showalert(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Please enter valid values");
		alert.setMessage("All fields are required");
         
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Nothing to do; the dialog just closes.
	       }
		});
		alert.show();
	}	
	/**
	 * Leaves without saving anything; the stored settings are untouched.
	 */
	public void cancel(View view) {
		finish();
	}	
	public boolean checkemail(String email){
		Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
		
	}
}
