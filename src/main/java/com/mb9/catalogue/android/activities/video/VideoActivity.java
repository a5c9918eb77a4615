/*
 * Plays the video at the "Url" extra in a VideoView with a MediaController attached, starting
 * playback as soon as the activity is created. The back and home buttons start new activities
 * rather than finishing this one.
 */
package com.mb9.catalogue.android.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

public class VideoActivity extends Activity {
	private VideoView videoView;
	private MediaController ctlr;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The translucent pixel format is set on the window before the content view is inflated.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.video_view);
		setVideo();
	}

	private void setVideo() {
		videoView = (VideoView) findViewById(R.id.video);
		Bundle extras = getIntent().getExtras();
		String path = extras.getString("Url");		
		videoView.setVideoURI(Uri.parse(path));
		ctlr = new MediaController(this);
		// The anchor places the controls over the video, and the media player link lets them pause
		// and seek it.
		ctlr.setAnchorView(videoView);
		ctlr.setMediaPlayer(videoView);
		videoView.setMediaController(ctlr);
		videoView.requestFocus();
		videoView.start();
	}
	public void goBack(View view){
    	Intent myIntent=new Intent(this, VideoModuleActivity.class);
    	startActivity(myIntent);
    }	
    public void goHome(View view){
    	Intent myIntent=new Intent(this, Utils.getHomeActivityinstance().getClass());
    	startActivity(myIntent);
    }
}
