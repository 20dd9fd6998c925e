/*
 * List adapter whose rows are ServiceListItemHolder binders. createHolder casts each ElementData
 * to CPublishInfo and delegates to createViewHolder, which a subclass can override to supply
 * another row holder.
 */
package com.bridenix.bee.ui.publish.service.edit;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class ServiceListAdapter extends BaseListAdapter {

	public ServiceListAdapter(Context context, int rowLayoutId) {
		super(context, rowLayoutId);		
	}

	@Override
	protected PartBinder createHolder(View view, ElementData data) {
		// Throws ClassCastException if the list holds data that is not a CPublishInfo.
		return createViewHolder(view, (CPublishInfo) data);
	}
	
	protected PartBinder createViewHolder(View view, CPublishInfo data) {
		return new ServiceListItemHolder(view);		
	}	

}
