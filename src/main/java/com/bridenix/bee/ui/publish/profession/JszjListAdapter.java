/*
 * List adapter that builds a JszjItemHolder for each row view.
 */
package com.bridenix.bee.ui.publish.profession;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class JszjListAdapter extends BaseListAdapter
{

	public JszjListAdapter(Context context, int itemLayout) {
		super(context, itemLayout);
	}

	@Override
	protected PartBinder createHolder(View itemView, ElementData item) {
		return createHolder(itemView, (CPublishInfo) item);
	}

	protected PartBinder createHolder(View itemView, CPublishInfo item) {
		return new JszjItemHolder(itemView);
	}
}
