/*
 * Click handler that reads the holder's current area, encodes it as a string id, or null when no
 * area is set, and reports it under the AREA key.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener {

	AreaClickListener(EnterpriseEditHolder holder) {
		owner = holder;
	}

	@Override
	public void onClick(View v) {
		CLocationArea area = owner.getArea();
		String areaId = (area != null) ? area.encode() : null;

		owner.onFieldChanged(PublishParam.AREA, areaId, v);

	}

	final EnterpriseEditHolder owner;

}
