/*
 * Leaves the favorites screen through its back action when its cancelable progress dialog, set up
 * in showProgress, is cancelled.
 */
package com.bridenix.bee.activitys.publish;

import android.content.DialogInterface;

class FovaritesCancelListener implements DialogInterface.OnCancelListener {
    final CPublishFovaritesActivity activity;

    FovaritesCancelListener(final CPublishFovaritesActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 取消时退出页面
        activity.onBackAction();
    }
}
