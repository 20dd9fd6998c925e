/*
 * On each click, hands the page's current education value and the clicked view to the page's
 * onFieldChanged under the EDUCATION field.
 */
package com.bridenix.bee.ui.publish.services;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class EducationClickListener implements View.OnClickListener
{
	final ServicesEditPage page;

	EducationClickListener(final ServicesEditPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(final View v)
	{
		final String data = this.page.getEducation();
		this.page.onFieldChanged(PublishParam.EDUCATION, data, v);
	}
}
