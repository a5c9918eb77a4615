/*
 * Feeds a grid of category images, taking its count, images and row data from static methods of
 * ProductCategoryListingActivity; the adapter itself holds only a context. Each cell's image gets
 * its own click handler, which picks where to go. A news cell opens NewsActivity with the news id.
 * A subcategory with a non-empty "screen" JSON array opens another category listing with screen
 * true; one with children opens it with screen false. Any other subcategory opens
 * ProductsListingActivity, with the CategoryID and Name extras that activity reads.
 */
package com.mb9.catalogue.android.adaptors.products;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.mb9.catalogue.android.activities.category.ProductCategoryListingActivity;
import com.mb9.catalogue.android.activities.news.NewsActivity;
import com.mb9.catalogue.android.activities.product.ProductsListingActivity;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import org.json.JSONArray;

public class ProductCategoryListAdapter extends BaseAdapter implements ListAdapter{
	private Context mContext;

	
	public ProductCategoryListAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return ProductCategoryListingActivity.productSubCategoryCount();
	}

	/**
	 * Rows carry no item object and no id, so taps are handled by the listener on each cell's
	 * image rather than through the grid.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView;
		final ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
		// A new row is inflated on every call, and convertView is not reused.
		rowView = mInflater.inflate(R.layout.griditems, null);
		holder = new ViewHolder();
		holder.image = (ImageView) rowView.findViewById(R.id.grid_item_image);
		// Width and height both use Utils.getLayoutParameter, so each cell gets the same size in
		// both directions.
		rowView.setLayoutParams(new AbsListView.LayoutParams(Utils.getLayoutParameter(), Utils.getLayoutParameter()));
		holder.image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d("onClick", "position [" + position + "]");
				if(ProductCategoryListingActivity.checkNews(position)){
					Intent myIntent=new Intent(mContext,NewsActivity.class);
					myIntent.putExtra("ID",ProductCategoryListingActivity.getNewsId(position));
					mContext.startActivity(myIntent);

				}
				else{
					// The screen check comes first, so a subcategory with both a non-empty screen
					// array and children opens with screen true.
					boolean screenflag=checkScreen(ProductCategoryListingActivity.getSubCategory(position).getScreen());
					if(screenflag){
						startCategoryListingActivity(position,true);
					}else if(ProductCategoryListingActivity.getSubCategory(position).getChildren().length() > 0){
						startCategoryListingActivity(position,false);				
					}else{
						startProductListingActivity(position);
					}	
				}
				
			}
			
			// A null value gives false, as do text that fails to parse as a JSON array (after a
			// printed stack trace) and "[]"; "[1]" gives true.
			private boolean checkScreen(String screen){
				if(screen!=null){
					JSONArray childScreen;
					try {
						childScreen = new JSONArray(screen);
						if(childScreen.length()>0 ){
							return true;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				return false;
				
			}

			private void startProductListingActivity(int position) {
				Intent myIntent=new Intent(mContext,ProductsListingActivity.class);
				// These extras are the "CategoryID" and "Name" that ProductsListingActivity reads
				// in setProductListView.
				myIntent.putExtra("CategoryID",ProductCategoryListingActivity.getSubCategory(position).getId());
				String productname = ProductCategoryListingActivity.getSubCategory(position).getName();

				myIntent.putExtra("Name", productname);					
				mContext.startActivity(myIntent);
			}

			private void startCategoryListingActivity(int position,boolean screen) {
				String catname = ProductCategoryListingActivity.getSubCategory(position).getName();					
				Intent myIntent=new Intent(mContext,ProductCategoryListingActivity.class);
				// Tells the next category listing whether this cell came through the screen
				// branch.
				myIntent.putExtra("screen",screen);
				myIntent.putExtra("ID",ProductCategoryListingActivity.getSubCategory(position).getId());
				myIntent.putExtra("Name", catname);					
				mContext.startActivity(myIntent);						
			}
			

		});
		rowView.setTag(holder);
		String image=ProductCategoryListingActivity.getImage(position);
		// Loaded through the shared caching image loader in Utils, fetched by position from the
		// listing activity.
		Utils.imageLoaderWithCache.DisplayImage(image,holder.image);
		return rowView;

	}

	static class ViewHolder {
		ImageView image;
	}

}
