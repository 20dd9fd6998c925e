/*
 * On a click, reports the owner's current category text to the owner as a change of
 * PublishParam.CATEGORY_ID, together with the clicked view.
 */
package com.bridenix.bee.ui.publish.service.property;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class ZcsCategoryClickListener implements View.OnClickListener {

    final ZcsEditPanel owner;

    ZcsCategoryClickListener(final ZcsEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String text = this.owner.getCategory();
        owner.onFieldChanged(PublishParam.CATEGORY_ID, text, v);
    }

}
