/*
 * Click handler that reads the host form's current area and reports its name as the AREA field
 * change, with the clicked view; a missing area is reported as null.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener {

    final ServicesEditForm host;

    AreaClickListener(ServicesEditForm host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final CLocationArea area = host.getArea();
        final String text = (null != area ? area.getName() : null);
        host.onFieldChanged(PublishParam.AREA, text, v);
    }
}
