package com.mb9.catalogue.android.activities.brochure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

public class BrochureActivity extends Activity {

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.brochure_details);
  setContent();
 }

 /**
  * Shows the brochure's own "Url" through the Google Docs embedded viewer, which needs JavaScript
  * enabled.
  */
 private void setContent(){
	 WebView webview=(WebView)findViewById(R.id.brochure);
	 webview.getSettings().setJavaScriptEnabled(true);
	 String pdfUrl=getIntent().getExtras().getString("Url");
	 webview.loadUrl("http://docs.google.com/gview?embedded=true&url=" + pdfUrl);
 }

 public void goBack(View view){
		Intent intent = new Intent(this,BrochuresModuleActivity.class);
		startActivity(intent);
	}
	public void goHome(View view){
		// Opens whatever class registered itself as home in Utils.
		Intent intent = new Intent(this,Utils.getHomeActivityinstance().getClass());
		startActivity(intent);
	}

	/**
	 * Email brochure.
	 *
	 * @param view the view
	 */
	public void emailBrochure(View view) {
			// Create pointer to the email intent
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			// Set our data type
			emailIntent.setType("text/plain");
			// Put the text in
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, getSubj());
			// The Url extra comes from BrochuresModuleActivity; if the activity starts without
			// extras, getBody throws.
			emailIntent.putExtra(Intent.EXTRA_TEXT, getBody());
			// Show the chooser
			startActivity(

					Intent.createChooser(
						emailIntent,
						"Email:"
					)

			);

	}

	/**
	 * Builds the email body from the brochure URL.
	 *
	 * @return the string
	 */
	private String getBody(){
			String cat=getIntent().getExtras().getString("Url");
			// The brochure URL is filled into the body template's first placeholder.
			return String.format(Utils.getBrochureEmailBody(),cat);
	}

	private String getSubj(){
		// Subject template is formatted with no arguments, so it must hold no placeholders needing
		// values.
		return String.format(Utils.getBrochureEmailSubject());
	}
	
	/**
	 * Widens the web view to full parent height and hides the email and full screen buttons;
	 * nothing here restores them.
	 */
	public void fullScreen(View view){
		WebView webview=(WebView)findViewById(R.id.brochure);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		webview.setLayoutParams(params);
		View emailBrochureView = findViewById(R.id.emailbrochure);
		emailBrochureView.setVisibility(View.GONE);
		View fullScreenView = findViewById(R.id.fullscreen);
		fullScreenView.setVisibility(View.GONE);
		
	}
}
