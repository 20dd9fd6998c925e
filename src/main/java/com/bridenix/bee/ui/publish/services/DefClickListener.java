/*
 * Attached to the view that fillPic shows when there is no picture; a click forwards the page's
 * picture value to onFieldChanged as the PIC field.
 */
package com.bridenix.bee.ui.publish.services;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class DefClickListener implements View.OnClickListener
{
	final ServicesEditPage page;

	DefClickListener(final ServicesEditPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(final View v)
	{
		final String data = this.page.getPicture();
		this.page.onFieldChanged(PublishParam.PIC, data, v);
	}
}
