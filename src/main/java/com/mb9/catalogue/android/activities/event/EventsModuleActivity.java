/*
 * Lists all events read from the database and opens EventActivity for the tapped row, packing that
 * event's fields into intent extras. The list given to the adapter is the same one the click
 * handler indexes, so row positions map directly to events. Back returns to the main app store
 * screen, and home goes to whatever activity Utils reports as home.
 */
package com.mb9.catalogue.android.activities.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.adaptors.events.EventsCompleteListAdapter;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.EventsDBAccess;
import com.mb9.catalogue.android.entity.Event;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.util.List;

public class EventsModuleActivity extends Activity {

	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.events_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		setEventListView();
	}

	private void setEventListView() {
		listView = (ListView) findViewById(R.id.eventlist);
		// Loaded once during onCreate and declared final so the anonymous listener can capture it.
		final List<Event> events = getAllEventsFromDb();
		listView.setAdapter(new EventsCompleteListAdapter(this, events));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("EVENTITEM", "onListItemClick: " + position);
				// position indexes the same list the adapter was built from.
				Intent intent = getIntentForEvent(events.get(position));
				startActivity(intent);
			}

		});
	}

	/**
	 * Keys must match those EventActivity reads. It reads "date" with getInt as seconds since the
	 * epoch and "time" as a string.
	 */
	protected Intent getIntentForEvent(Event event) {
		Intent intent = new Intent(this, EventActivity.class);
		intent.putExtra("Title", event.getName());
		intent.putExtra("Image", event.getImage());
		intent.putExtra("Desc", event.getDesc());
		intent.putExtra("Address", event.getAddress());
		intent.putExtra("venue", event.getVenue());
		intent.putExtra("date", event.getDateOfEvent());
		intent.putExtra("time", event.getScheduletext());
		return intent;
	}

	public void goBack(View view) {
		startActivity(new Intent(this, AppStoreMainActivity.class));
	}

	public void goHome(View view) {
		startActivity(new Intent(this, Utils.getHomeActivityinstance().getClass()));
	}

	private List<Event> getAllEventsFromDb() {
		// A new access object wraps the shared DatabaseManager instance on each call.
		EventsDBAccess eventsDbAccess = new EventsDBAccess(DatabaseManager.getInstance());
		return eventsDbAccess.getAllEvents();
	}
}
