/*
 * Adapter for the personal page's publish list, built on the home_persanol_item_publish row
 * layout, that gives each row a PublishItemBinder.
 */
package com.bridenix.bee.ui.home;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

class PublishListAdapter extends BaseListAdapter {

	public PublishListAdapter(Context context) {
		super(context, R.layout.home_persanol_item_publish);
	}

	/* (non-Javadoc)
	 * @see com.bridenix.bee.ui.adapter.BaseListAdapter#createBinder(android.view.View, com.bridenix.bee.data.part.ElementData)
	 */
	@Override
	protected PartBinder createHolder(View view, ElementData data) {
		// The cast lets createBinder overrides receive typed data. The default createBinder
		// ignores the data and uses only the view.
		return createBinder(view, (CPublishInfo) data);
	}

	protected PartBinder createBinder(View view, CPublishInfo data) {
		return new PublishItemBinder(view);
	}
}
