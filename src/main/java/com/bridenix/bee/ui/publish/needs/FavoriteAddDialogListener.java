/*
 * On the dialog's button press, closes the dialog and then asks the favorites bar to add the item
 * the dialog was built for.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.DialogInterface;

import com.bridenix.bee.data.publish.CPublishInfo;

class FavoriteAddDialogListener implements DialogInterface.OnClickListener {
	final NeedsFavorites owner;
	private final CPublishInfo info;

	FavoriteAddDialogListener(final NeedsFavorites owner, CPublishInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.addFavorite(info);
	}
}
