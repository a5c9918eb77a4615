/*
 * Lists every stored video and plays the one tapped. Videos whose URL field holds the text "null"
 * are handed to an outside viewer through getYouTubeIntent, which prefers an installed YouTube
 * activity. Any other video opens VideoActivity, with its title, image, URL and description as
 * extras.
 */
package com.mb9.catalogue.android.activities.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.adaptors.videos.VideosCompleteListAdapter;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.VideoDBAccess;
import com.mb9.catalogue.android.entity.Video;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.util.List;

public class VideoModuleActivity extends Activity {
	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.videos_list);	 
		setVideoListView();
	}
	private void setVideoListView(){
		listView = (ListView)this.findViewById(R.id.videoslist);
		// Kept as a final local, so the click listener indexes the same list the adapter displays.
		final List<Video> videos=getAllVideosFromDb();
		listView.setAdapter(new VideosCompleteListAdapter(this,videos));
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Log.i("VIDEOITEM", "onListItemClick: "+position);
				startVideoActivity(videos.get(position));
				
			}

		
		});		
	}	
	
	protected void startVideoActivity(Video video) {
		// Videos without a direct URL are opened through YouTube instead
		if(video.getVideoUrl().equals("null")){
			Intent videoClient = VideoModuleActivity.getYouTubeIntent(getApplicationContext(),video.getYoutubeUrl());
			startActivity(videoClient);
			
		}else{
			Intent myIntent = new Intent(VideoModuleActivity.this, VideoActivity.class);		
			myIntent.putExtra("Title", video.getTitle());
			myIntent.putExtra("Image", video.getImage());
			myIntent.putExtra("Url", video.getVideoUrl());
			myIntent.putExtra("Desc", video.getShortDesc());
			startActivity(myIntent);
		}
		
	}
	public void goBack(View view){
    	Intent myIntent=new Intent(VideoModuleActivity.this, AppStoreMainActivity.class);
    	startActivity(myIntent);
    }    
    public void goHome(View view){
    	Intent myIntent=new Intent(this, Utils.getHomeActivityinstance().getClass());
    	startActivity(myIntent);
    }
    
    private List<Video> getAllVideosFromDb(){
    	VideoDBAccess videosDbAccess=new VideoDBAccess(DatabaseManager.getInstance());
    	return videosDbAccess.getAllVideos();
    }
    /**
     * Builds an ACTION_VIEW intent for the URL and pins it to the first matching activity whose
     * class name contains "youtube" (case-sensitive). If none matches, the implicit intent is
     * returned and Android chooses the handler.
     */
    public static Intent getYouTubeIntent(Context context, String url){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
		for(int i=0;i<activities.size();i++){
			ResolveInfo appinfo = activities.get(i);
			if(appinfo.activityInfo.name.contains("youtube")) {
				intent.setClassName(appinfo.activityInfo.packageName, appinfo.activityInfo.name);
				return intent;
	         }
		}

		
		// If no installed app can handle the URL at all, startActivity with this intent throws
		// ActivityNotFoundException.
		return intent;
	}	
}
