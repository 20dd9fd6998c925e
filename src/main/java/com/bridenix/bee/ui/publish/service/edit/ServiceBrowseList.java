/*
 * Builds the browse screen for RLFW_ZXG services on top of PublishQueryHolder: a tag bar for
 * filtering, a list panel for results and a role-list picker menu. createFilterBar and
 * createParamView override superclass hooks, while the constructor builds the menu after super
 * returns. The menu reads the filter bar and the query, so both must exist by then. Queries match
 * only for category -1 or RLFW_ZXG.getX().
 */
package com.bridenix.bee.ui.publish.service.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.menu.MenuPart;
import com.bridenix.bee.ui.publish.item.RoleListItem;
import com.bridenix.bee.ui.publish.query.PublishQueryHolder;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;
import com.bridenix.bee.ui.publish.query.TagBarView;

/**
 * 发布对象 - 服务浏览界面
 * 
 */

public class ServiceBrowseList extends PublishQueryHolder {

	public ServiceBrowseList(View fragmentView) {
		super(fragmentView);
		createMenu(fragmentView);
	}

	public static final ServiceBrowseList create(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.publish_brower_list_zxg,
				null);

		final ServiceBrowseList holder = new ServiceBrowseList(view);
		return holder;
	}

	@Override
	protected TagBarView createFilterBar(View fragmentView) {

		final View view = fragmentView.findViewById(R.id.layout_search_bar);
		if (view != null) {
			// keys and buttonIds pair up by index: the TYPE key goes with btn_sch_rolelist and
			// EXPERIENCE with btn_sch_experience, so both arrays must keep the same length and
			// order.
			final String[] keys = { PublishParam.TYPE.getKey(),
					PublishParam.EXPERIENCE.getKey() };
			final int[] buttonIds = { R.id.btn_sch_rolelist,
					R.id.btn_sch_experience };

			final TagBarView bar = new TagBarView(view, keys, buttonIds);
			if (bar != null) {
				bar.setListener(this);
				return bar;
			}
		}
		// Without a layout_search_bar view there is no filter bar.
		return null;
	}

	@Override
	public boolean matchesQuery(CQueryPublishParam param) {
		// A null param matches. Otherwise only category id -1 or the RLFW_ZXG value matches, and
		// any other id is rejected.
		boolean ok = true;
		if (param != null) {
			int id = param.getCategoryId();
			ok = (-1 == id || PublishKind.RLFW_ZXG.getX() == id);
		}
		return ok;
	}

	///////////////////////////////////////////////////

	@Override
	protected ServicesPublishBase createParamView(View fragmentView) {

		if (fragmentView != null) {
			final ServiceListPanel panel = new ServiceListPanel(fragmentView);

			if (panel != null) {
				// The two casts pick the two setListener overloads, so this holder receives both
				// image-load and data callbacks from the panel.
				panel.setListener((ImageLoadListener) this);
				panel.setListener((DataListener) this);
				return panel;
			}
		}
		return null;
	}

	@Override
	public int getPageCount() {
		// Returns the same RLFW_ZXG value that matchesQuery accepts as a category id.
		return PublishKind.RLFW_ZXG.getX();
	}

	//////////////////////////////////////////////////
	
	protected MenuPart createMenu(View fragmentView) {
		MenuPart part = null;			
		
		final View itemView = fragmentView.findViewById(R.id.menu_rolelist);
		if (itemView != null) {

			final RoleListItem picker = new RoleListItem(itemView, false);

			// getFilterBar() must already hold the bar here. The picker's header is the bar's tag
			// for the TYPE key, the key bound to btn_sch_rolelist.
			picker.setHeader(getFilterBar().getTag(PublishParam.TYPE.getKey()));
			picker.setListener(this);
			picker.setItemTag(PublishParam.TYPE.getKey());
			picker.isPending();
			// The picker loads with the current query before applySelected runs, and is then
			// registered under the TYPE key.
			picker.loadData(getQuery());
			picker.applySelected();
			
			addPicker(PublishParam.TYPE.getKey(), picker);
			part = picker;
		}
		
		// Null when the layout has no menu_rolelist view.
		return part;
	}	
}
