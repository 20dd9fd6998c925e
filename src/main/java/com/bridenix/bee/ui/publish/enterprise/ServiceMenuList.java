/*
 * Grid holder for the service type menu; it adds nothing to GridViewHolder beyond its constructor.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.view.View;

import com.bridenix.bee.ui.GridViewHolder;

public class ServiceMenuList extends GridViewHolder {

	public ServiceMenuList(View view, int txtLayoutId, int messageBodyId) {
		super(view, txtLayoutId, messageBodyId);
	}

}
