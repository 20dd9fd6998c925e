/*
 * Toolbar controller whose shown state is held by a RotationHelper built from the orientation and
 * view. isReady and isPending call the helper's enable and disable with getFlag and getTimeout,
 * which subclasses may override; here they give false and 0.
 */
package com.bridenix.bee.ui.menu;

import android.view.View;

import com.bridenix.bee.ui.popup.ToolbarController;
import com.norvelio.extend.helper.RotationHelper;

/** Menu part whose show state is kept by a RotationHelper. */
public class MenuPart extends ToolbarController {
	private final RotationHelper helper;

	public MenuPart(View view,int orient , String[] actions, int[] bindIds) {
		super(view, actions, bindIds);
		this.helper = new RotationHelper(orient,view);
	}

	public MenuPart(View view, String[] actions, int[] bindIds) {
		// Orientation defaults to 1 when none is given.
		this(view,1, actions, bindIds);
	}

	protected boolean getFlag() {
		return false;
	}
	protected long getTimeout() {
		return 0;
	}

	public boolean isShown() {
		return helper.isActive();
	}

	public boolean isReady() {
		return helper.enable(getFlag(), getTimeout());
	}

	public boolean isPending() {
		return helper.disable(getFlag(), getTimeout());
	}
}
