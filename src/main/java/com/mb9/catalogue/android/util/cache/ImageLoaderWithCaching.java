package com.mb9.catalogue.android.util.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.mb9.catalogue.android.imagecacheutility.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * @Title: ImageLoaderWithCaching
 *
 * @Description: An ImageLoader that keeps what it loads: in memory, and as files in the app's
 * 				cache dir, so that showing a URL again downloads nothing.
 */
public class ImageLoaderWithCaching extends ImageLoader {

	/**
	 * Keyed by the original URL, not the file URI. Entries are never removed here.
	 */
	private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	public ImageLoaderWithCaching(Context context) {
		super(context);
	}

	@Override
	protected Bitmap getLoadedBitmap(String url) {
		return memoryCache.get(url);
	}

	@Override
	protected Bitmap getBitmap(String url) {
		// Named "img" plus the URL's hash in hex; a hash of 255 gives "imgff". Equal URLs always
		// map to the same file.
		File file = new File(context.getCacheDir(), "img" + Integer.toHexString(url.hashCode()));
		if (!file.exists()) {
			try {
				download(url, file);
			} catch (Exception e) {
				Log.w("ImageLoaderWithCaching", "cannot load " + url + ": " + e);
				// A partly written file is removed, so the next request downloads again rather
				// than decoding it.
				file.delete();
				return null;
			}
		}
		// The cached file is decoded as the plain loader decodes any URL.
		Bitmap bitmap = super.getBitmap(file.toURI().toString());
		if (bitmap != null) {
			// Only decoded bitmaps are stored. After that, getLoadedBitmap returns this one and no
			// stub is shown.
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	private void download(String url, File file) throws Exception {
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			// The file is closed before the stream; the finally block closes both even when a read
			// or write throws.
			out.close();
			in.close();
		}
	}
}
