/*
 * Click handler that reads the owner's current area and reports its name as the AREA field
 * changing, or null when no area is set.
 */
package com.bridenix.bee.ui.publish.services3;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener
{
	final EditServicesView owner;

	AreaClickListener(EditServicesView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		CLocationArea area = owner.getArea();
		String text = null;
		if(null != area)
		{
			text = area.getName();
		}
		owner.onFieldChanged(PublishParam.AREA, text, v);
	}
}
