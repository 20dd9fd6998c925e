/*
 * Forwards a click on the category field to the owning ServiceEditHolder as a
 * PublishParam.CATEGORY_ID change carrying the holder's current category value.
 */
package com.bridenix.bee.ui.publish.service.edit;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener {
	final ServiceEditHolder owner;
	CategoryClickListener(ServiceEditHolder owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		String value = owner.getCategory();
		owner.onFieldChanged(PublishParam.CATEGORY_ID, value, view);			
	}
}
