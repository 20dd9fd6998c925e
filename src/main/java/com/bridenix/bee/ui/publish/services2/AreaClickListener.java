/*
 * Forwards a click on the area view to the owning edit panel as an AREA field change. It passes
 * the current area's name, or null when no area is set.
 */
package com.bridenix.bee.ui.publish.services2;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener {
	final PublishEditPanel owner;

	AreaClickListener(PublishEditPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CLocationArea loc = owner.getArea();
		String origin = loc != null ? loc.getName() : null;
		owner.onFieldChanged(PublishParam.AREA, origin, v);
	}
}
