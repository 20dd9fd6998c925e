/*
 * When the upgrade button is clicked, opens PhoneHelper's user info dialog using the clicked
 * view's context.
 */
package com.bridenix.bee.ui.home;

import android.view.View;

import com.bridenix.bee.launch.PhoneHelper;

/**
 * 升级按钮单击监听。<br>
 */
class UpgradeClickListener implements View.OnClickListener {

    final AboutHolder holder;

    /**
     * 构造监听。<br>
     * 
     * @param holder	所绑定的 Holder。<br>
     */
    UpgradeClickListener(final AboutHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View sender) {
        PhoneHelper.showUserInfoDialog(sender.getContext());
    }
}
