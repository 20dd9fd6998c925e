/*
 * Reports a click on the view shown when no picture is set to the owning ServiceEditHolder as a
 * PublishParam.PIC change with the current picture.
 */
package com.bridenix.bee.ui.publish.service.edit;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class DefaultPicClickListener implements View.OnClickListener {
	final ServiceEditHolder owner;
	DefaultPicClickListener(ServiceEditHolder owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		String value = owner.getPicture(); //for picker init
		owner.onFieldChanged(PublishParam.PIC, value, view);				
	}
}
