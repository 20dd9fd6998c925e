/*
 * Dialog button handler for CMenuPhotoSelectActivity that dismisses the dialog, then clears the
 * activity's photo.
 */
package com.bridenix.bee.activitys.menu;

import android.content.DialogInterface;

class PhotoSelectFirstClickListener
implements DialogInterface.OnClickListener {
   final CMenuPhotoSelectActivity activity;
   PhotoSelectFirstClickListener(CMenuPhotoSelectActivity context) {
      activity = context;
   }
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.clearPhoto();
   }
}
