/*
 * Mirrors styleable attribute tables. Each int array lists attribute resource ids, and each
 * companion constant gives the position of one attribute in its array. That position is the index
 * used to read a value from a TypedArray obtained with the same array.
 */
package com.norvelio;

public final class StyleableRes {

	/**
	 * The index constants below must equal the positions in this array; reordering the array
	 * without updating them reads the wrong attribute.
	 */
	public static final int[] fill = {
				com.bridenix.bee.R.attr.fill_color, 	//0
				com.bridenix.bee.R.attr.fill_mask,  	//1
				com.bridenix.bee.R.attr.fill_mode };	//2 
	public static final int fill_fill_color = 0;
	public static final int fill_fill_mask = 1;
	public static final int fill_fill_mode = 2;
	 
	
	public static final int[] letter = {
				com.bridenix.bee.R.attr.item_background,	//0 
				com.bridenix.bee.R.attr.item_color 	};	//1
	public static final int letter_item_background = 0;
	public static final int letter_item_color = 1;

	/**
	 * Example: progress_progress_mode is 3 and picks progress_mode, the fourth entry, so indexes
	 * run 0 to 5.
	 */
	public static final int[] progress = {	
				com.bridenix.bee.R.attr.progress_shadow,	//0
				com.bridenix.bee.R.attr.progress_button, 	//1
				com.bridenix.bee.R.attr.progress_indicator,	//2
				com.bridenix.bee.R.attr.progress_mode,	 //3
				com.bridenix.bee.R.attr.progress_anglestart, 	//4
				com.bridenix.bee.R.attr.progress_angleend};	//5
	public static final int progress_progress_shadow = 0;
	public static final int progress_progress_button = 1;
	public static final int progress_progress_indicator = 2;
	public static final int progress_progress_mode = 3;
	public static final int progress_progress_anglestart = 4;
	public static final int progress_progress_angleend = 5;
	
	/**
	 * Eight entries, so valid indexes are 0 through 7; shadow_press is last, at 7.
	 */
	public static final int[] shadow = { 
				com.bridenix.bee.R.attr.shadow_color,			 									//0   
				com.bridenix.bee.R.attr.shadow_radius_x, 										//1
				com.bridenix.bee.R.attr.shadow_radius_y, 										//2
				com.bridenix.bee.R.attr.shadow_scale_x,		 									//3 
				com.bridenix.bee.R.attr.shadow_scale_y,	 										//4
				com.bridenix.bee.R.attr.shadow_skew_x,			 									//5 
				com.bridenix.bee.R.attr.shadow_skew_y,	 											//6
				com.bridenix.bee.R.attr.shadow_press};												//7
	public static final int shadow_shadow_color = 0;
	public static final int shadow_shadow_radius_x = 1;
	public static final int shadow_shadow_radius_y = 2;
	public static final int shadow_shadow_scale_x = 3;
	public static final int shadow_shadow_scale_y = 4;
	public static final int shadow_shadow_skew_x = 5;
	public static final int shadow_shadow_skew_y = 6;
	public static final int shadow_shadow_press = 7;
}
