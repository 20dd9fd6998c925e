/*
 * Re-exports the app's animation resource ids as constants in this package, so code here can name
 * them without the app's generated R class.
 */
package com.norvelio;

public final class AnimRes {

	public static final int ani_fading_in = com.bridenix.bee.R.anim.ani_fading_in;
	public static final int ani_fading_out = com.bridenix.bee.R.anim.ani_fading_out;
	/**
	 * Menu animations come in open and close pairs, one pair per direction; adding a direction
	 * means adding both ids.
	 */
	public static final int ani_menu_bottom_close = com.bridenix.bee.R.anim.ani_menu_bottom_close;
	public static final int ani_menu_bottom_open = com.bridenix.bee.R.anim.ani_menu_bottom_open;
	public static final int ani_menu_left_bottom_close = com.bridenix.bee.R.anim.ani_menu_left_bottom_close;
	public static final int ani_menu_left_bottom_open = com.bridenix.bee.R.anim.ani_menu_left_bottom_open;
	public static final int ani_menu_left_close = com.bridenix.bee.R.anim.ani_menu_left_close;
	public static final int ani_menu_left_open = com.bridenix.bee.R.anim.ani_menu_left_open;
	public static final int ani_menu_right_bottom_close = com.bridenix.bee.R.anim.ani_menu_right_bottom_close;
	public static final int ani_menu_right_bottom_open = com.bridenix.bee.R.anim.ani_menu_right_bottom_open;
	public static final int ani_menu_right_close = com.bridenix.bee.R.anim.ani_menu_right_close;
	public static final int ani_menu_right_open = com.bridenix.bee.R.anim.ani_menu_right_open;
	public static final int ani_menu_top_close = com.bridenix.bee.R.anim.ani_menu_top_close;
	public static final int ani_menu_top_open = com.bridenix.bee.R.anim.ani_menu_top_open;
}
