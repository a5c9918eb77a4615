/*
 * Tests start-up: the splash's sync filling the tables, the exit when there is no network, the
 * home tiles and menu, and when a module is downloaded again. The served JSON files sit in
 * TestApp.dataDir. Tests set their last-modified times and rewrite their contents between app
 * starts, then compare what the tables hold. storedRows takes one value from each of eight tables,
 * so a snapshot of the database compares with a single equals.
 */
package com.mb9.catalogue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.activities.DataLoadingActivity;
import com.mb9.catalogue.android.activities.category.ProductCategoryListingActivity;
import com.mb9.catalogue.android.activities.company.CompanyModuleActivity;
import com.mb9.catalogue.android.activities.event.EventsModuleActivity;
import com.mb9.catalogue.android.activities.product.ProductCartActivity;
import com.mb9.catalogue.android.activities.setting.SettingsModuleActivity;
import com.mb9.catalogue.android.dataaccess.BrochureDBAccess;
import com.mb9.catalogue.android.dataaccess.CategoryDBAccess;
import com.mb9.catalogue.android.dataaccess.CompanyDBAccess;
import com.mb9.catalogue.android.dataaccess.ConfigDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.EventsDBAccess;
import com.mb9.catalogue.android.dataaccess.GalleryImagesDBAccess;
import com.mb9.catalogue.android.dataaccess.NewsDBAccess;
import com.mb9.catalogue.android.dataaccess.ProductsDBAccess;
import com.mb9.catalogue.android.dataaccess.VideoDBAccess;
import com.mb9.catalogue.android.entity.ModuleConfig;
import com.mb9.catalogue.android.service.ModuleManager;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import catalogue.server.CatalogueServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Before
	public void setUp() throws Exception {
		TestApp.startServer();
	}

	@After
	public void tearDown() {
		TestApp.stopServer();
	}

	@Test
	public void startUpSyncFillsTheTablesAndOpensHome() {
		TestApp.startApp();
		DatabaseManager db = DatabaseManager.getInstance();
		// These counts and values come from the JSON files the local server serves.
		assertEquals(10, new CategoryDBAccess(db).getAllCategory().size());
		assertEquals(3, new ProductsDBAccess(db).getAllProducts(8).size());
		assertEquals("Healthy Habits", new NewsDBAccess(db).getNews(1).getTitle());
		assertEquals(2, new EventsDBAccess(db).getAllEvents().size());
		assertTrue(new EventsDBAccess(db).getAllEvents().get(0).getRsvp());
		assertEquals(2, new BrochureDBAccess(db).getAllBrochures().size());
		assertEquals(2, new VideoDBAccess(db).getAllVideos().size());
		assertEquals(3, new GalleryImagesDBAccess(db).getAllGalleryImages().size());
		assertEquals(103.8222, new CompanyDBAccess(db).getCompanyDetails().getLongitude(), 1e-9);
		assertEquals(8, new ConfigDBAccess(db).getModuleConfigurations().size());
		// The splash activity that Utils holds is finishing once home has opened.
		assertTrue(Utils.getStartActivityinstance().isFinishing());
	}

	@Test
	public void withoutNetworkTheConnectionErrorDialogExitsTheApp() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A null active network makes the app see no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Runs AsyncTasks on the calling thread, so the splash's work finishes during setup and
		// idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		DataLoadingActivity splash = Robolectric.buildActivity(DataLoadingActivity.class).setup().get();
		TestApp.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Connection Error", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertTrue(splash.isFinishing());
		// No intent was started, so the app exits without opening home.
		assertNull(TestApp.nextIntent());
	}

	@Test
	public void homeTilesOpenTheirModulesAndBackClosesTheDatabase() {
		AppStoreMainActivity home = TestApp.startApp();
		Intent products = TestApp.click(home.findViewById(R.id.products), ProductCategoryListingActivity.class);
		assertEquals("Product Catalog", products.getStringExtra("Name"));
		assertEquals(1, products.getIntExtra("ID", -1));
		Intent packages = TestApp.click(home.findViewById(R.id.productspackages), ProductCategoryListingActivity.class);
		assertEquals("Special Product Packages", packages.getStringExtra("Name"));
		assertEquals(2, packages.getIntExtra("ID", -1));
		TestApp.click(home.findViewById(R.id.events), EventsModuleActivity.class);
		TestApp.click(home.findViewById(R.id.aboutklink), CompanyModuleActivity.class);
		// The settings button is reached as the first child of the row that holds fb.
		TestApp.click(((ViewGroup) home.findViewById(R.id.fb).getParent()).getChildAt(0), SettingsModuleActivity.class);
		home.findViewById(R.id.fb).performClick();
		assertEquals("http://www.facebook.com/example.store", TestApp.nextIntent().getDataString());
		// Menu item 0 opens the cart.
		shadowOf(home).clickMenuItem(0);
		assertEquals(ProductCartActivity.class.getName(), TestApp.nextIntent().getComponent().getClassName());

		// Back on home finishes it and closes the database, so a later query through
		// DatabaseManager throws IllegalStateException.
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertThrows(IllegalStateException.class, () -> new CategoryDBAccess(DatabaseManager.getInstance()).getAllCategory());
	}

	@Test
	public void modulesResyncOnlyWhenTheServerMovedOnByMoreThanTheInterval() throws Exception {
		// A fixed time in milliseconds; only differences from it matter.
		long base = 1_700_000_000_000L;
		startWithEveryFileModifiedAt(base);
		// SYNCINTERVAL is in seconds, as the * 1000L conversions to file times show.
		int interval = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.SYNCINTERVAL);
		File product = rewrite("Product.json", "Gentle Cleanser", "Gentle Cleanser Plus");
		File news = rewrite("News.json", "Healthy Habits", "Healthier Habits");
		// News keeps the base time, so its changed title must not be picked up.
		news.setLastModified(base);

		// A file time exactly one interval later is not enough, so the stored name stays.
		product.setLastModified(base + interval * 1000L);
		TestApp.startApp();
		assertEquals("Gentle Cleanser", firstCleanser());

		// One second past the interval triggers the product resync. For example, with an interval
		// of 60 the file time becomes base + 61000 ms.
		product.setLastModified(base + (interval + 1) * 1000L);
		TestApp.startApp();
		assertEquals("Gentle Cleanser Plus", firstCleanser());
		assertEquals("Healthy Habits", new NewsDBAccess(DatabaseManager.getInstance()).getNews(1).getTitle());
	}

	@Test
	public void aFailedDownloadOrABadModuleFileKeepsTheStoredRows() throws Exception {
		long base = 1_700_000_000_000L;
		startWithEveryFileModifiedAt(base);
		List<Object> stored = storedRows();

		// A fresh process: the home screen is not open while the splash syncs.
		Utils.setHomeActivityinstance(null);
		for (String module : CatalogueServer.MODULES) {
			ModuleConfig config = new ModuleConfig();
			config.setName(module);
			// Every module points at a file the server does not have, so each download fails.
			config.setDataURL("http://localhost:8089/data/Missing.json");
			new ModuleManager().syncModule(config);
		}
		assertEquals(stored, storedRows());

		int interval = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.SYNCINTERVAL);
		for (String module : CatalogueServer.MODULES) {
			File file = new File(TestApp.dataDir, module + ".json");
			// Truncated JSON that cannot parse, with a file time past the interval so that each
			// module resyncs.
			Files.write(file.toPath(), "[{\"id\": 1,".getBytes(StandardCharsets.UTF_8));
			file.setLastModified(base + (interval + 1) * 1000L);
		}
		TestApp.startApp();
		assertEquals(stored, storedRows());

		// With the server stopped, start-up cannot connect, and the tables must still hold the
		// stored rows.
		TestApp.stopServer();
		Utils.setHomeActivityinstance(null);
		TestApp.startApp();
		assertEquals(stored, storedRows());
	}

	/** Gives every served file the same time, so that a later change of one file's time stands out. */
	private static void startWithEveryFileModifiedAt(long time) {
		for (File file : TestApp.dataDir.listFiles()) {
			file.setLastModified(time);
		}
		TestApp.startApp();
	}

	private static List<Object> storedRows() {
		DatabaseManager db = DatabaseManager.getInstance();
		// Mixes counts, a name, a title and a double in one list, so equals compares the whole
		// snapshot at once.
		return Arrays.asList(new CategoryDBAccess(db).getAllCategory().size(), firstCleanser(),
				new NewsDBAccess(db).getNews(1).getTitle(), new EventsDBAccess(db).getAllEvents().size(),
				new BrochureDBAccess(db).getAllBrochures().size(), new VideoDBAccess(db).getAllVideos().size(),
				new GalleryImagesDBAccess(db).getAllGalleryImages().size(),
				new CompanyDBAccess(db).getCompanyDetails().getLongitude());
	}

	private static String firstCleanser() {
		return new ProductsDBAccess(DatabaseManager.getInstance()).getAllProducts(8).get(0).getName();
	}

	private static File rewrite(String name, String from, String to) throws Exception {
		File file = new File(TestApp.dataDir, name);
		// Replaces every occurrence of from and keeps the rest of the file. The write also changes
		// the file time, so callers set the time afterwards.
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		Files.write(file.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
		return file;
	}
}
