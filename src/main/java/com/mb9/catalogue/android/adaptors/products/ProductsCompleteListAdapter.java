/*
 * Binds each catalogue product to a product_row through the base adapter's showRow: its thumbnail
 * URL loads into the image view, and its name and short description fill the two text views.
 */
package com.mb9.catalogue.android.adaptors.products;

import android.content.Context;
import android.view.View;

import com.mb9.catalogue.android.adaptors.CompleteListAdapter;
import com.mb9.catalogue.android.entity.Product;
import com.miroto.klink.R;

import java.util.List;

public class ProductsCompleteListAdapter extends CompleteListAdapter<Product> {

	public ProductsCompleteListAdapter(Context context, List<Product> list) {
		super(context, list, R.layout.product_row);
	}

	@Override
	protected void bindRow(View rowView, Product item, int position) {
		showRow(rowView, R.id.productimage, item.getThumbnail(), R.id.name, item.getName(), R.id.shortdesc, item.getShortdesc());
	}
}
