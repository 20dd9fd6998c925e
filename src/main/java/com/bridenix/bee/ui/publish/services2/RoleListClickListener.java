/*
 * Forwards a click on the role-list view to the owning edit panel as a ROLE_LIST field change,
 * passing the current role list.
 */
package com.bridenix.bee.ui.publish.services2;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class RoleListClickListener implements View.OnClickListener {
	final PublishEditPanel owner;

	RoleListClickListener(PublishEditPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String origin = owner.getRoleList();
		owner.onFieldChanged(PublishParam.ROLE_LIST, origin, v);
	}
}
