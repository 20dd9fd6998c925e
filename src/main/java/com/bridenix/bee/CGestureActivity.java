package com.bridenix.bee;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvelio.extend.helper.SwipeDetector;
import com.norvelio.extend.helper.SwipeListener;

/**
 * The Class CGestureActivity.
 * <p>
 * Base activity for providing gesture operation.
 * </p>
 */
public abstract class CGestureActivity extends CBaseActivity implements SwipeListener {
	protected SwipeDetector gestureHelper = null;
	private boolean gestureEnabled = true;
	
	/**
	 * Sets the gesture enabled.
	 *
	 * @param enabled the new gesture enabled
	 */
	public void setGestureEnabled(boolean enabled) {
		this.gestureEnabled = enabled;
	}

	/* (非 Javadoc)
	 * @see com.norvelio.extend.helper.SwipeListener#onSwipe(int)
	 */
	@Override
	public void onSwipe(int direction) {
		// Only direction 2 triggers the back action. Other directions are ignored.
		if (2 == direction) {
			onBackAction();
		}
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (this.gestureEnabled) {
			// gestureHelper exists only after setContentView(int) has run. The event is always
			// passed on to super, so the detector only observes it.
			gestureHelper.handleTouch(event);
		}
		
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Inits the gesture.
	 */
	protected void initGesture() {
		View rootView = this.findViewById(android.R.id.content);

		// Binds to the inflated layout root (first child of the content frame). If content is not
		// a ViewGroup, it uses the content view itself.
		if (rootView instanceof ViewGroup) {
			rootView = ((ViewGroup) rootView).getChildAt(0);
		}

		gestureHelper = new SwipeDetector(this, rootView);
		gestureHelper.setListener(this);
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#setContentView(int)
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// Each setContentView(int) call replaces the detector with one bound to the new layout.
		// Other setContentView overloads do not.
		initGesture();
	}

}
