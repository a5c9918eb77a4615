package com.mb9.catalogue.android.service;

import android.app.Activity;
import android.content.Intent;

import com.mb9.catalogue.android.activities.video.VideoModuleActivity;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.VideoDBAccess;
import com.mb9.catalogue.android.entity.Video;
import com.mb9.catalogue.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: VideoManager 
 *
 * @Description: This class is responsible for parsing the json for video data super
 * 				It saves the data to database
 */
public class VideoManager  {
	/**
	 * @method syncData
	 * @param JSON data url
	 * @return void
	 *  * @Description calls getData method for json string and and parse json string.
	 * Data is fetched from json and saved in the database
	 */
	
	public void syncData(String jsonDataURL){
		// A null buffer means the download failed; the table is left untouched in that case.
		StringBuffer data = Utils.getData(jsonDataURL);
		//nothing to sync if the download failed
		if (data == null) {
			return;
		}
		String videosData = data.toString();
		
		//New db insert
		VideoDBAccess videosDBAccess = new VideoDBAccess(DatabaseManager.getInstance());
		//parse videos Data
		List<Video> videos = getVideos(videosData);
		//a body that fails to parse leaves the table untouched
		if (videos == null) {
			return;
		}
		//Cleaning the video table
		videosDBAccess.deleteAllRows();
		
		//update data in database
		videosDBAccess.updateVideosToDb(videos);
	}	
	
	/**
	 * @method getVideos
	 * @param JSOn string
	 * @return list of videos, or null when the string fails to parse
	 * @Description JSON Object is created from string and Video List is created using JSONObject.
	 */
	
	private List< Video> getVideos(String videosData){
		List< Video> videos = new ArrayList<Video>();	
		try
		{
	        // The video body must be a top-level JSON array, unlike the config, which is an
	        // object.
	        JSONArray videoArray = new JSONArray(videosData);
	        for(int i=0;i<videoArray.length();i++)
	        {
	        	JSONObject  jObject= videoArray.getJSONObject(i);
	        	// A failed field read still returns a partly filled Video, and it is added to the
	        	// list.
	        	Video video = getVideo(jObject);	        	
	        	videos.add(video);
	        }
		} 
        catch (Exception e) 
        {
        	e.printStackTrace();
        	return null;
        }
        return videos;
	}
	
	/**
	 * @method getVideo
	 * @param JSOn Object
	 * @return Video
	 * @Description Video is created  using JSONObject.
	 */
	private Video getVideo(JSONObject jObject){
		Video video = new Video();
		try
		{
			video.setId(jObject.getInt("id"));
			video.setTitle(jObject.getString("title"));
			video.setImage(jObject.getString("image"));
			video.setShortDesc(jObject.getString("shortdesc"));
			// These keys are capitalised, unlike the other keys.
			video.setCreated(jObject.getInt("Created"));
			video.setUpdated(jObject.getInt("Updated"));
			video.setVideoUrl(jObject.getString("videoURL"));
			video.setYoutubeUrl(jObject.getString("youtubeURL"));
		}
        catch (Exception e) 
        {
        	e.printStackTrace();
        }
		return video;
	}
	
	// this is called to start the module when clicked on button
	public void startActivity() {
		// Needs the home activity to be registered first; otherwise this call throws a
		// NullPointerException.
		Activity homeactivity = Utils.getHomeActivityinstance();		
		Intent intent = new Intent(homeactivity, VideoModuleActivity.class);
		homeactivity.startActivity(intent);
	}
}
