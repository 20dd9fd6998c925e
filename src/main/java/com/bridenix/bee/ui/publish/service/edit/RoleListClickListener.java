/*
 * Reports a click on the role-list field to the owning ServiceEditHolder as a
 * PublishParam.ROLE_LIST change, passing its current role-list string.
 */
package com.bridenix.bee.ui.publish.service.edit;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class RoleListClickListener implements View.OnClickListener {
	final ServiceEditHolder owner;
	RoleListClickListener(ServiceEditHolder owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		String value = owner.getRoleList();
		owner.onFieldChanged(PublishParam.ROLE_LIST, value, view);			
	}
}
