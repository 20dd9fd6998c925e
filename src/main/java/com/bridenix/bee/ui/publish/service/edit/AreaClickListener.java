/*
 * Forwards a click on the area field to its owning ServiceEditHolder as a PublishParam.AREA
 * change. It sends the current area's name, or null when no area is set.
 */
package com.bridenix.bee.ui.publish.service.edit;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener {
	final ServiceEditHolder owner;
	AreaClickListener(ServiceEditHolder owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		CLocationArea area = owner.getArea();
		String value = (area != null) ? area.getName() : null;
		owner.onFieldChanged(PublishParam.AREA, value, view);		
	}
}
