/*
 * Package-private MenuGridAdapter using the default grid item layout; SelectMenuList uses it for
 * single selection.
 */
package com.bridenix.bee.ui.menu;

import android.content.Context;

class SimpleGridAdapter extends MenuGridAdapter {

	public SimpleGridAdapter(Context context) {
		super(context);
	}

}
