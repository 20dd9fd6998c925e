/*
 * Drives a ListView from an ElementData tree: setItems turns the source into a LabelItem tree,
 * LabelAdapter shows its top-level children, and createHolderFor picks a row layout per child
 * type. Each row holder reports image events back here, and onImageLoaded hands them to the outer
 * listener with the original ElementData in place of the wrapper. scrollToLabel moves the
 * selection to a child found by name.
 */
package com.bridenix.bee.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.part.ElementSelectable;
import com.norvelio.extend.helper.ViewHost;

public class LabelListView extends ViewHost implements ImageLoadListener {
	private final LabelAdapter adapter;

	/**
	 * Root of the item tree, read directly by LabelAdapter; null means the list shows no rows.
	 */
	LabelItem items = null;
	final LayoutInflater inflater;

	private ImageLoadListener listener = null;

	public LabelListView(View mainView) {
		super(mainView);
		this.inflater = LayoutInflater.from(mainView.getContext());
		this.adapter = new LabelAdapter(this);
		ListView list = (ListView) mainView;
		list.setAdapter(this.adapter);
	}

	/**
	 * Returns the row whose label matches the key, 0 for "#", or -1.
	 */
	private int findPosition(String key) {
		int pos = 0;
		if (key != null) {
			if ("#".equals(key)) {
				pos = 0;
			} else {
				// Only direct children are searched, ignoring case, and the first match wins, so a
				// key "paris" finds a child named "Paris".
				if (this.items != null && this.items instanceof LabelList) {
					final LabelList list = (LabelList) this.items;
					for (int idx = 0; idx < list.size(); idx++) {
						LabelItem li = list.getItemAt(idx);
						if (key.equalsIgnoreCase(li.getName())) {
							pos = idx;
							return pos;
						}
					}
				}
				pos = -1;
			}
		} else {
			pos = -1;
		}
		return pos;
	}

	protected final ListView getListView() {
		return (ListView) this.getView();
	}

	protected LabelItem buildItem(ElementData source) {
		// ElementSelectable is tested first, so a source that is both selectable and a list
		// becomes a grid; any other non-null source becomes a plain label.
		return (source != null) ? (source instanceof ElementSelectable ? buildGroup((ElementSelectable) source)
				: (source instanceof ElementListApi ? buildList((ElementListApi) source)
						: new LabelItem(source)))
				: null;
	}

	protected GridLabelList buildGroup(ElementSelectable source) {
		GridLabelList group = null;
		if (source != null) {
			group = new GridLabelList(source);
			// The source is cast to Iterable, so a selectable source passed here must iterate its
			// children; buildItem recurses, giving nested lists for nested data.
			for (ElementData child : (Iterable<ElementData>) source) {
				final LabelItem item = buildItem(child);
				if (item != null) {
					group.appendItem(item);
				}
			}
		}
		return group;
	}

	protected LabelList buildList(ElementListApi source) {
		LabelList list = null;
		if (source != null) {
			list = new LabelList(source);
			for (ElementData child : (Iterable<ElementData>) source) {
				final LabelItem item = buildItem(child);
				if (item != null) {
					list.appendItem(item);
				}
			}
		}
		return list;
	}

	protected ItemHolder createGridHolder(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.loc_city_list_item_grid, null);
		ListBinder b = new ListBinder(view, R.id.group_type_list,
				R.layout.home_mainlist_category_item, R.id.txt_item, 0, 0);
		return b;
	}

	protected ItemHolder createHolderFor(LayoutInflater inflater, LabelItem item) {
		ItemHolder h = null;
		// GridLabelList is checked before LabelList because it is a subclass and would otherwise
		// get the list layout.
		if (item instanceof GridLabelList) {
			h = createGridHolder(inflater);
		} else if (item instanceof LabelList) {
			h = createListHolder(inflater);
		} else {
			h = createDefaultHolder(inflater);
		}
		return h;
	}

	protected String getString2(int resid) {
		return inflater.getContext().getString(resid);
	}

	public void setListener(ImageLoadListener listener) {
		this.listener = listener;
	}

	public void scrollToLabel(String key) {
		ListView lv = this.getListView();
		if (lv != null) {
			lv.setSelection(findPosition(key));
		}
	}

	@Override
	public void onImageLoaded(String imageUri, ElementData item, View view) {
		if (this.listener != null) {
			ElementData source = item;
			// Holders see wrapper items; the listener gets the wrapped source instead, or the item
			// itself when it is not a LabelItem.
			if (item instanceof LabelItem) {
				source = ((LabelItem) item).getSource();
			}
			this.listener.onImageLoaded(imageUri, source, view);
		}
	}

	protected ItemHolder createListHolder(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.loc_city_list_item_list, null);
		ListBinder b = new ListBinder(view, R.id.group_type_list,
				R.layout.home_mainlist_category_item, R.id.txt_item, 0, 0);
		return b;
	}

	public void setItems(ElementData source) {
		// The old tree is dropped before the new one is built, and the adapter is told afterwards
		// so it reads the new root.
		clearItems();
		this.items = buildItem(source);
		this.adapter.notifyDataSetChanged();
		getListView().requestLayout(); // a page off the pager has no data observer: lay out again when it is back
	}

	protected ItemHolder createDefaultHolder(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.loc_city_list_item_list, null);
		ListBinder b = new ListBinder(view, R.id.group_type_list,
				R.layout.home_mainlist_category_item, R.id.txt_item, 0, 0);
		return b;
	}

	public void clearItems() {
		this.items = null;
	}
}
