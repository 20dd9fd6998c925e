/*
 * List adapter for multi-select menus: each row of the checked-item layout is bound through a
 * CheckableBinder wrapping its caption view.
 */
package com.bridenix.bee.ui.menu;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.CheckableBinder;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.list.LabelItem;

class CheckedMenuAdapter extends BaseListAdapter {

	public CheckedMenuAdapter(Context context) {
		super(context, R.layout.menu_list_item_checked);
	}

	@Override
	protected PartBinder createHolder(View view, ElementData part) {
		// Every element is cast to LabelItem, so other ElementData types throw ClassCastException
		// here.
		return createCheckedHolder(view, (LabelItem) part);
	}

	protected PartBinder createCheckedHolder(View view, LabelItem part) {
		// The layout's txt_caption must be a CompoundButton or this cast fails.
		CompoundButton caption = (CompoundButton) view
				.findViewById(R.id.txt_caption);
		return new CheckableBinder(caption);
	}
}
