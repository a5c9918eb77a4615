/*
 * Stand-in for the Google Maps v1 library (com.google.android.maps), which no package registry
 * serves. It holds only the members that CompanyMapActivity calls. It draws no map tiles.
 */
package com.google.android.maps;

import android.graphics.Point;

/** Turns positions into pixels of the map view. */
public interface Projection {
	Point toPixels(GeoPoint in, Point out);
}
