/*
 * Stand-in for the Google Maps v1 library (com.google.android.maps), which no package registry
 * serves. It holds only the members that CompanyMapActivity calls, and like the library it only
 * lives in a MapActivity. It draws no map tiles.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain view with a centre and a zoom level. Its projection is equirectangular: at zoom level z
 * the world is 256 * 2^z pixels wide over 360 degrees, with the centre in the middle of the view.
 * Each draw pass draws the overlays in order.
 */
public class MapView extends View {
	/**
	 * The zoom level is fixed in this stub, unlike the library, whose MapView can change zoom.
	 */
	private static final int ZOOM_LEVEL = 15;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private GeoPoint mapCenter = new GeoPoint(0, 0);

	/** A MapView can only be created inside a MapActivity. */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!(context instanceof MapActivity)) {
			throw new IllegalArgumentException("A MapView must be created in a MapActivity");
		}
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/** The stand-in shows no zoom controls. */
	public void setBuiltInZoomControls(boolean on) {
	}

	void setMapCenter(GeoPoint point) {
		mapCenter = point;
		invalidate();
	}

	public Projection getProjection() {
		final double pixelsPerDegree = 256.0 * (1 << ZOOM_LEVEL) / 360.0;
		return new Projection() {
			public Point toPixels(GeoPoint in, Point out) {
				if (out == null) {
					out = new Point();
				}
				out.x = (int) Math.round(getWidth() / 2.0
						+ (in.getLongitudeE6() - mapCenter.getLongitudeE6()) / 1E6 * pixelsPerDegree);
				out.y = (int) Math.round(getHeight() / 2.0
						- (in.getLatitudeE6() - mapCenter.getLatitudeE6()) / 1E6 * pixelsPerDegree);
				return out;
			}
		};
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(0xFFE8E4D8);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false, getDrawingTime());
		}
	}
}
