/*
 * Maps News objects to and from rows of the "news" table through the shared DatabaseManager.
 * addnews inserts one row from an object's fields and updateAllNewsToDb repeats it for a list.
 * getAllNewss reads every row, and getNews reads the row that fetchRow returns for one id. Both
 * readers close the cursor on every path and return null when nothing is found.
 */
package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.database.Cursor;

import com.mb9.catalogue.android.entity.News;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsDBAccess {
	DatabaseManager dbMgr;
	private String newsTableName = "news";
	private String[] newsColumnList = new String[] { "ID  ,title ,shortdesc ,content,image,thumbnail,created ,updated " };

	public NewsDBAccess(DatabaseManager dbMgr) {
		this.dbMgr = dbMgr;
	}

	public void deleteAllRows() {
		dbMgr.deleteAllRows(newsTableName);
	}
	
	/**
	 * The keys used here are the names both readers look up, so renaming one means changing all
	 * three places.
	 */
	public void addnews(News news) {
		ContentValues values = new ContentValues();
		
		values.put("ID",news.getId());
		values.put("title",news.getTitle());
		values.put("shortdesc",news.getShortDesc());
		values.put("created",news.getCreated());
		values.put("updated",news.getUpdated());
		values.put("image",news.getImage());
		values.put("content",news.getContent());
		values.put("thumbnail",news.getThumbnail());
		
		
		
		dbMgr.insertRow(newsTableName, values);
		
	}
	
	/**
	 * Returns null instead of an empty list when the table has no rows.
	 */
	public List<News> getAllNewss()
	{
		List<News> list=new ArrayList<News>();
		Cursor c=dbMgr.fetchAllRows(newsTableName, newsColumnList);
		c.moveToFirst();
		if (c.isAfterLast()==false) {
			for(;;) {
				if (c.isAfterLast()) break;
				News news=new News();
				news.setId(c.getInt(c.getColumnIndex("ID")));
				news.setCreated(c.getInt(c.getColumnIndex("created")));
				news.setUpdated(c.getInt(c.getColumnIndex("updated")));
				news.setTitle(c.getString(c.getColumnIndex("title")));
				news.setImage(c.getString(c.getColumnIndex("image")));
				news.setShortDesc(c.getString(c.getColumnIndex("shortdesc")));
				news.setContent(c.getString(c.getColumnIndex("content")));
				news.setThumbnail(c.getString(c.getColumnIndex("thumbnail")));
				
				list.add(news);
				c.moveToNext();
			}
			c.close();
			return list;
		}
		c.close();
		return null;
	}
	
	/**
	 * Only the first row of the cursor is read; if fetchRow finds nothing for news_id the method
	 * returns null.
	 */
	public News getNews(int news_id)
	{
		News news;
		Cursor c=dbMgr.fetchRow(newsTableName, newsColumnList, news_id);
		c.moveToFirst();
		// After moveToFirst an empty cursor is already past its end, which is what sends an
		// unknown id to the null branch.
		if (c.isAfterLast()==false) {
				news=new News();
				news.setId(c.getInt(c.getColumnIndex("ID")));
				news.setCreated(c.getInt(c.getColumnIndex("created")));
				news.setUpdated(c.getInt(c.getColumnIndex("updated")));
				news.setTitle(c.getString(c.getColumnIndex("title")));
				news.setImage(c.getString(c.getColumnIndex("image")));
				news.setShortDesc(c.getString(c.getColumnIndex("shortdesc")));
				news.setContent(c.getString(c.getColumnIndex("content")));
				news.setThumbnail(c.getString(c.getColumnIndex("thumbnail")));
				c.close();
		}
		else
		{
			c.close();
			news=null;
		}
		return news;
		}
		
	/**
	 * Inserts each item in list order through addnews and deletes nothing beforehand.
	 */
	public void updateAllNewsToDb(List<News> newsList) {
		Iterator<News> listIterator = newsList.iterator();

		while (listIterator.hasNext()) {
			addnews(listIterator.next());
		}
	}

	
}
