/*
 * Binds each brochure to a brochure_row through the base adapter's showRow: the image URL goes to
 * the shared caching image loader, and the title and short description go into the row's two text
 * views.
 */
package com.mb9.catalogue.android.adaptors.brochures;

import android.content.Context;
import android.view.View;

import com.mb9.catalogue.android.adaptors.CompleteListAdapter;
import com.mb9.catalogue.android.entity.Brochure;
import com.miroto.klink.R;

import java.util.List;

public class BrochuresCompleteListAdapter extends CompleteListAdapter<Brochure> {

	public BrochuresCompleteListAdapter(Context context, List<Brochure> list) {
		super(context, list, R.layout.brochure_row);
	}

	@Override
	protected void bindRow(View rowView, Brochure item, int position) {
		showRow(rowView, R.id.brochureimage, item.getImage(), R.id.title, item.getTitle(), R.id.shortdesc, item.getShortDesc());
	}
}
