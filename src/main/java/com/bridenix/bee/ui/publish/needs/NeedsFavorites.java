/*
 * Favorites action bar for needs items: switching a favorite on or off first asks for confirmation
 * in a dialog, whose button calls addFavorite or removeFavorite, and the matching callback later
 * updates the item's favorite id and refreshes the bar. Both requests need a logged-in user;
 * otherwise the login action is raised instead.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.ui.dlg.AlertDialog;
import com.bridenix.bee.ui.publish.PublishActionBar;

public class NeedsFavorites extends PublishActionBar {

	public NeedsFavorites(View wrapper) {
		super(wrapper);
	}

	@Override
	protected void onFavoriteChanged(final CPublishInfo info) {
		Context context = getContext();
		AlertDialog dlg = new AlertDialog(context);
		dlg.setMessageResource(R.string.prompt_publish_favorites_add_question);
		dlg.setPositiveButton(R.string.btn_ok, new FavoriteAddDialogListener(this, info));
		dlg.show();
	}

	/**
	 * Same rule as the edit form: a null param, or a category id of -1 or of the needs kind, is
	 * accepted.
	 */
	@Override
	public boolean accepts(CPublishParam param) {
		boolean accept = true;
		if (param != null) {
			final int typeId = param.getCategoryId();
			if (-1 != typeId && PublishKind.EXTERN_NEEDS.getX() != typeId)
				return false;
		}
		return accept;
	}

	@Override
	protected void onFavoriteOff(final CPublishInfo info) {
		Context context = getContext();
		AlertDialog dlg = new AlertDialog(context);
		dlg.setMessageResource(R.string.prompt_publish_favorites_remove_question);
		dlg.setPositiveButton(R.string.btn_ok, new FavoriteRemoveDialogListener(this, info));
		dlg.show();
	}

	/**
	 * Favorite state comes from the user manager's favorite copy looked up by element id, not from
	 * the passed item; data that is not a CPublishInfo or a missing manager gives false.
	 */
	@Override
	protected boolean isFavorite(ElementData info) {
		if (info != null && (info instanceof CPublishInfo)) {
			final CPublishInfo part = (CPublishInfo) info;
			UserManager services = AppManagers.getUserManager();
			CPublishInfo element = services != null ? services.getFavoriteNeed(part.getElementId()) : null;
			if (element != null && element.hasFavorite())
				return true;
		}
		return false;
	}

	protected void addFavorite(CPublishInfo info) {
		UserManager services = AppManagers.getUserManager();
		if (services != null) {
			// Without a login nothing is sent and the login action is raised instead; a missing
			// user manager does nothing at all.
			if (!services.isLoggedIn()) {
				onAction("com.bridenix.bee.action.users.LOGIN", null, null);
				return;
			}
			services.addFavoriteNeed(info, new FavoriteAddCallback(this, info));
		}
	}

	protected void removeFavorite(CPublishInfo info) {
		UserManager services = AppManagers.getUserManager();
		if (services != null) {
			if (!services.isLoggedIn()) {
				onAction("com.bridenix.bee.action.users.LOGIN", null, null);
				return;
			}
			services.deleteFavoriteNeed(info, new FavoriteRemoveCallback(this, info));
		}
	}

}
