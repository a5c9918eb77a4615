/*
 * Centres a map on the latitude and longitude stored in the company record and draws a marker
 * image at that point. setMapView runs three steps in order: it sets the layout, locate finds the
 * MapView and stores the point in p, and addMarker attaches the overlay. The overlay reads p and
 * the activity's resources on every draw.
 */
package com.mb9.catalogue.android.activities.company;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.mb9.catalogue.android.dataaccess.CompanyDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.entity.Company;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import java.util.List;

public class CompanyMapActivity extends MapActivity
{
	GeoPoint p;
	MapView mapView;
	MapController mc;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setMapView();
	}
	
	private void setMapView()
	{
		setContentView(R.layout.company_map);
		locate();
		// Must run after locate, which assigns the mapView and p fields that this step and the
		// overlay use.
		addMarker();
	}

	private void addMarker()
	{
		MapOverlay mapOverlay = new MapOverlay();
		List<Overlay> listOfOverlays = mapView.getOverlays();
		// Clearing first leaves the marker as the only overlay, so calling this again does not
		// stack markers.
		listOfOverlays.clear();
		listOfOverlays.add(mapOverlay); 
	}


	private void locate()
	{


		mapView = (MapView) findViewById(R.id.mapview);
		Company company= getCompanyDetailsFromDB();
		mc = mapView.getController();
		mapView.setBuiltInZoomControls(true);
		// The company record is used without a null check, so a missing record fails here.
		double lat= company.getLatitude();
		double longit=company.getLongitude();
		// GeoPoint takes integer microdegrees: a latitude of 6.5 becomes 6500000, and the int cast
		// truncates toward zero.
		p = new GeoPoint((int) (lat * 1E6), (int) (longit * 1E6));

		mc.animateTo(p);

		mapView.invalidate();
	}
	class MapOverlay extends Overlay
	{
		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
				long when)
		{
			super.draw(canvas, mapView, shadow);

			Point screenPts = new Point();
			// The point is projected again on each draw, so the marker follows panning and
			// zooming.
			mapView.getProjection().toPixels(p, screenPts);

			// The marker bitmap is decoded again on every draw call.
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.compass_arrow);

			// The image is drawn 7 pixels right of and 19 pixels above the projected point.
			canvas.drawBitmap(bmp, screenPts.x + 7, screenPts.y - 19, null);

			return true;
		}

	}
	@Override
	protected boolean isRouteDisplayed()
	{
		// MapActivity requires this method, and false reports that no route is shown.
		return false;
	}

	public void goBack(View v)
	{
		startActivity(new Intent(this, CompanyModuleActivity.class));

	}
	
	public void goHome(View v) {
		startActivity(new Intent(this, Utils.getHomeActivityinstance()
				.getClass()));
	}
	private Company getCompanyDetailsFromDB() {
		CompanyDBAccess companyDbAccess = new CompanyDBAccess(
				DatabaseManager.getInstance());
		return companyDbAccess.getCompanyDetails();
	}

}
