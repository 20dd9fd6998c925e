/*
 * List holder for enterprise service entries. It connects the layout_mainlist list view to a
 * ServiceListAdapter that uses the publish_list_item_services_qyzz row layout.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class ServiceListHolder extends ServicesPublishBase {

	public ServiceListHolder(View view) {
		// The adapter is built from the view's own context, so the view passed here must not be
		// null.
		this(view, R.id.layout_mainlist, new ServiceListAdapter(
				view.getContext(), R.layout.publish_list_item_services_qyzz));
	}

	public ServiceListHolder(View mygcView, int listViewId,
			ServiceListAdapter dataAdapter) {
		super(mygcView, listViewId, dataAdapter);
	}

}
