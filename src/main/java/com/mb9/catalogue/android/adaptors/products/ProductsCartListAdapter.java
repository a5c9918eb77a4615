/*
 * Lists cart products, each row showing a name and a quantity, and lets the row's arrow edit that
 * quantity in a dialog. The entered value goes to ProductCartActivity.updateTotalValue by list
 * position, and the adapter then redraws every row from items.
 */
package com.mb9.catalogue.android.adaptors.products;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mb9.catalogue.android.activities.product.ProductCartActivity;
import com.mb9.catalogue.android.adaptors.CompleteListAdapter;
import com.mb9.catalogue.android.entity.Product;
import com.miroto.klink.R;

import java.util.List;

/**
 * Shows the cart's lines with their quantities; a line's arrow opens the popup that edits its
 * quantity, and 0 removes the line.
 */
public class ProductsCartListAdapter extends CompleteListAdapter<Product> {

	public ProductsCartListAdapter(Context context, List<Product> cart) {
		super(context, cart, R.layout.product_cart_row);
	}

	@Override
	protected void bindRow(View rowView, Product product, final int position) {
		((TextView) rowView.findViewById(R.id.producttext)).setText(product.getName());
		((TextView) rowView.findViewById(R.id.quantity)).setText(String.valueOf(product.getQty()));
		// The listener is set again each time a recycled row is bound, so it carries the position
		// of the product that row now shows.
		rowView.findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showEditPopup(position);
			}
		});
	}

	/**
	 * The title and the starting text are read from items at the given position when the dialog
	 * opens.
	 */
	private void showEditPopup(final int position) {
		final Dialog popup = new Dialog(mContext);
		popup.setTitle(items.get(position).getName());
		popup.setContentView(R.layout.popup_cart_edit);
		final EditText edit = (EditText) popup.findViewById(R.id.edit);
		edit.setText(String.valueOf(items.get(position).getQty()));
		popup.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String qty = edit.getText().toString();
				popup.dismiss();
				// An emptied field leaves the quantity as it was.
				if (qty.length() > 0) {
					// parseInt takes a plain decimal integer; text it cannot parse, or a value
					// beyond int range, throws NumberFormatException here, after the dialog has
					// closed.
					ProductCartActivity.updateTotalValue(position, Integer.parseInt(qty));
					// This makes the list call getView again, so each row's quantity text is read
					// from items after the update.
					notifyDataSetChanged();
				}
			}
		});
		popup.show();
	}
}
