/*
 * Takes the printed tile names from the stored company row and the gallery URLs from the gallery
 * table, so the output reflects what the sync stored. The per-tile line asks each ImageView
 * whether it shows an image. Native graphics mode lets the window draw real pixels into the
 * screenshot bitmap. The server stops in the finally block whether or not a step fails.
 */
package com.mb9.catalogue.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.dataaccess.CompanyDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.GalleryImagesDBAccess;
import com.mb9.catalogue.android.entity.Company;
import com.mb9.catalogue.android.entity.GalleryImage;
import com.miroto.klink.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host's part only. It starts the server stand-in, launches the app
 * from DataLoadingActivity, waits for the home screen's images, prints what the screen shows and
 * saves a screenshot as target/home.png. It is kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestApp.startServer();
		try {
			AppStoreMainActivity home = TestApp.startApp();
			// The same five tiles are awaited here and checked at the end, so the final check
			// reports the images that loaded within the wait.
			int[] tiles = { R.id.image1, R.id.products, R.id.productspackages, R.id.events, R.id.aboutklink };
			for (int tile : tiles) {
				// The result of awaitImage is ignored here; a tile that never loads shows up as
				// false in the printout.
				TestApp.awaitImage((ImageView) home.findViewById(tile));
			}
			Company company = new CompanyDBAccess(DatabaseManager.getInstance()).getCompanyDetails();
			System.out.println("Home screen of " + company.getName());
			System.out.println("  products tile:          " + company.getProd_img());
			System.out.println("  special packages tile:  " + company.getSpp_img());
			System.out.println("  events tile:            " + company.getEvents_img());
			System.out.println("  about tile:             " + company.getAbout_img());
			System.out.println("  gallery, one image every 2 s:");
			for (GalleryImage image : new GalleryImagesDBAccess(DatabaseManager.getInstance()).getAllGalleryImages()) {
				System.out.println("    " + image.getUrl());
			}
			for (int tile : tiles) {
				System.out.println("  " + home.getResources().getResourceEntryName(tile) + " shows its image: "
						+ TestApp.showsImage((ImageView) home.findViewById(tile)));
			}

			View screen = home.getWindow().getDecorView();
			// Draws the decor view, the whole window, at its laid-out size into an ARGB bitmap.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			// The relative path resolves against the working directory, and the target directory
			// must already exist for FileOutputStream to open the file.
			try (FileOutputStream out = new FileOutputStream("target/home.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/home.png");
		} finally {
			TestApp.stopServer();
		}
	}
}
