/*
 * Stand-in for the Google Maps v1 library (com.google.android.maps), which no package registry
 * serves. It holds only the members that CompanyMapActivity calls. It draws no map tiles.
 */
package com.google.android.maps;

/** Moves its map: animateTo centres the map on a point at once. */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.setMapCenter(point);
	}
}
