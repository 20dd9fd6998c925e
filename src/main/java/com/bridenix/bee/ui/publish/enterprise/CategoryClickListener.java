/*
 * Click handler that passes the holder's current category string, with the clicked view, to the
 * holder's onFieldChanged under the CATEGORY_ID key.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener {

	CategoryClickListener(EnterpriseEditHolder holder) {
		owner = holder;
	}

	@Override
	public void onClick(View v) {
		String category = owner.getCategory();
		owner.onFieldChanged(PublishParam.CATEGORY_ID, category, v);

	}

	final EnterpriseEditHolder owner;

}
