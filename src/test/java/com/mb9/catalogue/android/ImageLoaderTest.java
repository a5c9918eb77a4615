/*
 * Checks the image loader's two cache layers. One loader downloads an image from the local server.
 * After the server stops, a second loader fills a new view from its file cache and then a third
 * view from memory, so the third view shows the image without waiting.
 */
package com.mb9.catalogue.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import com.mb9.catalogue.android.util.cache.ImageLoaderWithCaching;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void aLoadedImageShowsAgainWithoutDownloading() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String url = "http://localhost:8089/images/product.png";
		TestApp.startServer();
		ImageView first = new ImageView(context);
		try {
			new ImageLoaderWithCaching(context).DisplayImage(url, first);
			// The first display is asynchronous, so the view is still empty right after the call
			// returns.
			assertFalse(TestApp.showsImage(first));
			assertTrue(TestApp.awaitImage(first));
		} finally {
			TestApp.stopServer();
		}
		// With the server gone, a new loader still has the image in its file cache.
		ImageLoaderWithCaching loader = new ImageLoaderWithCaching(context);
		ImageView second = new ImageView(context);
		loader.DisplayImage(url, second);
		assertTrue(TestApp.awaitImage(second));
		// ...and then in memory, so that it shows at once.
		ImageView third = new ImageView(context);
		loader.DisplayImage(url, third);
		assertTrue(TestApp.showsImage(third));
	}
}
