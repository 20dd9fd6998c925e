/*
 * List panel for RLFW_ZXG services. The one-argument constructor supplies layout_mainlist as the
 * main list id and a ServiceListAdapter using the publish_list_item_services_zxg row layout.
 */
package com.bridenix.bee.ui.publish.service.edit;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class ServiceListPanel extends ServicesPublishBase {
	
	public ServiceListPanel(View fragmentView) {
		this(fragmentView, 
				R.id.layout_mainlist,
				new ServiceListAdapter(fragmentView.getContext(), R.layout.publish_list_item_services_zxg));
	}
	
	public ServiceListPanel(View fragmentView, int mainListId, ServiceListAdapter adapter) {
		super(fragmentView, mainListId, adapter);
	}
}
