/*
 * Displays one product from intent extras and lets the user swipe through the shared static
 * ProductsListingActivity.products list, where the "Index" extra gives the current position. Every
 * touch passes through a SimpleGestureFilter whose callbacks drive swiping, and each swipe
 * replaces this screen with a new instance for the neighbouring index. Buttons add the product to
 * the static ProductManager cart, share it through a send chooser, return to its category listing,
 * or go home. Any options-menu choice ends on the cart screen.
 */
package com.mb9.catalogue.android.activities.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mb9.catalogue.android.dataaccess.CategoryDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.entity.Product;
import com.mb9.catalogue.android.service.ProductManager;
import com.mb9.catalogue.android.util.SimpleGestureFilter;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

public class ProductActivity extends Activity implements SimpleGestureFilter.SimpleGestureListener {

	/**
	 * Created in setContent during onCreate, so it exists before any touch is dispatched.
	 */
	private SimpleGestureFilter detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.product_details);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		setContent();
	}

	private void setContent() {
		Bundle extras = getIntent().getExtras();
		TextView heading = (TextView) findViewById(R.id.textview1);
		// The title fills both the heading view and the title view.
		heading.setText(extras.getString("Title"));
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(extras.getString("Title"));
		TextView desc = (TextView) findViewById(R.id.desc);
		desc.setText(extras.getString("Desc"));
		ImageView image = (ImageView) findViewById(R.id.productimage);
		// Declared final so the click listener can capture it.
		final String url = extras.getString("Image");
		Utils.imageLoaderWithCache.DisplayImage(url, image);
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ProductActivity.this, ImageZoomActivity.class);
				intent.putExtra("Image", url);
				startActivity(intent);
			}
		});
		detector = new SimpleGestureFilter(this, this);
	}

	// Activity implements SimpleGestureListener
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Call onTouchEvent of SimpleGestureFilter class
		this.detector.onTouchEvent(me);
		// The detector sees each event first, but the event still goes through normal dispatch, so
		// taps on the image keep working.
		return super.dispatchTouchEvent(me);
	}

	@Override
	public void onSwipe(int direction) {
		// Index is the position of the shown product in ProductsListingActivity.products.
		int index = getIntent().getExtras().getInt("Index");
		// SWIPE_LEFT moves to the next product, SWIPE_RIGHT to the previous one
		switch (direction) {
		case SimpleGestureFilter.SWIPE_LEFT:
			// With 5 products, a left swipe at index 3 moves to 4, while at index 4 a left swipe
			// does nothing.
			if (index < ProductsListingActivity.products.size() - 1)
				showNext(index + 1);
			break;
		case SimpleGestureFilter.SWIPE_RIGHT:
			// At index 0 a right swipe does nothing.
			if (index > 0)
				showNext(index - 1);
			break;
		default:
			break;

		}
	}

	private void showNext(int index) {
		Intent intent = new Intent(this, ProductActivity.class);
		ProductsListingActivity.getIntentForProduct(index, intent);
		startActivity(intent);
		// Finishing this screen stops swipes from stacking one activity per product on the back
		// stack.
		finish();
	}

	@Override
	public void onDoubleTap() {
		Toast.makeText(this, "Double Tap", Toast.LENGTH_SHORT).show();
	}

	public void goBack(View view) {
		Intent intent = new Intent(this, ProductsListingActivity.class);
		// Looks up the category of the product at Index in the static list, then reads that
		// category's name from the database to reopen its listing.
		int categoryId = ProductsListingActivity.products.get(getIntent().getExtras().getInt("Index")).getCategory();
		intent.putExtra("CategoryID", categoryId);
		intent.putExtra("Name", new CategoryDBAccess(DatabaseManager.getInstance()).getCategory(categoryId).getName());
		startActivity(intent);
	}

	public void goHome(View view) {
		Utils.goHome(this);
	}

	public void addToCartOrBuy(View view) {
		Product product = new Product();
		product.setName(getIntent().getExtras().getString("Title"));
		product.setId(getIntent().getExtras().getInt("ID"));
		product.setQty(1);
		product.setPrice(getIntent().getExtras().getDouble("Price"));
		// contains and indexOf rely on Product.equals. A match has its quantity raised by one, so
		// a second tap on the same product gives qty 2; otherwise a new entry with qty 1 is added.
		if (ProductManager.cartlist.contains(product)) {
			Product tempProduct = ProductManager.cartlist.get(ProductManager.cartlist.indexOf(product));
			tempProduct.setQty(tempProduct.getQty() + 1);
		} else {
			ProductManager.cartlist.add(product);
		}
		Intent intent = new Intent(this, ProductCartActivity.class);
		startActivity(intent);
	}

	public void tellAFriend(View view) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getSubj());
		emailIntent.putExtra(Intent.EXTRA_TEXT, getBody());
		this.startActivity(Intent.createChooser(emailIntent, "Email:"));
	}

	private String getBody() {
		// The Utils template is filled with the title first, then the description.
		return String.format(Utils.getProductEmailBody(), getIntent().getExtras().getString("Title"), getIntent()
				.getExtras().getString("Desc"));
	}

	private String getSubj() {
		return String.format(Utils.getProductEmailSubject(), getIntent().getExtras().getString("Title"));
	}

	// Method to populate menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Utils.populateMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Whatever item is chosen, the cart screen opens after Utils handles it.
		Utils.MenuChoice(item, getApplicationContext());
		Intent intent = new Intent(this, ProductCartActivity.class);
		startActivity(intent);
		return true;
	}

}
