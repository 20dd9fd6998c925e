/*
 * Handles a successful add-favorite request: stores the returned favorite id on the item, then
 * refreshes the owning favorites bar and shows a confirmation toast.
 */
package com.bridenix.bee.ui.publish.needs;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.webxml.CodedResult;
import com.bridenix.bee.launch.AppNavigator;

class FavoriteAddCallback extends DelegatingListener {
	final NeedsFavorites owner;
	private final CPublishInfo info;

	FavoriteAddCallback(final NeedsFavorites owner, CPublishInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	protected void onSuccess(DataRequest request, DataResponse response) {
		if (info != null) {
			// The response is cast to CodedResult, whose type value is taken as the favorite id; a
			// null item skips this step but the bar still refreshes.
			final int id = ((CodedResult) response).getType();
			info.setFavoriteId(id);
		}
		owner.refresh();
		AppNavigator.showToastRes(owner.getContext(), R.string.prompt_publish_favorites_add);
	}
}
