/*
 * Dialog button handler for CMenuPhotoSelectActivity that dismisses the dialog, then calls the
 * activity's onBackAction.
 */
package com.bridenix.bee.activitys.menu;

import android.content.DialogInterface;

class PhotoSelectSecondClickListener
implements DialogInterface.OnClickListener {
   final CMenuPhotoSelectActivity activity;
   PhotoSelectSecondClickListener(CMenuPhotoSelectActivity context) {
      activity = context;
   }
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.onBackAction();
   }

}
