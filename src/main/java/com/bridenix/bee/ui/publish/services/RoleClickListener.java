/*
 * Forwards the page's current role list and the clicked view to onFieldChanged under TYPE_ID each
 * time the role view is clicked.
 */
package com.bridenix.bee.ui.publish.services;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class RoleClickListener implements View.OnClickListener
{
	final ServicesEditPage page;
	
	RoleClickListener(final ServicesEditPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(final View v)
	{
		final String data = this.page.getRoleList();
		this.page.onFieldChanged(PublishParam.TYPE_ID, data, v);
	}
}
