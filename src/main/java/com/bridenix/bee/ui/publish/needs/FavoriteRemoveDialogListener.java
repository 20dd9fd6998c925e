/*
 * On the dialog's button press, closes the dialog and then asks the favorites bar to remove the
 * item the dialog was built for, which may raise a login first.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.DialogInterface;

import com.bridenix.bee.data.publish.CPublishInfo;

class FavoriteRemoveDialogListener implements DialogInterface.OnClickListener {
	final NeedsFavorites owner;
	private final CPublishInfo info;

	FavoriteRemoveDialogListener(final NeedsFavorites owner, final CPublishInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.removeFavorite(info);
	}
}
