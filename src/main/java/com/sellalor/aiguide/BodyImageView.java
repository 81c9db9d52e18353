/*
 * An ImageView that records where the last touch went down and the view's size at that moment, so
 * that a click listener can work out the relative position; all four fields stay 0 until the first
 * touch.
 */
package com.sellalor.aiguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class BodyImageView extends ImageView {
	float mx = 0;
	float my = 0;
    int w = 0;
    int h = 0;
	
	public BodyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override  
    public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {  
		    case MotionEvent.ACTION_UP:
		        break;  
		    case MotionEvent.ACTION_DOWN:
		        mx = event.getX();
		        my = event.getY();
		        h = this.getHeight();
		        // The size is read at touch time, so the fractions match the current layout even
		        // after a resize.
		        w = this.getWidth();
		        break;
		}
		// Passing the event to super keeps normal click handling, so the OnClickListener runs
		// after ACTION_UP and reads the values stored on ACTION_DOWN.
		return super.onTouchEvent(event); 
    }

	/**
	 * @return the mx
	 */
	public float getMx() {
		return mx;
	}

	/**
	 * @return the my
	 */
	public float getMy() {
		return my;
	}

	/**
	 * @return the h
	 */
	public int getH() {
		return h;
	}

	/**
	 * @return the w
	 */
	public int getW() {
		return w;
	}
}
