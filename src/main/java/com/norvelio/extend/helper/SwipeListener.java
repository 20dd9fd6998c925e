/*
 * Receives the direction code of each detected swipe.
 */
package com.norvelio.extend.helper;

public interface SwipeListener
{

	public void onSwipe(int direction);

}
