/*
 * Shows one news article looked up in the database by the integer "ID" extra, filling the title,
 * content and image views.
 */
package com.mb9.catalogue.android.activities.news;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.NewsDBAccess;
import com.mb9.catalogue.android.entity.News;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

public class NewsActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_details);
		setContent();
	}

	private void setContent() {
		Bundle extras = getIntent().getExtras();
		// getInt returns 0 when the key is absent, so a missing ID looks up article 0.
		int id = extras.getInt("ID");
		News news = getNewsItem(id);
		// If no article matches, the views keep their layout defaults.
		if (news != null) {
			TextView title = (TextView) findViewById(R.id.textview1);
			title.setText(news.getTitle());
			TextView desc = (TextView) findViewById(R.id.textview2);
			desc.setText(news.getContent());
			ImageView image = (ImageView) findViewById(R.id.articleimage);
			// Uses Utils.imageLoader rather than the imageLoaderWithCache used by the event and
			// product screens.
			Utils.imageLoader.DisplayImage(news.getImage(), image);
		}
	}

	private News getNewsItem(int id) {
		NewsDBAccess newsDbAccess = new NewsDBAccess(DatabaseManager.getInstance());
		return newsDbAccess.getNews(id);
	}

}
