/*
 * Closes the browser screen through its back action when a dialog it listens to is cancelled, for
 * example by the back key.
 */
package com.bridenix.bee.activitys.publish;

import android.content.DialogInterface;

class BrowserCancelListener implements DialogInterface.OnCancelListener {
    final CPublishBrowerActivity  browserActivity;

    BrowserCancelListener(final CPublishBrowerActivity _browserActivity){
        browserActivity = _browserActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 取消时退出页面
        browserActivity.onBackAction();
    }
}
