/*
 * Holds the publish ListView under R.id.user_publish_list with a PublishListAdapter, and turns a
 * row click into a SHOW action for that row's entry.
 */
package com.bridenix.bee.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.ListViewHolder;

class PublishListHolder extends ListViewHolder implements AdapterView.OnItemClickListener {

	public PublishListHolder(View view) {
		super(view, R.id.user_publish_list, new PublishListAdapter(view.getContext()));
		getListView().setOnItemClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Looks up the entry at the clicked position and sends SHOW with the row view as sender. A
		// missing adapter or a null item is ignored.
		PublishListAdapter adapter = (PublishListAdapter) getAdapter();
		if(adapter != null) {
			CPublishInfo data = (CPublishInfo) adapter.getItem(position);
			if(data != null)
				onImageLoaded("com.bridenix.bee.action.SHOW", data, view);
		}
	}
}
