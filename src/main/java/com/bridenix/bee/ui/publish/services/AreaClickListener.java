/*
 * Passes the page's current area name, or null when no area is set, to the page's onFieldChanged
 * as the AREA field, along with the clicked view.
 */
package com.bridenix.bee.ui.publish.services;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener
{
	final ServicesEditPage page;

	AreaClickListener(final ServicesEditPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(final View v)
	{
		final CLocationArea area = this.page.getArea();
		final String data = null != area ? area.getName() : null;
		this.page.onFieldChanged(PublishParam.AREA, data, v);
	}
}
