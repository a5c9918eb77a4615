package com.mb9.catalogue.android.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb9.catalogue.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that shows each entity of a list in its row layout. The DB access classes return
 * null for an empty table, which shows as no rows.
 */
public abstract class CompleteListAdapter<T> extends BaseAdapter {
	protected final Context mContext;
	protected final List<T> items;
	private final int rowLayout;

	protected CompleteListAdapter(Context context, List<T> items, int rowLayout) {
		mContext = context;
		// A given list is kept as it is, not copied, so changes to it show after
		// notifyDataSetChanged.
		this.items = items == null ? new ArrayList<T>() : items;
		this.rowLayout = rowLayout;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position is used as the id, so ids follow rows, not entities.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// A recycled row still holds the previous item's values, so bindRow must set every field
		// it shows.
		if (rowView == null) {
			rowView = LayoutInflater.from(mContext).inflate(rowLayout, parent, false);
		}
		bindRow(rowView, items.get(position), position);
		return rowView;
	}

	/**
	 * Fills a row, new or recycled, with the item at the given position.
	 */
	protected abstract void bindRow(View rowView, T item, int position);

	/**
	 * Fills a row of an image, a title and a line of text.
	 */
	protected void showRow(View rowView, int imageId, String image, int titleId, String title, int textId, String text) {
		Utils.imageLoaderWithCache.DisplayImage(image, (ImageView) rowView.findViewById(imageId));
		((TextView) rowView.findViewById(titleId)).setText(title);
		((TextView) rowView.findViewById(textId)).setText(text);
	}
}
