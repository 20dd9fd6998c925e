/*
 * Click handler that reads the owner's current education and reports it as the EDUCATION field
 * changing, with the clicked view.
 */
package com.bridenix.bee.ui.publish.services3;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class EducationClickListener implements View.OnClickListener
{
	final EditServicesView owner;

	EducationClickListener(EditServicesView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		String text = owner.getEducation();
		owner.onFieldChanged(PublishParam.EDUCATION, text, v);
	}
}
