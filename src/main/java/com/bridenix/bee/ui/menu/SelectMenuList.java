/*
 * Menu list for picking one or several labelled elements. showPart turns an element list into a
 * LabelList, a padded GridLabelList for selectable parts, optionally led by a header row, and
 * binds it. In single mode picking a row stores its name as the value; in multi mode the value is
 * the joined names of checked items, pushed into the check marks by loadPart after each load and
 * read back on OK by refreshValue. onFinish applies the bound list again after a successful
 * request.
 */
package com.bridenix.bee.ui.menu;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.part.ElementSelectable;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.list.GridLabelList;
import com.bridenix.bee.ui.list.LabelItem;
import com.bridenix.bee.ui.list.LabelList;

import java.util.ArrayList;

/** Menu list for single or multiple selection. */
public class SelectMenuList extends MenuList {
	
	/**
	 * Key of an optional first row; null or empty adds no header row.
	 */
	private String header = null;
	/** The selected value. */
	private String value = null;
	/** Single select(false)or multiSelect(true). */
	private boolean multiSelect = false;

	/**
	 * Set as each new item's extra, so it must be set before showPart to take effect.
	 */
	private String itemTag = null;

	public SelectMenuList(View menuView, boolean multiSelect) {
		// Multi-select gets checkbox rows, single select a grid adapter.
		this(menuView,
				multiSelect ? new CheckedMenuAdapter(menuView.getContext())
						: new SimpleGridAdapter(menuView.getContext()), multiSelect);
	}

	public SelectMenuList(View menuView, BaseListAdapter adapter,
						   boolean multiSelect) {
		super(menuView, adapter);
		this.multiSelect = multiSelect;
		// init reads multiSelect, so the field must be assigned before this call.
		init();
	}

	/** Returns the value; in multi-select mode it is rebuilt from the checked items. */
	public String getValue() {
		if (multiSelect)
			value = joinChecked();
		return value;
	}

	/** Sets the value; in multi-select mode the matching items get checked. */
	public void setValue(String value) {
		this.value = value;
		if (multiSelect) {
			// Checks items in the list bound now; a value set before any list is bound is applied
			// by applyPart when one loads.
			loadPart(value);
		}
	}

	/** Passes the context on and shows the OK button only for multi-select. */
	public void init() {
		onContextReady(getContext());
		setActionVisibility("com.bridenix.bee.action.OK", multiSelect ? View.VISIBLE
				: View.GONE);
	}

	public void setItemTag(String itemTag) {
		this.itemTag = itemTag;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	/** Stores the checked values as the value. */
	protected boolean refreshValue() {
		value = joinChecked();
		// Returns false so onAction still passes OK on to the base handler.
		return false;
	}

	protected LabelList getList() {
		// Throws ClassCastException if the bound data is not a LabelList.
		return (LabelList) getData();
	}
	/** Returns the keys of the checked items, or null if there are none. */
	protected String[] getCheckedValues() {
		LabelList partList =  getList();
		if (partList != null && !partList.isEmpty()) {
			ArrayList<String> list = new ArrayList<String>();
			for (LabelItem entry : (Iterable<LabelItem>) partList) {
				if (entry.isChecked()) {
					String key = entry.getName();
					// Checked items with a null or empty name are skipped.
					if (key != null && key.length() > 0)
						list.add(key);
				}
			}
			if (list.size() > 0) {
				return list.toArray(new String[list.size()]);
			}
		}
		// Null rather than an empty array when no item qualifies.
		return null;
	}

	protected String joinChecked() {
		return AreaFormatter.join(getCheckedValues());
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void reset() {
		// Runs init again, which only repeats the context hook and OK visibility; the stored value
		// and check marks are left as they are.
		init();
	}

	protected LabelList createList(ElementListApi part) {
		// An empty or null part yields null, so showPart binds nothing and returns false.
		if (part == null || part.isEmpty())
			return null;
		LabelList list = new LabelList(part);
		addHeader(list);
		addItems(part, list);
		return list;
	}

	protected LabelList buildPartList(ElementSelectable part) {
		LabelList list = null;
		if (part != null) {
			int count = part.getCount();
			list = new GridLabelList(part);
			((GridLabelList) list)
					.setColumns(count <= 0 ? ((GridLabelList) list)
							.getDefaultColumns() : count);
			addHeader(list);
			addItems(part, list);
			((GridLabelList) list).padToColumns();
		}
		return list;
	}

	protected void onContextReady(Context context) {
	}


	@Override
	public void onFinish(DataRequest request, int finishCode, DataResponse data) {
		super.onFinish(request, finishCode, data);
		// Only finish code 0 with response code 0 applies the bound list again; other outcomes
		// just hide the progress view.
		if(finishCode==0&&data!=null&&data.getCode()==0){
			applySelected();
		}
	}


	protected boolean selectItem(ElementData data) {
		// Returns false so the SELECT action still reaches the base handler after the value is
		// stored.
		setValue(data.getName());
		return false;
	}

	protected void checkItems(String[] values) {
		LabelList list = getList();
		if (list != null) {
			for (LabelItem item : (Iterable<LabelItem>) list) {
				boolean checked = containsValue(item.getName(), values);
				item.setChecked(checked);
			}
		}
	}

	protected boolean containsValue(String value, String[] values) {
		if (values != null) {
			for (String v : values) {
				// The reference check lets a null name match a null entry; equals covers the rest.
				if (v == value)
					return true;
				if (v != null && v.equals(value)) {
					return true;
				}
			}
		}
		return false;
	}

	protected void addItems(ElementListApi part, LabelList list) {
		if (part == null || part.isEmpty())
			return;
		for (ElementData data : (Iterable<ElementData>) part) {
			addItem(data, list);
		}
	}

	protected void addHeader(LabelList list) {
		if (header != null && header.length() > 0) {
			// The header row carries no element, only its key.
			LabelItem item = new LabelItem(null);
			item.setKey(header);
			addEntry(item, list);
		}
	}


	protected void addItem(ElementData part, LabelList list) {
		LabelItem item = new LabelItem(part);
		addEntry(item, list);
	}
	protected void addEntry(LabelItem item, LabelList list) {
		if (!multiSelect) {
			// Only single-select rows get the SELECT action string as their photo path.
			item.setPhotoPath("com.bridenix.bee.action.SELECT");
		}
		item.setExtra(itemTag);
		list.appendItem(item);
	}

	public boolean showPart(ElementListApi part) {
		LabelList list;
		if (part != null && part instanceof ElementSelectable) {
			list = buildPartList((ElementSelectable) part);
		} else {
			list = createList(part);
		}
		return list != null ? bindPart(list) : false;
	}

	@Override
	protected boolean applyPart(ElementListApi part) {
		// When the adapter rejects the list, the stored value is not pushed into check marks.
		if (!super.applyPart(part))
			return false;
		if (isMultiSelect()) {
			// Splits the stored value into names and checks each item whose name is among them,
			// clearing the rest.
			loadPart(value);
		}
		return true;
	}

	protected void loadPart(String value) {
		checkItems(AreaFormatter.split(value));
	}

	@Override
	public void onAction(String action, ElementData data,
							 View owner) {
		if ("com.bridenix.bee.action.SELECT".equals(action)) {
			if (selectItem(data))
				return;
		} else if ("com.bridenix.bee.action.OK".equals(action)) {
			if (refreshValue())
				return;
		}
		super.onAction(action, data, owner);
	}
}
