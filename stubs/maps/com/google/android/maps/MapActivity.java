/*
 * Stand-in for the Google Maps v1 library (com.google.android.maps), which no package registry
 * serves: the activity that a MapView must be created in.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	/** Whether the map shows a route; each map activity answers it. */
	protected abstract boolean isRouteDisplayed();
}
