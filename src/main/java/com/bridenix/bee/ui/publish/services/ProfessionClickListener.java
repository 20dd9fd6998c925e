/*
 * On click, first asks the page to confirm a role is chosen (it shows a prompt otherwise), and
 * only then forwards the profession list under PROF_LIST.
 */
package com.bridenix.bee.ui.publish.services;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class ProfessionClickListener implements View.OnClickListener
{
	final ServicesEditPage page;

	ProfessionClickListener(final ServicesEditPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(final View v)
	{
		if(this.page.checkRoleSelected())
		{
			final String data = this.page.getProfList();
			this.page.onFieldChanged(PublishParam.PROF_LIST, data, v);
		}
	}
}
