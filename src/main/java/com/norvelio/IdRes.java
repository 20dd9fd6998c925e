/*
 * Re-exports view id resources from the app's generated R class as constants, so code in this
 * package refers to them under one name.
 */
package com.norvelio;

public final class IdRes {

	public static final int fill_src = com.bridenix.bee.R.id.fill_src;
	public static final int fill_xor = com.bridenix.bee.R.id.fill_xor;
	public static final int rotate = com.bridenix.bee.R.id.rotate;
	public static final int revolve = com.bridenix.bee.R.id.revolve;
	
	//公用提示框
	public static final int view_progress = com.bridenix.bee.R.id.view_progress;
	public static final int view_infomation = com.bridenix.bee.R.id.view_infomation;
}
