/*
 * List adapter for service entries that gives every row a ServicesItemHolder. The generic overload
 * casts each element to CPublishInfo, so elements must be that type or null.
 */
package com.bridenix.bee.ui.publish.services2;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class ServicesItemAdapter extends BaseListAdapter {

	public ServicesItemAdapter(Context context, int layoutResource) {
		super(context, layoutResource);
	}
	
	@Override
	protected PartBinder createHolder(View rootView, ElementData pote) {
		return createHolder(rootView, (CPublishInfo) pote);
	}
	
	protected PartBinder createHolder(View rootView, CPublishInfo info) {
		return new ServicesItemHolder(rootView);
	}

}
