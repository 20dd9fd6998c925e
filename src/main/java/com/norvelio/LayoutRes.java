/*
 * Re-exports two layout resource ids from the app's R class as constants.
 */
package com.norvelio;

public final class LayoutRes {

	public static final int layout_progressbar_line = com.bridenix.bee.R.layout.layout_progressbar_line;
	public static final int layout_dynamiclist_status = com.bridenix.bee.R.layout.layout_dynamiclist_status;
	
}
