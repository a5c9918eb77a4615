/*
 * Tests the order flow: cart totals and quantity edits, settings validation and saving, and
 * checkout against the local server. Tests put products straight into the static
 * ProductManager.cartlist and write the saved setting through SettingsDBAccess. They then build
 * the cart, settings or checkout activity on its own. Checkout is asynchronous, so openCheckout
 * calls TestApp.idle before the screen's text is read, and the checkout tests check the cart after
 * that.
 */
package com.mb9.catalogue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mb9.catalogue.android.activities.product.ProductCartActivity;
import com.mb9.catalogue.android.activities.product.ProductCheckoutActivity;
import com.mb9.catalogue.android.activities.setting.SettingsModuleActivity;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.SettingsDBAccess;
import com.mb9.catalogue.android.entity.Product;
import com.mb9.catalogue.android.entity.Setting;
import com.mb9.catalogue.android.service.ProductManager;
import com.miroto.klink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	@Before
	public void setUp() throws Exception {
		TestApp.startServer();
		TestApp.startApp();
	}

	@After
	public void tearDown() {
		TestApp.stopServer();
	}

	@Test
	public void theTotalIsTheSumOfPriceTimesQuantity() {
		ProductCartActivity cart = openCart();
		// The total is 12.5 × 2 + 9.9 × 1 = 34.90, shown with the S$ prefix and two decimals.
		assertEquals("S$ 34.90", text(cart, R.id.price));
		assertEquals(2, ((ListView) cart.findViewById(R.id.productlist)).getAdapter().getCount());
	}

	@Test
	public void editingAQuantityInThePopupUpdatesTheTotalAndZeroRemovesTheLine() {
		ProductCartActivity cart = openCart();
		// Row 0 becomes 3, giving 12.5 × 3 + 9.9 = 47.40.
		editQuantity(cart, 0, "3");
		assertEquals("S$ 47.40", text(cart, R.id.price));
		// Quantity 0 drops row 1, leaving 12.5 × 3 = 37.50 and a single cart entry whose quantity
		// is still 3.
		editQuantity(cart, 1, "0");
		assertEquals("S$ 37.50", text(cart, R.id.price));
		assertEquals(1, ProductManager.cartlist.size());
		assertEquals(3, ProductManager.cartlist.get(0).getQty());
	}

	@Test
	public void checkoutWithoutSavedSettingsOpensTheSettings() {
		ProductCartActivity cart = openCart();
		// With no saved setting, the checkout button opens the settings screen and finishes the
		// cart.
		TestApp.click(cart.findViewById(R.id.checkout), SettingsModuleActivity.class);
		assertTrue(cart.isFinishing());
	}

	@Test
	public void settingsWithAnEmptyFieldOrABadEmailShowTheAlertAndSaveNothing() {
		SettingsModuleActivity settings = Robolectric.buildActivity(SettingsModuleActivity.class).setup().get();
		// The first set leaves the name empty and the second uses ann@example; both must raise the
		// same alert.
		fill(settings, "", "6123 4567", "1 Main Street", "123456", "ann@example.com");
		assertAlertAndNothingSaved(settings);
		fill(settings, "Ann", "6123 4567", "1 Main Street", "123456", "ann@example");
		assertAlertAndNothingSaved(settings);
	}

	@Test
	public void goodSettingsReplaceTheSavedRowAndOpenTheCheckout() {
		// A row saved first under another name shows that saving replaces it, since getSetting
		// reads back the single setting.
		saveSetting("Old Name");
		SettingsModuleActivity settings = Robolectric.buildActivity(SettingsModuleActivity.class).setup().get();
		fill(settings, "Ann", "6123 4567", "1 Main Street", "123456", "ann@example.com");
		TestApp.click(settings.findViewById(R.id.save), ProductCheckoutActivity.class);
		Setting saved = new SettingsDBAccess(DatabaseManager.getInstance()).getSetting();
		assertEquals("Ann", saved.getName());
		assertEquals("ann@example.com", saved.getEmailid());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void checkoutPostsTheOrderShowsTheThanksAndEmptiesTheCart() {
		saveSetting("Ann");
		// Product 101 is one the server accepts, unlike 999 in the refusal test.
		cart(product(101, "Gentle Cleanser", 12.5, 2));
		ProductCheckoutActivity checkout = openCheckout();
		// checkout_body1 is the thanks text, and the emptied cart shows that the order went
		// through.
		assertEquals(checkout.getString(R.string.checkout_body1), text(checkout, R.id.textview3));
		assertTrue(ProductManager.cartlist.isEmpty());
	}

	@Test
	public void anOrderTheServerRefusesShowsItsMessageAndDebug() {
		saveSetting("Ann");
		cart(product(999, "Unknown", 1, 1));
		// The server's refusal message replaces the thanks text on the screen.
		assertEquals("Order not placed: unknown product 999", text(openCheckout(), R.id.textview3));
	}

	@Test
	public void aConnectionErrorReachesTheScreen() {
		saveSetting("Ann");
		cart(product(101, "Gentle Cleanser", 12.5, 1));
		// Stopping the server before the checkout opens makes the order post fail; that failure is
		// reported in a toast.
		TestApp.stopServer();
		openCheckout();
		assertEquals("Order not placed due to connection error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkoutWithoutSettingsAsksForThemAndRetriesOnReturn() {
		cart(product(101, "Gentle Cleanser", 12.5, 1));
		ProductCheckoutActivity checkout = openCheckout();
		// Without a saved setting the checkout shows checkout_body2 and an alert whose positive
		// button leads to the settings screen.
		assertEquals(checkout.getString(R.string.checkout_body2), text(checkout, R.id.textview3));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		Intent settings = TestApp.nextIntent();
		assertEquals(SettingsModuleActivity.class.getName(), settings.getComponent().getClassName());
		saveSetting("Ann");
		// The setting is saved directly, then the checkout gets RESULT_OK for its settings intent.
		// The checkout retries the order and ends with the thanks text.
		shadowOf(checkout).receiveResult(settings, Activity.RESULT_OK, null);
		TestApp.idle();
		assertEquals(checkout.getString(R.string.checkout_body1), text(checkout, R.id.textview3));
	}

	private static ProductCartActivity openCart() {
		cart(product(101, "Gentle Cleanser", 12.5, 2), product(121, "Vitamin C Tablets", 9.9, 1));
		return Robolectric.buildActivity(ProductCartActivity.class).setup().get();
	}

	/**
	 * Idles after setup so the order post and its screen update finish before the caller reads the
	 * screen.
	 */
	private static ProductCheckoutActivity openCheckout() {
		ProductCheckoutActivity checkout = Robolectric.buildActivity(ProductCheckoutActivity.class).setup().get();
		TestApp.idle();
		return checkout;
	}

	private static void editQuantity(ProductCartActivity cart, int row, String quantity) {
		ListView list = (ListView) cart.findViewById(R.id.productlist);
		// The quantity popup opens from the arrow in the row view that the adapter builds for that
		// position.
		list.getAdapter().getView(row, null, list).findViewById(R.id.arrow).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.edit)).setText(quantity);
		popup.findViewById(R.id.ok).performClick();
	}

	/**
	 * The values must follow the fields order: name, phone, address, postcode, e-mail.
	 */
	private static void fill(Activity settings, String... values) {
		int[] fields = { R.id.nameinput, R.id.phoneinput, R.id.adrressinput, R.id.postcodeinput, R.id.emailinput };
		for (int i = 0; i < fields.length; i++) {
			((EditText) settings.findViewById(fields[i])).setText(values[i]);
		}
	}

	private static void assertAlertAndNothingSaved(SettingsModuleActivity settings) {
		// Resets first, so the latest alert is the one this click opens and not one from an
		// earlier call.
		ShadowAlertDialog.reset();
		settings.findViewById(R.id.save).performClick();
		assertEquals("All fields are required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(new SettingsDBAccess(DatabaseManager.getInstance()).getSetting());
		// No started intent means the form did not go on to the checkout.
		assertNull(TestApp.nextIntent());
	}

	private static void saveSetting(String name) {
		Setting setting = new Setting();
		setting.setName(name);
		setting.setEmailid("ann@example.com");
		setting.setPhone("6123 4567");
		setting.setAddress("1 Main Street");
		setting.setPostcode("123456");
		// Every field is filled, so a later checkout finds complete settings.
		new SettingsDBAccess(DatabaseManager.getInstance()).updateSettingsToDb(setting);
	}

	private static void cart(Product... products) {
		for (Product product : products) {
			ProductManager.cartlist.add(product);
		}
	}

	private static Product product(int id, String name, double price, int qty) {
		Product product = new Product();
		product.setId(id);
		product.setName(name);
		product.setPrice(price);
		product.setQty(qty);
		return product;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
