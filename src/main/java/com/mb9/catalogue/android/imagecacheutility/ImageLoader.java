package com.mb9.catalogue.android.imagecacheutility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.miroto.klink.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @Title: ImageLoader
 *
 * @Description: Shows images from URLs. A view shows the stub drawable at once; one worker thread
 * 				downloads the image and sets it on the view on the UI thread, unless the view was
 * 				given another URL meanwhile.
 */
public class ImageLoader {

	protected final Context context;
	/**
	 * The latest URL requested for each view. It is synchronized because both the UI thread and
	 * the worker use it, and weak-keyed by view.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Unbounded; a view may be queued more than once. The worker reads the view's current URL when
	 * it takes it.
	 */
	private final LinkedBlockingQueue<ImageView> queue = new LinkedBlockingQueue<ImageView>();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private Thread photosLoader;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		// Recorded first, so that a download still running for an older URL is not shown on this
		// view.
		imageViews.put(imageView, url);
		Bitmap bitmap = getLoadedBitmap(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.stub);
		// The URL is not queued, only the view; the map supplies the URL later.
		queue.add(imageView);
		// Starts a worker only if none is running.
		startThread();
	}

	/**
	 * @method stopThread
	 * @Description ends the worker; a later DisplayImage starts a new one.
	 */
	public synchronized void stopThread() {
		if (photosLoader != null) {
			// take() ends with InterruptedException. A download already running finishes first,
			// and the loop then sees the interrupt flag.
			photosLoader.interrupt();
			// Cleared so the next startThread makes a new worker. Views still queued are handled
			// by that worker.
			photosLoader = null;
		}
	}

	/**
	 * Synchronized with stopThread, so at most one worker runs at a time.
	 */
	private synchronized void startThread() {
		if (photosLoader == null) {
			photosLoader = new Thread(new PhotosLoader(), "ImageLoader");
			// A daemon, so the worker alone does not keep the JVM running.
			photosLoader.setDaemon(true);
			photosLoader.start();
		}
	}

	/**
	 * @return the bitmap of a URL that is already at hand, or null; this loader keeps none.
	 */
	protected Bitmap getLoadedBitmap(String url) {
		return null;
	}

	/**
	 * @method getBitmap
	 * @Description downloads and decodes the image; null when that fails. Runs on the worker.
	 */
	protected Bitmap getBitmap(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w("ImageLoader", "cannot load " + url + ": " + e);
			return null;
		}
	}

	private class PhotosLoader implements Runnable {
		@Override
		public void run() {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					final ImageView imageView = queue.take();
					final String url = imageViews.get(imageView);
					// A view with no recorded URL is skipped.
					if (url == null) {
						continue;
					}
					final Bitmap bitmap = getBitmap(url);
					// A failed load leaves the stub drawable in place.
					if (bitmap == null) {
						continue;
					}
					// The bitmap is set on the UI thread, since views may be changed only there.
					uiHandler.post(new Runnable() {
						public void run() {
							// The view may have been given another URL while this one loaded.
							if (url.equals(imageViews.get(imageView))) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				}
			} catch (InterruptedException e) {
				// stopThread ends the worker
			}
		}
	}
}
