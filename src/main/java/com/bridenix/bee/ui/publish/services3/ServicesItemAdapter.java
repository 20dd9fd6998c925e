/*
 * List adapter that casts each element to CPublishInfo, so any other element type throws
 * ClassCastException, and builds a ServicesItemHolder for its row. createServicesItem is the hook
 * a subclass overrides to supply a different holder.
 */
package com.bridenix.bee.ui.publish.services3;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class ServicesItemAdapter extends BaseListAdapter
{

	public ServicesItemAdapter(Context ctx, int textSource)
	{
		super(ctx, textSource);
	}

	@Override
	protected PartBinder createHolder(View v, ElementData binder)
	{
		CPublishInfo info = (CPublishInfo)binder;
		return createServicesItem(v, info);
	}

	protected PartBinder createServicesItem(View v, CPublishInfo info)
	{
		return new ServicesItemHolder(v);
	}
}
