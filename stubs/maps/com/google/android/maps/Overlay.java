/*
 * Stand-in for the Google Maps v1 library (com.google.android.maps), which no package registry
 * serves. It holds only the members that CompanyMapActivity calls. It draws no map tiles.
 */
package com.google.android.maps;

import android.graphics.Canvas;

/** Something drawn over the map in the map's draw pass. */
public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		draw(canvas, mapView, shadow);
		return false;
	}
}
