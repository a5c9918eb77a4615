/*
 * Wraps a GestureDetector whose listener reuses SwipeGestureDetector's fling test and forwards
 * what it finds: an accepted fling becomes onSwipe with a direction, and a double tap becomes
 * onDoubleTap. The activity must pass each touch event to onTouchEvent, or nothing is detected.
 */
package com.mb9.catalogue.android.util;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns an activity's touch events into swipes and double taps for its SimpleGestureListener.
 * A right-to-left swipe reports SWIPE_LEFT (3), a left-to-right swipe SWIPE_RIGHT (4).
 */
public class SimpleGestureFilter {

	public static final int SWIPE_LEFT = 3;
	public static final int SWIPE_RIGHT = 4;

	private final GestureDetector detector;

	public SimpleGestureFilter(Activity activity, final SimpleGestureListener listener) {
		SwipeGestureDetector swipeDetector = new SwipeGestureDetector() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A fling is reported only if the parent onFling accepts it, and the direction is
				// then read from isRightToLeft.
				if (!super.onFling(e1, e2, velocityX, velocityY)) {
					return false;
				}
				listener.onSwipe(isRightToLeft ? SWIPE_LEFT : SWIPE_RIGHT);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				listener.onDoubleTap();
				return true;
			}
		};
		detector = new GestureDetector(activity, swipeDetector);
	}

	public void onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
	}

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}
}
