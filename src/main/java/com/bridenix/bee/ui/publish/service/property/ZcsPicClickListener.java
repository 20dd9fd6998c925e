/*
 * On a click of the picture, reports the owner's current picture to the owner as a change of
 * PublishParam.PIC, together with the clicked view, just as ZcsDefaultClickListener does.
 */
package com.bridenix.bee.ui.publish.service.property;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class ZcsPicClickListener implements View.OnClickListener {

    final ZcsEditPanel owner;

    ZcsPicClickListener(final ZcsEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String text = this.owner.getPicture();
        owner.onFieldChanged(PublishParam.PIC, text, v);
    }

}
