/*
 * Adapter for published-service rows. Its createHolder casts each element to CPublishInfo and
 * builds a ServicesItemViewHolder over the row view.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class ServiceListAdapter extends BaseListAdapter {

	public ServiceListAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	protected PartBinder createHolder(View view, ElementData object) {
		// Elements must be CPublishInfo instances; any other ElementData type makes this cast
		// throw ClassCastException.
		return createItemHolder(view, (CPublishInfo) object);
	}

	protected PartBinder createItemHolder(View view, CPublishInfo cPublishInfo) {
		ServicesItemViewHolder itemViewHolder = new ServicesItemViewHolder(
				view);
		return itemViewHolder;
	}

}
