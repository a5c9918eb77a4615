/*
 * Classifies a fling as a horizontal swipe: it rejects large vertical drift, then requires enough
 * horizontal distance and speed, and records the direction in isRightToLeft for callers to read
 * after a true result.
 */
package com.mb9.catalogue.android.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
*
* Helper class for swipe events.
*
**/
public class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
   // Setup the distance, value, threshold
   private static final int SWIPE_MIN_DISTANCE = 120;
   private static final int SWIPE_MAX_OFF_PATH = 250;
   private static final int SWIPE_THRESHOLD_VELOCITY = 200;
   /**
    * Changes only when onFling returns true; a rejected fling keeps the old value.
    */
   public boolean isRightToLeft = false;
   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
       try {
           // A fling from y=100 to y=400 drifts 300 pixels, over 250, so it is not a swipe.
           if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH){
        	   return false;
           }
           // right to left swipe
            
	    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	    	isRightToLeft = true;
	    	return true;
	    	} 
	    //left to right swipe
	    else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {				
	    	isRightToLeft = false;
			return true;
	    	}
       } catch (Exception e) {
           // treated as no swipe
       }
       return false;
   }
}
