/*
 * List adapter that binds each row by its txt_caption TextView, using the grid item layout unless
 * another layout id is given; any such layout must still contain txt_caption.
 */
package com.bridenix.bee.ui.menu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.bind.PartViewBinder;

public class MenuGridAdapter extends BaseListAdapter {

	/**constructor
	 * @param context
	 */
	public MenuGridAdapter(Context context) {
		this(context, R.layout.menu_grid_item);
	}

	/**constructor
	 * @param context
	 * @param layout
	 */
	public MenuGridAdapter(Context context, int layout) {
		super(context, layout);
	}

	@Override
	protected PartBinder createHolder(View view, ElementData data) {
		TextView caption = (TextView) view.findViewById(R.id.txt_caption);
		// The same TextView fills the first two binder slots, the third is null and the whole row
		// view is last.
		return new PartViewBinder(caption, caption, null, view);

	}
}
