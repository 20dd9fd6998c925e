/*
 * Reacts to any checkbox change in the owner's option group. It saves every currently checked text
 * as the additional info, then passes the owner's current publish info back to the owner through
 * setDog.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.widget.CompoundButton;

import com.bridenix.bee.data.publish.CPublishInfo;

/**
 * 多选框点击事件监听。
 */
class ServiceCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EditServicesHolder owner;

    ServiceCheckListener(final EditServicesHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String[] texts = owner.optionGroup.getCheckedTexts();
        owner.saveAddiInfo(texts);
        CPublishInfo info = owner.getInfo();
        owner.setDog(info);
    }

}
