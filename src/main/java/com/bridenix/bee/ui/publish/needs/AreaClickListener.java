/*
 * Reports a click on the area view to the edit form as an AREA field change, passing the clicked
 * view along.
 */
package com.bridenix.bee.ui.publish.needs;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener {
	final NeedsEditForm form;

	AreaClickListener(NeedsEditForm form) {
		this.form = form;
	}

	@Override
	public void onClick(View v) {
		final CLocationArea area = form.getArea();
		// A null area is reported as a null value instead of being encoded.
		final String place = area != null ? area.encode() : null;
		form.onFieldChanged(PublishParam.AREA, place, v);
	}
}
