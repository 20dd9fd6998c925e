/*
 * Main result list of the SJS browse page; hands the layout_mainlist id and an SjsItemAdapter
 * inflating publish_list_item_services_sjs rows to the services list base.
 */
package com.bridenix.bee.ui.publish.sjs;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class SjsListView extends ServicesPublishBase {

	public SjsListView(View v) {
		this(v,  R.id.layout_mainlist, new SjsItemAdapter(v.getContext(), R.layout.publish_list_item_services_sjs));
	}

	public SjsListView(View v, int mainlistId, SjsItemAdapter adapter) {
		super(v, mainlistId, adapter);
	}

}
