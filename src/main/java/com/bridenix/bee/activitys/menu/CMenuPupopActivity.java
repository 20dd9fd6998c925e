/*
 * Base for popup menu activities that close with the theme's own activity-close animations:
 * onCreate reads the close-enter and close-exit animation ids once, and finish applies them after
 * finishing.
 */
package com.bridenix.bee.activitys.menu;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;

import com.bridenix.bee.CBaseActivity;

public abstract class CMenuPupopActivity
extends CBaseActivity {
   protected int closeEnterAnimation = 0;
   protected int closeExitAnimation = 0;

   /**
    * Stores RESULT_OK with the intent first, then leaves through onBackAction and returns what it
    * reports.
    */
   protected boolean finishWithResult(Intent result) {
      setResult(RESULT_OK, result);
      return onBackAction();
   }
   @Override
   public void finish() {
     super.finish();
     overridePendingTransition(closeEnterAnimation,  closeExitAnimation);
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      loadCloseAnimations();
   }
   // Reads the theme's activity close animations so finish() can apply them
   protected void loadCloseAnimations() {
      // Two lookups are needed: the theme names its window animation style, and that style holds
      // the close animations. Any missing attribute yields 0.
      TypedArray defaultAnim = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
      int windowAnimationStyle = defaultAnim.getResourceId(0, 0);
      defaultAnim.recycle();
      TypedArray windowAnimations = getTheme().obtainStyledAttributes(windowAnimationStyle,
                                                 new int[]{ android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
      closeEnterAnimation = windowAnimations.getResourceId(0, 0);
      closeExitAnimation = windowAnimations.getResourceId(1, 0);
      windowAnimations.recycle();
   }
}
