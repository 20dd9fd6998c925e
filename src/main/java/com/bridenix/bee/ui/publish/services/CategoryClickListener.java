/*
 * On each click, forwards the page's current category string and the clicked view to the page's
 * onFieldChanged under the CATEGORY_ID field.
 */
package com.bridenix.bee.ui.publish.services;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener
{
	final ServicesEditPage page;

	CategoryClickListener(final ServicesEditPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(final View v)
	{
		final String data = this.page.getCategory();
		this.page.onFieldChanged(PublishParam.CATEGORY_ID, data, v);
	}
}
