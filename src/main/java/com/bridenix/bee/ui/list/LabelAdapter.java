/*
 * Adapts the owner's item tree to the outer ListView: a LabelList supplies one row per child, a
 * lone LabelItem one row, and no items none.
 */
package com.bridenix.bee.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/* package */class LabelAdapter extends BaseAdapter {
	final LabelListView owner;

	public LabelAdapter(LabelListView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return (this.owner.items != null) ? (this.owner.items instanceof LabelList) ? ((LabelList) this.owner.items)
				.size() : 1
				: 0;
	}

	@Override
	public Object getItem(int position) {
		return (this.owner.items != null) ? (this.owner.items instanceof LabelList) ? ((LabelList) this.owner.items)
				.getItemAt(position) : this.owner.items
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convert, ViewGroup parent) {
		// A new holder and row view are built on every call; convert is not reused, and the
		// returned view is tagged with its holder.
		final LabelItem item = (LabelItem) this.getItem(position);
		if (item != null) {
			final ItemHolder helper = owner.createHolderFor(
					this.owner.inflater, item);
			if (helper != null) {
				helper.setListener(owner);
				helper.bindItem(item);
				View view = helper.getRoot();
				if (view != null) {
					view.setTag(helper);
					return view;
				}
			}
		}
		return null;
	}

}
