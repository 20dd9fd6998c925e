/*
 * Turns a click on the share label into the holder's onImageLoaded with the SHARE action and a
 * null entity, reusing the holder's action handling.
 */
package com.bridenix.bee.ui.home;

import android.view.View;

/**
 * 分享单击监听。<br>
 */
class ShareClickListener implements View.OnClickListener {

    final AboutHolder holder;

    /**
     * 构造监听。<br>
     * 
     * @param holder	所绑定的 Holder。<br>
     */
    ShareClickListener(final AboutHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View sender) {
        holder.onImageLoaded("com.bridenix.bee.action.SHARE", null, sender);
    }
}
