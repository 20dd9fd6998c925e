/*
 * Paged list of needs: applyMenuState sends the stored CQueryNeedsParam to the publish manager
 * with this view as receiver, and query, searchBy and resetQuery change that param in place for
 * the next request.
 */
package com.bridenix.bee.ui.publish.needs;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.PublishList;
import com.bridenix.bee.data.publish.PublishManager;
import com.bridenix.bee.data.webxml.param.query.CQueryNeedsParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.publish.PublishQueryBase;

/**
 * 需求列表。
 */
public class NeedsListView extends PublishQueryBase {

	public NeedsListView(View wrapper) {
		this(wrapper, R.id.layout_mainlist, new NeedsListAdapter(wrapper.getContext(),
				R.layout.publish_list_item_needs));
	}

	public NeedsListView(View wrapper, int layout, NeedsListAdapter adapter) {
		super(wrapper, layout, adapter);
	}

	@Override
	public void onResponse(DataRequest request, DataResponse response) {
		// The adapter is notified before the base class handles the response.
		notifyAdapterChanged();
		super.onResponse(request, response);
	}

	public void query(final CQueryNeedsParam param) {
		getQuery().copyFrom(param);
	}

	@Override
	protected void applyMenuState(boolean all) {
		PublishManager service = AppManagers.getPublishManager();
		if (service != null) {
			final CQueryNeedsParam param = getQuery();
			// All restarts from page 0; otherwise the next page index is derived from the items
			// already loaded.
			if (all) {
				param.setPageIndex(0);
			} else {
				// Rounds up: with 120 items and a count of 50, (120 + 49) / 50 = 3, so page index
				// 3 is requested.
				int size = (getItemCount() + param.getCount() - 1) / param.getCount();
				param.setPageIndex(size >= 0 ? size : 0);
			}
			service.queryNeeds(param, all, this);
		}
	}

	@Override
	public void showTipsType(int type) {
		// Type 1 shows the needs-specific empty-list tip; other types use the base tips.
		if (1 == type) {
			setTipsValues(R.string.prompt_tips_needs_null, 0);
		} else
			super.showTipsType(type);
	}

	public void resetQuery() {
		getQuery().setPageIndex(0);
	}

	public void searchBy(String keyword) {
		getQuery().setKeyword(keyword);
	}

	@Override
	protected CQueryPublishParam createQueryParam() {
		CQueryNeedsParam q = new CQueryNeedsParam();
		// Each new query asks for 50 items per page.
		q.setPageSize(50);
		return q;
	}

	@Override
	protected PublishList createPublishParam() {
		PublishManager service = AppManagers.getPublishManager();
		return service != null ? service.getNeeds() : null;
	}

	public final CQueryNeedsParam getQuery() {
		return (CQueryNeedsParam) getQueryParam();
	}

}
