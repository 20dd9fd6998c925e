/*
 * Grid menu holder that passes its view, item layout and caption id straight to GridViewHolder.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.View;

import com.bridenix.bee.ui.GridViewHolder;

public class ServicesMenuList extends GridViewHolder {

	public ServicesMenuList(View view, int itemResId, int captionResId) {
		super(view, itemResId, captionResId);
	}

}
