/*
 * Fetches a JSON array of events, maps each element to an Event, and replaces the events table
 * with the result; it also opens the events screen from the home activity. syncData calls
 * getEvents, which calls getEvent per element, and only a list whose array parsed reaches
 * EventsDBAccess.
 */
package com.mb9.catalogue.android.service;

import android.app.Activity;
import android.content.Intent;

import com.mb9.catalogue.android.activities.event.EventsModuleActivity;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.EventsDBAccess;
import com.mb9.catalogue.android.entity.Event;
import com.mb9.catalogue.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventManager {
	
	/**
	 * Existing events are deleted only after parsing, so bad input leaves the events table as it was.
	 */
	public void syncData(String url) {
		
		StringBuffer data = Utils.getData(url);
		//nothing to sync if the download failed
		if (data == null) {
			return;
		}
		String eventsData = data.toString();
		EventsDBAccess eventsDbAccess = new EventsDBAccess(DatabaseManager.getInstance());
		List<Event> events = getEvents(eventsData);
		//a body that fails to parse leaves the table untouched
		if (events == null) {
			return;
		}
		eventsDbAccess.deleteAllRows();
		eventsDbAccess.updateEventsToDb(events);
	}
	
	private List<Event> getEvents(String eventsData) {
        List<Event> events = new ArrayList<Event>();
        try {
            // A body that is not an array, or a non-object element, returns null here. Errors
            // inside getEvent never do, because that method catches its own.
            JSONArray array = new JSONArray(eventsData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                Event event = getEvent(jObject);	
				events.add(event);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
		return events;
	}

	private Event getEvent(JSONObject jObject)  {
		Event event = new Event();
		// The first missing or unconvertible key throws and skips the remaining setters, so an
		// element lacking venue still yields an Event with every earlier field filled.
		try {
			event.setId(jObject.getInt("id"));
			event.setName(jObject.getString("name"));
			event.setImage(jObject.getString("image"));
			event.setThumbnail(jObject.getString("thumbnail"));
			event.setDesc(jObject.getString("description"));
			event.setCreated(jObject.getInt("Created"));
			event.setUpdated(jObject.getInt("Updated"));
			event.setAddress(jObject.getString("address"));
			// date is read as an int into dateOfEvent, and rsvp must convert to a boolean, or the
			// read fails as above.
			event.setDateOfEvent(jObject.getInt("date"));
			event.setRsvp(jObject.getBoolean("rsvp"));
			event.setScheduletext(jObject.getString("schedule_text"));
			event.setVenue(jObject.getString("venue"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return event;
	}

	public void startActivity() {
		Activity homeactivity = Utils.getHomeActivityinstance();
		Intent intent = new Intent(homeactivity, EventsModuleActivity.class);
		homeactivity.startActivity(intent);
	}
}
