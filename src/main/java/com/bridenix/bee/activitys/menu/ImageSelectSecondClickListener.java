/*
 * Dialog button handler for CMenuImageSelectActivity that dismisses the dialog, then calls the
 * activity's onBackAction.
 */
package com.bridenix.bee.activitys.menu;

import android.content.DialogInterface;

class ImageSelectSecondClickListener
implements DialogInterface.OnClickListener {
   final CMenuImageSelectActivity activity;
   ImageSelectSecondClickListener(CMenuImageSelectActivity context) {
      activity = context;
   }
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.onBackAction();
   }

}
