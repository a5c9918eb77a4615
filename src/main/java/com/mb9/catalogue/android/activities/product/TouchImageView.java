package com.mb9.catalogue.android.activities.product;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image to the view, pinch-zooms it from 1x up to the maximum zoom,
 * and takes a tap that did not zoom as a click.
 */
public class TouchImageView extends ImageView {

	/**
	 * Applied on top of the fit-to-view matrix; it holds only the pinch zoom, so refitting on
	 * resize or a new image keeps the zoom.
	 */
	private final Matrix zoomMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	/**
	 * Until setMaxZoom is called, the clamp in onScale allows no zoom beyond 1x.
	 */
	private float maxZoom = 1f;
	private float zoom = 1f;
	private boolean zoomed;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamped to 1x..maxZoom, then scaled by the ratio to the old zoom. For example,
				// zoom 2, factor 3, max 4 gives next 4 and postScale 2.
				float next = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
				zoomMatrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
				zoom = next;
				zoomed = true;
				updateMatrix();
				return true;
			}
		});
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each gesture starts as not zoomed, so a tap with no scale step is taken as a click.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			zoomed = false;
		}
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP && !zoomed) {
			performClick();
		}
		// Always consumed, so the detector sees every event of the gesture.
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fit depends on the view size, so it is rebuilt when the size changes.
		updateMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateMatrix();
	}

	/**
	 * The image is fitted to the view, then the pinch zoom applies on top.
	 */
	private void updateMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		// Built fresh each time, so no earlier fit piles up on the new one.
		Matrix matrix = new Matrix();
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.postConcat(zoomMatrix);
		setImageMatrix(matrix);
	}
}
