/*
 * Click handler that lets a profession pick start only after validateRoles passes, then reports
 * the current profession list as PROF_LIST.
 */
package com.bridenix.bee.ui.publish.services3;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class ProfessionClickListener implements View.OnClickListener
{
	final EditServicesView owner;

	ProfessionClickListener(EditServicesView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if(owner.validateRoles())
		{
			String text = owner.getProfList();
			owner.onFieldChanged(PublishParam.PROF_LIST, text, v);
		}
	}
}
