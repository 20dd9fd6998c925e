/*
 * Dialog button handler for CMenuImageSelectActivity that dismisses the dialog, then clears the
 * activity's selection.
 */
package com.bridenix.bee.activitys.menu;

import android.content.DialogInterface;

class ImageSelectFirstClickListener
implements DialogInterface.OnClickListener {
   final CMenuImageSelectActivity activity;
   ImageSelectFirstClickListener(CMenuImageSelectActivity context) {
      activity = context;
   }
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      activity.clearSelection();
   }

}
