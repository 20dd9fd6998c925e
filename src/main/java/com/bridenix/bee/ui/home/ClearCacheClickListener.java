/*
 * Forwards a click on the clear-cache label to the bound AboutHolder's clearCache.
 */
package com.bridenix.bee.ui.home;

import android.view.View;

/**
 * 清除缓存单击监听。<br>
 */
class ClearCacheClickListener implements View.OnClickListener {

    final AboutHolder holder;

    /**
     * 构造监听。<br>
     * 
     * @param holder	所绑定的 Holder。<br>
     */
    ClearCacheClickListener(final AboutHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View sender) {
        holder.clearCache();
    }
}
