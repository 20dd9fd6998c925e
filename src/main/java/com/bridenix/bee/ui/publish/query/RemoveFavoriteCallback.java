/*
 * When a remove-favorite request succeeds, it sets the item's favorite id to -1, then has the page
 * redraw its favorite button and shows a removal toast.
 */
package com.bridenix.bee.ui.publish.query;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.launch.AppNavigator;

class RemoveFavoriteCallback extends DelegatingListener{
	final FavoritePublishPage outer;
	private final CPublishInfo info;
	RemoveFavoriteCallback(FavoritePublishPage publishInfoPage,CPublishInfo info) {
		outer = publishInfoPage;
		this.info=info;
	}
	@Override
	protected void onSuccess(DataRequest request, DataResponse data) {
		// A null item skips the id reset, but the refresh and toast still run.
		if (info!=null) {
			info.setFavoriteId(-1);
		}
		outer.refreshActions();
		AppNavigator.showToastRes(outer.getContext(), R.string.prompt_publish_favorites_remove);
	}
}
