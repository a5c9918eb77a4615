/*
 * Maps Event objects to and from rows of the "events" table through the shared DatabaseManager.
 * addevent copies each field into ContentValues and inserts one row, updateEventsToDb feeds a list
 * through it, and getAllEvents reads every row back into Event objects. Nothing here deletes
 * before inserting, so deleteAllRows is what clears old rows.
 */
package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;

import com.mb9.catalogue.android.entity.Event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventsDBAccess {
	DatabaseManager dbMgr;
	private String eventsTableName = "events";
	private String[] eventsColumnList = new String[] { "ID  ,name ,scheduletext,date_of_event ,thumbnail ,image, venue ,address,descrption ,rsvp ,created ,updated " };

	public EventsDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	public void deleteAllRows() {
		dbMgr.deleteAllRows(eventsTableName);
	}
	
	/**
	 * The column keys here must match the names getAllEvents reads back, including the spelling
	 * "descrption".
	 */
	public void addevent(Event event) {
		ContentValues values = new ContentValues();
		
		values.put("ID",event.getId());
		values.put("name",event.getName());
		values.put("scheduletext",event.getScheduletext());
		values.put("date_of_event",event.getDateOfEvent());
		values.put("thumbnail",event.getThumbnail());
		values.put("created",event.getCreated());
		values.put("updated",event.getUpdated());
		values.put("image",event.getImage());
		values.put("venue",event.getVenue());
		values.put("address",event.getAddress());
		values.put("descrption",event.getDesc());
		values.put("rsvp",event.getRsvp());
		
		dbMgr.insertRow(eventsTableName, values);
		
	}
	
	/**
	 * Returns null, not an empty list, when the table has no rows, so callers must check for null
	 * before using the result.
	 */
	public List<Event> getAllEvents()
	{
		List<Event> list=new ArrayList<Event>();
		Cursor c=dbMgr.fetchAllRows(eventsTableName, eventsColumnList);
		c.moveToFirst();
		if (c.isAfterLast()==false) {
			for(;;) {
				// Stops once moveToNext has gone past the last row; with three rows the loop
				// builds three events and breaks on the fourth check.
				if (c.isAfterLast()) break;
				Event event=new Event();
				event.setId(c.getInt(c.getColumnIndex("ID")));
				event.setCreated(c.getInt(c.getColumnIndex("created")));
				event.setUpdated(c.getInt(c.getColumnIndex("updated")));
				event.setName(c.getString(c.getColumnIndex("name")));
				event.setDesc(c.getString(c.getColumnIndex("descrption")));
				event.setImage(c.getString(c.getColumnIndex("image")));
				event.setThumbnail(c.getString(c.getColumnIndex("thumbnail")));
				event.setScheduletext(c.getString(c.getColumnIndex("scheduletext")));
				event.setDateOfEvent(c.getInt(c.getColumnIndex("date_of_event")));
				event.setVenue(c.getString(c.getColumnIndex("venue")));
				event.setAddress(c.getString(c.getColumnIndex("address")));
				// rsvp is stored by ContentValues as 1 or 0.
				event.setRsvp(c.getInt(c.getColumnIndex("rsvp")) == 1);
				list.add(event);
				c.moveToNext();
			}
			c.close();
			return list;
		}
		c.close();
		return null;
	}
	/**
	 * Inserts each event in list order through addevent and removes nothing itself; an empty list
	 * inserts nothing.
	 */
	public void updateEventsToDb(List<Event> eventsList) {
		Iterator<Event> listIterator = eventsList.iterator();

		while (listIterator.hasNext()) {
			addevent(listIterator.next());
		}
	}	
}
