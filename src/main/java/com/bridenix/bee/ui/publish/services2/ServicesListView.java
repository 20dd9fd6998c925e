/*
 * List view for the services query. The one-argument constructor wires the container
 * layout_mainlist to a ServicesItemAdapter, which inflates the services list-item layout for each
 * row.
 */
package com.bridenix.bee.ui.publish.services2;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class ServicesListView extends ServicesPublishBase {
	public ServicesListView(View rootView) {
		this(rootView, 
				R.id.layout_mainlist,
				new ServicesItemAdapter(rootView.getContext(), R.layout.publish_list_item_services_sgd_jxg));
	}
	
	public ServicesListView(View rootView, int mainViewId, 
			ServicesItemAdapter adpater) {
		super(rootView, mainViewId, adpater);
	}

}
