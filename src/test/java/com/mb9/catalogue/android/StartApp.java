package com.mb9.catalogue.android;

import static org.robolectric.Shadows.shadowOf;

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
			int[] tiles = { R.id.image1, R.id.products, R.id.productspackages, R.id.events, R.id.aboutklink };
			for (int i = 0; i < 50 && !allLoaded(home, tiles); i++) {
				Thread.sleep(100);
				TestApp.idle();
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
			System.out.println("  all tile images shown: " + allLoaded(home, tiles));

			View screen = home.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/home.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/home.png");
		} finally {
			TestApp.stopServer();
		}
	}

	/** A tile shows its image once the loader has replaced the stub drawable. */
	private static boolean allLoaded(AppStoreMainActivity home, int[] tiles) {
		for (int tile : tiles) {
			ImageView view = (ImageView) home.findViewById(tile);
			if (view.getDrawable() == null || shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.stub) {
				return false;
			}
		}
		return true;
	}
}
