/*
 * Opens a full-screen zoomable view of the image whose URL arrives in the "Image" extra, limited
 * to 4x zoom; a tap on it closes the screen.
 */
package com.mb9.catalogue.android.activities.product;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mb9.catalogue.android.util.Utils;

public class ImageZoomActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TouchImageView touch = new TouchImageView(this);
		Utils.imageLoaderWithCache.DisplayImage(getIntent().getExtras().getString("Image"), touch);
		touch.setMaxZoom(4f);
		// This comes before setContentView, as the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(touch);
		touch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns to the screen that launched the zoom.
				finish();
			}
		});
	}
}
