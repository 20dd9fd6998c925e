/*
 * Forwards a click on the category view to the owning edit panel as a CATEGORY_ID field change,
 * passing the panel's current category text.
 */
package com.bridenix.bee.ui.publish.services2;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener {
	final PublishEditPanel owner;

	CategoryClickListener(PublishEditPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String origin = owner.getCategory();
		owner.onFieldChanged(PublishParam.CATEGORY_ID, origin, v);
	}
}
