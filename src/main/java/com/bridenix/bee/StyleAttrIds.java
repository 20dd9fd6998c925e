/*
 * Holds styleable attribute tables in the same shape as Android's R.styleable. Each int array
 * lists the attribute resource ids for one custom view style. Each scalar constant, named
 * group_attribute, is the index of one attribute inside its group's array. Code passes an array to
 * obtainStyledAttributes and reads the returned TypedArray at these indices.
 */
package com.bridenix.bee;

/** Style attribute ids */
public final class StyleAttrIds {
  /**
   * These are positions in the CropImageView array, not resource ids. For example,
   * CropImageView_imgSrc is 0, so it reads the first id of that array, and
   * CropImageView_initialFrameScale is 15, the last of its 16 entries.
   */
  public static final int CropImageView_backgroundColor = 2;
  public static final int CropImageView_cropEnabled = 14;
  public static final int CropImageView_cropMode = 1;
  public static final int CropImageView_frameColor = 4;
  public static final int CropImageView_frameStrokeWeight = 12;
  public static final int CropImageView_guideColor = 6;
  public static final int CropImageView_guideShowMode = 7;
  public static final int CropImageView_guideStrokeWeight = 13;
  public static final int CropImageView_handleColor = 5;
  public static final int CropImageView_handleShowMode = 8;
  public static final int CropImageView_handleSize = 9;
  public static final int CropImageView_imgSrc = 0;
  public static final int CropImageView_initialFrameScale = 15;
  public static final int CropImageView_minFrameSize = 11;
  public static final int CropImageView_overlayColor = 3;
  public static final int CropImageView_touchPadding = 10;
  /**
   * Each index must stay below its array's length. fill has 3 entries, letter 2, progress 6 and
   * shadow 8, matching their highest indices of 2, 1, 5 and 7.
   */
  public static final int fill_fill_color = 0;
  public static final int fill_fill_mask = 1;
  public static final int fill_fill_mode = 2;
  public static final int letter_item_background = 0;
  public static final int letter_item_color = 1;
  public static final int progress_progress_angleend = 5;
  public static final int progress_progress_anglestart = 4;
  public static final int progress_progress_button = 1;
  public static final int progress_progress_indicator = 2;
  public static final int progress_progress_mode = 3;
  public static final int progress_progress_shadow = 0;
  public static final int shadow_shadow_color = 0;
  public static final int shadow_shadow_press = 7;
  public static final int shadow_shadow_radius_x = 1;
  public static final int shadow_shadow_radius_y = 2;
  public static final int shadow_shadow_scale_x = 3;
  public static final int shadow_shadow_scale_y = 4;
  public static final int shadow_shadow_skew_x = 5;
  public static final int shadow_shadow_skew_y = 6;
  /**
   * The order of ids here fixes the meaning of the indices above. Reordering or resizing an array
   * would make that group's index constants read different attributes.
   */
  public static final int[] CropImageView = new int[]{
      2130771987, 2130771988, 2130771989, 2130771990, 
      2130771991, 2130771992, 2130771993, 2130771994, 
      2130771995, 2130771996, 2130771997, 2130771998, 
      2130771999, 2130772000, 2130772001, 2130772002
  };
  public static final int[] fill = new int[]{
      2130771976, 2130771977, 2130771978
  };
  public static final int[] letter = new int[]{
      2130771985, 2130771986
  };
  public static final int[] progress = new int[]{
      2130771979, 2130771980, 2130771981, 2130771982, 
      2130771983, 2130771984
  };
  public static final int[] shadow = new int[]{
      2130771968, 2130771969, 2130771970, 2130771971, 
      2130771972, 2130771973, 2130771974, 2130771975
  };
}
