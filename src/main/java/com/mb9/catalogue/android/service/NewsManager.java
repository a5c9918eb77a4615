/*
 * Fetches a JSON array of news items, maps each to a News, and replaces the news table with that
 * list. It has no screen of its own: ModuleManager calls syncData for the "News" module name, and
 * getAllNews delegates each element to getNews.
 */
package com.mb9.catalogue.android.service;

import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.NewsDBAccess;
import com.mb9.catalogue.android.entity.News;
import com.mb9.catalogue.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsManager {
	
	/**
	 * News rows are deleted after parsing, so invalid data leaves the table as it was.
	 */
	public void syncData(String url) {
		
		StringBuffer data = Utils.getData(url);
		//nothing to sync if the download failed
		if (data == null) {
			return;
		}
		String newsData = data.toString();
		NewsDBAccess newsDbAccess = new NewsDBAccess(DatabaseManager.getInstance());
		List<News> news = getAllNews(newsData);
		//a body that fails to parse leaves the table untouched
		if (news == null) {
			return;
		}
		newsDbAccess.deleteAllRows();
		newsDbAccess.updateAllNewsToDb(news);
	}
	
	private List<News> getAllNews(String newsData) {
        List<News> newslist = new ArrayList<News>();
        try {
            // Returns null for a non-array body or a non-object element. An empty array yields an
            // empty list, and the table is then cleared.
            JSONArray array = new JSONArray(newsData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                News newsitem = getNews(jObject);	
				newslist.add(newsitem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
		return newslist;
	}

	private News getNews(JSONObject jObject)  {
		News newsitem = new News();
		// A missing key stops the reads there. For example, without content the item keeps id
		// through Updated, but thumbnail is left unset.
		try {
			newsitem.setId(jObject.getInt("id"));
			newsitem.setTitle(jObject.getString("title"));
			newsitem.setImage(jObject.getString("image"));
			newsitem.setShortDesc(jObject.getString("shortdesc"));
			newsitem.setCreated(jObject.getInt("Created"));
			newsitem.setUpdated(jObject.getInt("Updated"));
			newsitem.setContent(jObject.getString("content"));
			newsitem.setThumbnail(jObject.getString("thumbnail"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return newsitem;
	}
}
