/*
 * Shows one event's details taken from the launching intent's extras, loading its picture through
 * the shared cached image loader. Tapping the picture opens ImageZoomActivity with the same image
 * URL. The title-bar buttons return to the event list, go home, share the event through a send
 * chooser, or show a placeholder for RSVP.
 */
package com.mb9.catalogue.android.activities.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mb9.catalogue.android.activities.product.ImageZoomActivity;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventActivity extends Activity {

	/**
	 * Image URL kept in a field so the click listener can pass it on to the zoom screen.
	 */
	String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and setFeatureInt then installs
		// the title bar layout after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.event_details);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		setContent();
	}

	private void setContent() {
		Bundle extras = getIntent().getExtras();
		TextView title = (TextView) findViewById(R.id.title);
		// Keys read here must match those written by EventsModuleActivity.getIntentForEvent, case
		// included: "Title" and "Desc" are capitalised but "venue" and "date" are not.
		title.setText(extras.getString("Title"));
		TextView venue = (TextView) findViewById(R.id.venue);
		venue.setText("Venue: " + extras.getString("venue"));
		TextView desc = (TextView) findViewById(R.id.desc);
		desc.setText(extras.getString("Desc"));
		TextView address = (TextView) findViewById(R.id.address);
		address.setText("Address: " + extras.getString("Address"));
		ImageView image = (ImageView) findViewById(R.id.productimage);
		Utils.imageLoaderWithCache.DisplayImage(extras.getString("Image"), image);
		url = extras.getString("Image");
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(EventActivity.this, ImageZoomActivity.class);
				intent.putExtra("Image", url);
				startActivity(intent);
			}
		});
		// The extra holds seconds since the epoch, and multiplying by the long 1000L widens before
		// multiplying so large values don't overflow int. For example, 86400 becomes 86,400,000
		// ms, one day after the epoch.
		Date date = new Date(extras.getInt("date") * 1000L);
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
		TextView dateView = (TextView) findViewById(R.id.date);
		// The schedule text is appended after a hyphen, giving "Date: yyyy-MM-dd-" followed by the
		// time string.
		dateView.setText("Date: " + sd.format(date) + "-" + extras.getString("time"));
	}

	public void goBack(View view) {
		startActivity(new Intent(this, EventsModuleActivity.class));
	}

	public void goHome(View view) {
		startActivity(new Intent(this, Utils.getHomeActivityinstance().getClass()));
	}

	public void tellAFriend(View view) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing event details");
		Bundle extras = getIntent().getExtras();
		// The shared text is the title and description separated by a blank line.
		emailIntent.putExtra(Intent.EXTRA_TEXT, extras.getString("Title") + "\n\n" + extras.getString("Desc"));
		startActivity(Intent.createChooser(emailIntent, "Email:"));
	}

	public void rsvp(View view) {
		Toast.makeText(getApplicationContext(), "Coming soon", Toast.LENGTH_SHORT).show();
	}

}
