/*
 * Click handler that reads the owner's current category and reports it as the CATEGORY_ID field
 * changing, passing along the clicked view.
 */
package com.bridenix.bee.ui.publish.services3;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener
{
	final EditServicesView owner;

	CategoryClickListener(EditServicesView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		String text = owner.getCategory();
		owner.onFieldChanged(PublishParam.CATEGORY_ID, text, v);
	}
}
