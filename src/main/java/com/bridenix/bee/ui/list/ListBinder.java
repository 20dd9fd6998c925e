/*
 * An ItemHolder whose row also contains an inner list or grid, filled from an element list through
 * a ResourceGridAdapter. bindItem binds the name and picture first, then loads the children; taps
 * on inner cells report the cell's photo path to the listener.
 */
package com.bridenix.bee.ui.list;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.part.ElementSelectable;
import com.bridenix.bee.data.part.PhotoElement;
import com.bridenix.bee.ui.adapter.ResourceGridAdapter;

@SuppressLint("NewApi")
public class ListBinder extends ItemHolder implements AdapterView.OnItemClickListener {
	private final ResourceGridAdapter adapter;
	private final AbsListView listView;

	public ListBinder(View view, int listId, int rowId, int itemId, int nameId,
			int picId) {
		super(view, nameId, picId);
		this.adapter = new ResourceGridAdapter(view.getContext(), rowId, itemId);
		// This binder is registered as the adapter's listener.
		this.adapter.setListener(this);
		this.listView = (AbsListView) view.findViewById(listId);
		if (this.listView != null) {
			this.listView.setOnItemClickListener(this);
			this.listView.setAdapter(this.adapter);
		}
	}

	@Override
	public boolean bindItem(ElementData source) {
		boolean rval = super.bindItem(source);
		return (source != null && source instanceof ElementListApi && bindList((ElementListApi) source)) ? true
				: rval;
	}

	protected boolean bindList(ElementListApi list) {
		if (this.adapter != null && this.adapter.loadData(list)) {
			if (list instanceof ElementSelectable
					&& this.listView instanceof GridView) {
				// GridLabelList reports its columns through getCount; zero or less, such as its -1
				// default, becomes -1, GridView's auto-fit setting.
				int cols = ((ElementSelectable) list).getCount();
				((GridView) this.listView)
						.setNumColumns((cols > 0) ? cols : -1);
			}
			this.adapter.notifyDataSetChanged();
			return true;
		} else {
			// False when the adapter is missing or loadData rejects the list; the grid is then
			// left unchanged.
			return false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (this.listener != null) {
			ElementData item = (ElementData) this.adapter.getItem(pos);
			if (item != null && item instanceof PhotoElement) {
				PhotoElement p = (PhotoElement) item;
				if (p != null) {
					this.listener.onImageLoaded(p.getPhotoPath(), item, view);
				}
			}
		}
	}
}
