/*
 * Click handler that reports the owner's role list as the TYPE_ID field changing, with the clicked
 * view.
 */
package com.bridenix.bee.ui.publish.services3;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class RoleClickListener implements View.OnClickListener
{
	final EditServicesView owner;

	RoleClickListener(EditServicesView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		String text = owner.getRoleList();
		owner.onFieldChanged(PublishParam.TYPE_ID, text, v);
	}
}
