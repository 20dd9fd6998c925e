/*
 * Turns flings on a view into one of four direction codes for a SwipeListener. The constructor
 * makes this object the view's touch listener and makes the view long-clickable. Every touch event
 * then goes to a GestureDetector, which calls onFling back when it sees a fling.
 */
package com.norvelio.extend.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements GestureDetector.OnGestureListener,View.OnTouchListener {

	protected GestureDetector detector;
	/**
	 * Thresholds that onFling compares travel and speed against; subclasses can change them.
	 */
	protected int minDistance = 200;
	protected int minVelocity = 50;
	protected SwipeListener listener = null;

	public SwipeDetector(Context context,View view)
	{
		detector = new GestureDetector(context, this);
		view.setOnTouchListener(this);
		view.setLongClickable(true);
	}

	public void setListener(SwipeListener listener)
	{
		this.listener = listener;
	}

	public boolean handleTouch(MotionEvent event)
	{
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	// Directions reported: 1 left, 2 right, 3 up, 4 down
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (this.listener != null)
		{
			float vl = Math.abs(velocityX);
			float vh = Math.abs(velocityY);
			float dl = Math.abs(e1.getX() - e2.getX());
			float dh = Math.abs(e1.getY() - e2.getY());

			// The faster axis decides. For example, velocityX 800 with velocityY 300 tests only
			// horizontal travel, so movement on the slower axis is never reported.
			if (vl > vh)
			{
				if (vl > this.minVelocity && dl > dh)
				{
					// A move of more than minDistance to the left gives 1, and to the right gives
					// 2. A qualifying fling that travels less is still consumed, but no swipe is
					// reported.
					if (e1.getX() - e2.getX() > this.minDistance)
					{
						this.listener.onSwipe(1);
						return true;
					}
					if (e2.getX() - e1.getX() > this.minDistance)
					{
						this.listener.onSwipe(2);
						return true;
					}
					return true;
				}
			}
			else
			{
				if (vh > this.minVelocity && dh > dl)
				{
					if (e1.getY() - e2.getY() > this.minDistance)
					{
						this.listener.onSwipe(3);
						return true;
					}
					if (e2.getY() - e1.getY() > this.minDistance)
					{
						this.listener.onSwipe(4);
						return true;
					}
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}


	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		return this.detector.onTouchEvent(event);
	}
}
