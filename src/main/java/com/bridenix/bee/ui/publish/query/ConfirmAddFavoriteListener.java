/*
 * Positive-button handler of the add-favorite dialog: it closes the dialog, then hands the
 * captured item to FavoritePublishPage.addFavorite, which checks login and sends the request.
 */
package com.bridenix.bee.ui.publish.query;

import android.content.DialogInterface;

import com.bridenix.bee.data.publish.CPublishInfo;

class ConfirmAddFavoriteListener implements DialogInterface.OnClickListener{
	final FavoritePublishPage outer;
	private final CPublishInfo info;
	ConfirmAddFavoriteListener(FavoritePublishPage publishInfoPage,CPublishInfo info) {
		outer = publishInfoPage;
		this.info=info;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		outer.addFavorite(info);
	}
}
