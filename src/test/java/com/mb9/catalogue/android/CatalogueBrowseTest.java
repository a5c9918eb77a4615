/*
 * Drives the app end to end under Robolectric against a local test server that TestApp starts.
 * Each test opens the home activity, clicks through category grids, product lists and product
 * screens, and checks titles, intent extras, the cart and the results of gestures. Robolectric
 * records the activities a click starts instead of launching them, so tests pick them up with
 * TestApp.next or nextIntent and build them with Robolectric.buildActivity. The helpers at the
 * bottom click adapter views directly and build MotionEvents for swipes, taps and two-finger
 * pinches.
 */
package com.mb9.catalogue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.activities.category.ProductCategoryListingActivity;
import com.mb9.catalogue.android.activities.news.NewsActivity;
import com.mb9.catalogue.android.activities.product.ImageZoomActivity;
import com.mb9.catalogue.android.activities.product.ProductActivity;
import com.mb9.catalogue.android.activities.product.ProductCartActivity;
import com.mb9.catalogue.android.activities.product.ProductsListingActivity;
import com.mb9.catalogue.android.service.ProductManager;
import com.miroto.klink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueBrowseTest {
	/**
	 * The home activity of the current test, built again by setUp before every test.
	 */
	private AppStoreMainActivity home;

	@Before
	public void setUp() throws Exception {
		// The server starts before TestApp.startApp and tearDown stops it, so each test gets its
		// own server run.
		TestApp.startServer();
		home = TestApp.startApp();
	}

	@After
	public void tearDown() {
		TestApp.stopServer();
	}

	@Test
	public void productCatalogGridListsTheRootsChildren() {
		ProductCategoryListingActivity grid = openTile(R.id.products);
		assertEquals("Product Catalog", ((TextView) grid.findViewById(R.id.text1view)).getText().toString());
		// The counts and titles are read statically from ProductCategoryListingActivity and must
		// match the grid just opened: three children under the product root.
		assertEquals(3, ProductCategoryListingActivity.productSubCategoryCount());
		assertEquals("Skin Care", ProductCategoryListingActivity.getTitle(0));
		assertEquals("Health", ProductCategoryListingActivity.getTitle(1));
		assertEquals("Home Living", ProductCategoryListingActivity.getTitle(2));
	}

	@Test
	public void specialProductPackagesOpenTheirOwnRoot() {
		// The packages tile opens a different root category, whose grid has two cells.
		openTile(R.id.productspackages);
		assertEquals(2, ProductCategoryListingActivity.productSubCategoryCount());
		assertEquals("Starter Pack", ProductCategoryListingActivity.getTitle(0));
	}

	@Test
	public void aScreenListShowsItsArticleAndCategoryAndTheArticleOpensTheNewsAndBackRestoresTheGrid() {
		// The click only records an intent; the root grid is built from TestApp.nextIntent so that
		// its controller can be stopped and restarted later.
		home.findViewById(R.id.products).performClick();
		ActivityController<ProductCategoryListingActivity> root = Robolectric.buildActivity(
				ProductCategoryListingActivity.class, TestApp.nextIntent()).setup();
		Intent health = TestApp.click(gridItem(root.get(), 1), ProductCategoryListingActivity.class);
		// The Health cell sends screen=true, so its grid is built from the category's screen list
		// of article and category entries.
		assertTrue(health.getBooleanExtra("screen", false));
		// The root is paused and stopped as it would be when another activity covers it, so the
		// later restart tests what it shows on return.
		root.pause().stop();
		ProductCategoryListingActivity grid = Robolectric.buildActivity(ProductCategoryListingActivity.class, health).setup().get();
		assertEquals(2, ProductCategoryListingActivity.productSubCategoryCount());
		// Cell 0 of the screen grid is an article entry and cell 1 is the Supplements category.
		assertTrue(ProductCategoryListingActivity.checkNews(0));
		assertEquals("Supplements", ProductCategoryListingActivity.getTitle(1));
		Intent article = TestApp.click(gridItem(grid, 0), NewsActivity.class);
		// The article cell sends the news id in the ID extra, 1 here.
		assertEquals(1, article.getIntExtra("ID", -1));
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, article).setup().get();
		assertEquals("Healthy Habits", text(news, R.id.textview1));
		assertEquals("Sleep well, drink water and take a walk every day.", text(news, R.id.textview2));

		// Back to the root grid: its first cell opens Skin Care again, not Health's article.
		root.restart().resume();
		// 3 is the id of Skin Care, which the root's first cell must send again after the restart.
		assertEquals(3, TestApp.click(gridItem(root.get(), 0), ProductCategoryListingActivity.class).getIntExtra("ID", -1));
	}

	@Test
	public void aLeafOpensItsProductsAndARowOpensTheProductAndBackReturns() {
		// Cleansers is the first leaf under Skin Care; its controller is kept so that the activity
		// can be stopped and restarted below.
		ActivityController<ProductsListingActivity> cleansers = openSkinCareList(0);
		ProductActivity product = openRow(cleansers.get(), 0);
		assertEquals("Gentle Cleanser", text(product, R.id.title));
		assertEquals("The full description of the gentle cleanser.", text(product, R.id.desc));
		// Back starts a new ProductsListingActivity that TestApp.next picks up, and its header and
		// three rows are then checked.
		product.findViewById(R.id.back).performClick();
		ProductsListingActivity list = TestApp.next(ProductsListingActivity.class);
		assertEquals("Cleansers", text(list, R.id.textview1));
		assertEquals(3, ((ListView) list.findViewById(R.id.productlist)).getAdapter().getCount());

		// Back to the first list after the two-row Moisturisers list was opened: its third row still opens.
		cleansers.pause().stop();
		openSkinCareList(1);
		cleansers.restart().resume();
		// Row 2 lies past the end of the two-row Moisturisers list, so this only passes if the
		// restarted list still holds the Cleansers products.
		assertEquals("Cleansing Oil", text(openRow(cleansers.get(), 2), R.id.title));
	}

	@Test
	public void swipesStepThroughTheProductsAndStopAtEitherEnd() {
		// Row 0 is the first of three cleansers, so a left-to-right swipe has no earlier product
		// and starts nothing.
		ProductActivity first = openCleanser(0);
		swipe(first, 100, 400);
		assertNull(TestApp.nextIntent());
		// A right-to-left swipe finishes this screen and starts the product at index 1.
		swipe(first, 400, 100);
		assertTrue(first.isFinishing());
		ProductActivity second = TestApp.next(ProductActivity.class);
		assertEquals("Foaming Cleanser", text(second, R.id.title));
		swipe(second, 100, 400);
		// Swiping back from the second product asks for index 0.
		assertEquals(0, TestApp.nextIntent().getIntExtra("Index", -1));

		// Row 2 is the last cleanser, so a right-to-left swipe starts nothing and the screen stays
		// open.
		ProductActivity last = openCleanser(2);
		swipe(last, 400, 100);
		assertNull(TestApp.nextIntent());
		assertFalse(last.isFinishing());
	}

	@Test
	public void doubleTapIsReported() {
		ProductActivity product = openCleanser(0);
		// The second down comes 80 ms after the first, well inside the double-tap timeout, so the
		// detector reports a double tap, which the screen shows as a toast.
		long t = SystemClock.uptimeMillis();
		touch(product, t, t, MotionEvent.ACTION_DOWN, 200);
		touch(product, t, t + 30, MotionEvent.ACTION_UP, 200);
		touch(product, t + 80, t + 80, MotionEvent.ACTION_DOWN, 200);
		assertEquals("Double Tap", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addingTheSameProductTwiceGivesOneLineOfQuantityTwo() {
		ProductActivity product = openCleanser(0);
		// Both buttons add to the cart and start the cart screen; the expected single line of
		// quantity 2 relies on Product.equals matching the second add to the first.
		TestApp.click(product.findViewById(R.id.addtocart), ProductCartActivity.class);
		TestApp.click(product.findViewById(R.id.buy), ProductCartActivity.class);
		assertEquals(1, ProductManager.cartlist.size());
		assertEquals(2, ProductManager.cartlist.get(0).getQty());
		// The line keeps the unit price of 12.5 rather than price times quantity; 1e-9 absorbs
		// double rounding.
		assertEquals(12.5, ProductManager.cartlist.get(0).getPrice(), 1e-9);
	}

	@Test
	public void tellAFriendSendsTheFormattedSubjectAndBody() {
		ProductActivity product = openCleanser(0);
		product.findViewById(R.id.tellafriend).performClick();
		// The click starts a chooser, so the send intent itself is read from the chooser's
		// EXTRA_INTENT.
		Intent email = TestApp.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("Have a look at Gentle Cleanser", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I found this in the catalogue: Gentle Cleanser\n\nThe full description of the gentle cleanser.",
				email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theImageOpensTheZoomScreenAndATapClosesIt() {
		ProductActivity product = openCleanser(0);
		// The zoom screen receives the product's image URL in the Image extra.
		Intent zoom = TestApp.click(product.findViewById(R.id.productimage), ImageZoomActivity.class);
		assertEquals("http://localhost:8089/images/product.png", zoom.getStringExtra("Image"));
		ImageZoomActivity screen = Robolectric.buildActivity(ImageZoomActivity.class, zoom).setup().get();
		View image = screen.findViewById(android.R.id.content);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same x with no scale gesture leave zoomed false, so
		// TouchImageView performs a click and the zoom screen finishes.
		touch(screen, t, t, MotionEvent.ACTION_DOWN, 100);
		touch(screen, t, t + 40, MotionEvent.ACTION_UP, 100);
		assertTrue(image != null && screen.isFinishing());
	}

	@Test
	public void aPinchZoomsTheImageUpToFourTimesWithoutClosing() {
		ProductActivity product = openCleanser(0);
		ImageZoomActivity screen = Robolectric.buildActivity(ImageZoomActivity.class,
				TestApp.click(product.findViewById(R.id.productimage), ImageZoomActivity.class)).setup().get();
		// The TouchImageView is the first child of the content frame.
		ImageView image = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		pinch(screen, t, t, MotionEvent.ACTION_DOWN, 1, 100);
		pinch(screen, t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100);
		// The fingers start 200 px apart and end 2 * 820 = 1640 px apart, a factor of 8.2, so the
		// scale passes 4 and onScale holds it at maxZoom, which the test expects to be 4.
		for (int i = 1; i <= 12; i++) {
			pinch(screen, t, t + i * 20, MotionEvent.ACTION_MOVE, 2, 100 + i * 60);
		}
		// A scale has happened, so zoomed is true and the final ACTION_UP performs no click, which
		// keeps the screen open.
		pinch(screen, t, t + 260, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 820);
		pinch(screen, t, t + 280, MotionEvent.ACTION_UP, 1, 820);
		float[] matrix = new float[9];
		image.getImageMatrix().getValues(matrix);
		// fit is the CENTER scale that setRectToRect chooses, the smaller of the two ratios; the
		// matrix X scale is fit times the pinch zoom, so a fit of 2.0 and a zoom of 4 read 8.0,
		// and 8.0 / 2.0 gives 4.
		float fit = Math.min((float) image.getWidth() / image.getDrawable().getIntrinsicWidth(),
				(float) image.getHeight() / image.getDrawable().getIntrinsicHeight());
		assertEquals(4f, matrix[Matrix.MSCALE_X] / fit, 1e-3);
		assertFalse(screen.isFinishing());
	}

	private ProductCategoryListingActivity openTile(int tile) {
		home.findViewById(tile).performClick();
		return TestApp.next(ProductCategoryListingActivity.class);
	}

	/** Home, Product Catalog, Skin Care, Cleansers, then the product at the given row. */
	private ProductActivity openCleanser(int row) {
		return openRow(openSkinCareList(0).get(), row);
	}

	/** Home, Product Catalog, Skin Care, then the product list of its cell: 0 Cleansers, 1 Moisturisers. */
	private ActivityController<ProductsListingActivity> openSkinCareList(int cell) {
		ProductCategoryListingActivity grid = openTile(R.id.products);
		gridItem(grid, 0).performClick();
		grid = TestApp.next(ProductCategoryListingActivity.class);
		Intent leaf = TestApp.click(gridItem(grid, cell), ProductsListingActivity.class);
		// The leaf ids under Skin Care are 8 for Cleansers and 9 for Moisturisers, so 8 + cell
		// checks the id that the cell sends.
		assertEquals(8 + cell, leaf.getIntExtra("CategoryID", -1));
		// setup runs create, start and resume; the controller is returned so callers can stop and
		// restart the list.
		return Robolectric.buildActivity(ProductsListingActivity.class, leaf).setup();
	}

	private static ProductActivity openRow(ProductsListingActivity list, int row) {
		ListView rows = (ListView) list.findViewById(R.id.productlist);
		// The row view is made from the adapter rather than taken from the list, and
		// performItemClick calls the list's item click listener with row as both position and id.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		return TestApp.next(ProductActivity.class);
	}

	private static View gridItem(ProductCategoryListingActivity grid, int position) {
		GridView view = (GridView) grid.findViewById(R.id.gridview);
		// A new cell is built from the grid's adapter, and its image view is what the tests click.
		return view.getAdapter().getView(position, null, view).findViewById(R.id.grid_item_image);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A quick horizontal fling from one x to another. */
	private static void swipe(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Moving 300 px in 20 ms gives a speed of 15,000 px per second along x, with no vertical
		// movement.
		touch(activity, t, t, MotionEvent.ACTION_DOWN, fromX);
		touch(activity, t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2);
		touch(activity, t, t + 20, MotionEvent.ACTION_MOVE, toX);
		touch(activity, t, t + 20, MotionEvent.ACTION_UP, toX);
	}

	/** Fingers at the same height, each the given distance either side of x = 160. */
	private static void pinch(Activity activity, long downTime, long time, int action, int fingers, float spread) {
		// Each finger gets its own pointer id, 0 or 1, so the detector can follow it from one
		// event to the next.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// With spread 100, the fingers sit at x 60 and x 260, 200 px apart.
			coords[i].x = 160 + (i == 0 ? -spread : spread);
			coords[i].y = 200;
		}
		// After the coordinates come meta state, button state, an x and y precision of 1, device
		// id, edge flags, the touchscreen source and flags.
		MotionEvent event = MotionEvent.obtain(downTime, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		activity.dispatchTouchEvent(event);
		// recycle hands the event back to MotionEvent's pool once it has been dispatched.
		event.recycle();
	}

	private static void touch(Activity activity, long downTime, long time, int action, float x) {
		// A single-pointer event at y = 200 with no meta state.
		MotionEvent event = MotionEvent.obtain(downTime, time, action, x, 200, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}
}
