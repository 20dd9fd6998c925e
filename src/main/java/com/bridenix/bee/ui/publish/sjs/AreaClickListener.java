/*
 * Click handler that sends the page's current area name, or null when no area is set, to
 * onFieldChanged under AREA, along with the clicked view.
 */
package com.bridenix.bee.ui.publish.sjs;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener {

    final SjsEditPage owner;

    AreaClickListener(SjsEditPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CLocationArea area = owner.getArea();
        String s = area != null ? area.getName() : null;
        owner.onFieldChanged(PublishParam.AREA, s, v);
    }
}
