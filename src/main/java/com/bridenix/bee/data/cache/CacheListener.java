package com.bridenix.bee.data.cache;

/**
 * On state 2, errorCode 0 means success, -1 a failed download and 1 cancellation.
 */
public interface CacheListener {

	// state: 0 started, 1 downloading, 2 finished
	public void onStateChanged(int state, int errorCode, String message);
}
