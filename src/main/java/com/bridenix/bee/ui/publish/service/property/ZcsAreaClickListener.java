/*
 * On a click, reads the owner's current area and takes its name, or null when no area is set. It
 * then reports that name to the owner as a change of PublishParam.AREA, together with the clicked
 * view.
 */
package com.bridenix.bee.ui.publish.service.property;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class ZcsAreaClickListener implements View.OnClickListener {

    final ZcsEditPanel owner;

    ZcsAreaClickListener(final ZcsEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CLocationArea value = this.owner.getArea();
        String text = null;
        if (value != null) {
            text = value.getName();
        }
        this.owner.onFieldChanged(PublishParam.AREA, text, v);
    }

}
