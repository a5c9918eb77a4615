/*
 * Binds each event to an event_row through the base adapter's showRow: the thumbnail, not the full
 * image, loads into the row's image view, with the name as title and the venue below it.
 */
package com.mb9.catalogue.android.adaptors.events;

import android.content.Context;
import android.view.View;

import com.mb9.catalogue.android.adaptors.CompleteListAdapter;
import com.mb9.catalogue.android.entity.Event;
import com.miroto.klink.R;

import java.util.List;

public class EventsCompleteListAdapter extends CompleteListAdapter<Event> {

	public EventsCompleteListAdapter(Context context, List<Event> list) {
		super(context, list, R.layout.event_row);
	}

	@Override
	protected void bindRow(View rowView, Event item, int position) {
		showRow(rowView, R.id.eventimage, item.getThumbnail(), R.id.title, item.getName(), R.id.venue, item.getVenue());
	}
}
