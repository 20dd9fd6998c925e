/*
 * Click handler that takes the page's current area, turns it into its name or null when absent,
 * and reports that name to the page under the AREA_FROM field.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class FromAreaClickListener implements View.OnClickListener {
    final ServicesEditPage page;

    FromAreaClickListener(ServicesEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        CLocationArea area = page.getArea();
        String areaName = (area != null)? area.getName() : null;
        page.onFieldChanged(PublishParam.AREA_FROM, areaName, view);
    }
}
