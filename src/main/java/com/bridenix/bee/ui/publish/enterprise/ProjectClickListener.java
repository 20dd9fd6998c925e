/*
 * Click handler that reports the holder's current project-list string, with the clicked view,
 * under the PROJ_LIST key.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class ProjectClickListener implements View.OnClickListener {

	ProjectClickListener(EnterpriseEditHolder holder) {
		owner = holder;
	}

	@Override
	public void onClick(View v) {
		String projects = owner.getProjList();
		owner.onFieldChanged(PublishParam.PROJ_LIST, projects, v);

	}

	final EnterpriseEditHolder owner;

}
