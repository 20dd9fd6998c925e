/*
 * Click handler that reads the page's currently selected area and reports its name, or null when
 * no area is set, to the page as an AREA field change.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener {
    final ServicesEditPage page;

    AreaClickListener(ServicesEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        CLocationArea area = page.getArea();
        String areaName = (area != null)? area.getName() : null;
        page.onFieldChanged(PublishParam.AREA, areaName, view);
    }
}
