/*
 * Reports a click on the category view to the edit form as a CATEGORY field change, passing the
 * form's current category string and the clicked view.
 */
package com.bridenix.bee.ui.publish.needs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener {
	final NeedsEditForm form;

	CategoryClickListener(NeedsEditForm form) {
		this.form = form;
	}

	@Override
	public void onClick(View v) {
		final String category = form.getCategory();
		form.onFieldChanged(PublishParam.CATEGORY, category, v);
	}
}
