/*
 * Binds each video to a video_row through the base adapter's showRow, loading its image URL into
 * the row's image view and setting the title and the short description.
 */
package com.mb9.catalogue.android.adaptors.videos;

import android.content.Context;
import android.view.View;

import com.mb9.catalogue.android.adaptors.CompleteListAdapter;
import com.mb9.catalogue.android.entity.Video;
import com.miroto.klink.R;

import java.util.List;

public class VideosCompleteListAdapter extends CompleteListAdapter<Video> {

	public VideosCompleteListAdapter(Context context, List<Video> list) {
		super(context, list, R.layout.video_row);
	}

	@Override
	protected void bindRow(View rowView, Video item, int position) {
		showRow(rowView, R.id.videoimage, item.getImage(), R.id.title, item.getTitle(), R.id.shortdesc, item.getShortDesc());
	}
}
