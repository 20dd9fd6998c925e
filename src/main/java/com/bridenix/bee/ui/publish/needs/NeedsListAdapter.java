/*
 * List adapter for needs items that gives every row a NeedsListItemHolder.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

/**
 * 需求列表适配器。
 * 
 */
public class NeedsListAdapter extends BaseListAdapter {

	public NeedsListAdapter(Context context, int view) {
		super(context, view);
	}

	@Override
	protected PartBinder createHolder(View view, ElementData info) {
		// Casts to CPublishInfo and routes to the typed overload so a subclass can choose holders
		// per item; a non-null item of another type throws ClassCastException.
		return createHolder(view, (CPublishInfo) info);
	}

	protected PartBinder createHolder(View view, CPublishInfo info) {
		return new NeedsListItemHolder(view);
	}
}
