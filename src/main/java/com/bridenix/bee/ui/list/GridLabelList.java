/*
 * Holds labels laid out in a grid: getCount reports the column count, which ListBinder uses to
 * size a GridView, and padToColumns fills the last row with blank items so every row is whole.
 * reset clears each selectable child before padding.
 */
package com.bridenix.bee.ui.list;

import java.util.Iterator;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementSelectable;

public class GridLabelList extends LabelList implements ElementSelectable {
	/**
	 * Starts at -1 until setColumns runs, and padToColumns does nothing while it is 1 or less.
	 */
	private int columns = -1;
	private int padding = -1;

	public GridLabelList(ElementData source) {
		super(source);
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	@Override
	public int getCount() {
		return this.columns;
	}

	@Override
	public void reset() {
		for (Iterator it = this.iterator(); it != null && it.hasNext();) {
			LabelItem li = (LabelItem) it.next();
			if (li != null && li instanceof ElementSelectable) {
				((ElementSelectable) li).reset();
			}
		}
		padToColumns();
	}

	public int getDefaultColumns() {
		return 2;
	}

	public LabelItem addEmptyItem() {
		LabelItem li = new LabelItem(null);
		this.appendItem(li);
		return li;
	}

	/**
	 * Fills the list with empty items until it holds a whole number of rows.
	 */
	public void padToColumns() {
		int cols = this.getCount();
		if (cols > 1) {
			// With 3 columns and 7 items: 7/3 is 2, 2*3=6 is below 7 so there are 3 rows, 9 slots
			// are needed, and two empty items are added.
			int num = this.size() / cols;
			if (num * cols < this.size())
				num++;
			num *= cols;
			while (this.size() < num) {
				this.addEmptyItem();
			}
		} else {
			return;
		}
	}
}
