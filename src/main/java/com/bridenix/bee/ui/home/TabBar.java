package com.bridenix.bee.ui.home;

import android.view.View;

import com.norvelio.extend.helper.ViewRegistry;

/**
 * Tab bar that keeps at most one child view checked.
 */
public class TabBar extends ViewRegistry {
	private View selectedView = null;

	/**
	 * @param view
	 * @param actionNames
	 * @param childId
	 */
	public TabBar(View view, String[] actionNames, int[] childId) {
		super(view, actionNames, childId);
	}

	/**
	 * Selects the view; only one view stays selected at a time.
	 */
	public void setSelected(View view, boolean selected) {
		if(view != null) {
			// Unchecks the previous selection first, so that at most one view is ever checked.
			if(selected && selectedView != null) {
				setChecked2(selectedView, false);
				selectedView = null;
			}
			setChecked2(view, selected);
			if(selected)
				selectedView = view;
		}
	}

	public final void setSelected(String actionName, boolean selected) {
		// The view is looked up by its action name.
		setSelected(findView(actionName), selected);
	}
}
