/*
 * Browse page for RLFW_SJS records. The base holder is built first, then createMenu adds a role
 * list picker whose header comes from the filter bar's TYPE tag. createFilterBar ties the TYPE and
 * PRICE_LOW keys to their search buttons. createParamView supplies an SjsListView that reports
 * image loads and data back to this page. matchesQuery keeps only queries for this kind or for
 * category id -1.
 */
package com.bridenix.bee.ui.publish.sjs;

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

public class SjsListPage extends PublishQueryHolder  {

	public SjsListPage(View v) {
		super(v);
		createMenu(v);
	}

	public static final SjsListPage create(Context context) {
		LayoutInflater factory = LayoutInflater.from(context);
		View v = factory.inflate(R.layout.publish_brower_list_sjs, null);
		return new SjsListPage(v);
	}

	@Override
	protected TagBarView createFilterBar(View v) {
		TagBarView tagBarView = null;

		View searchBar = v.findViewById(R.id.layout_search_bar);
        if (searchBar != null) {
        	// Keys and button ids pair by index: TYPE with btn_sch_rolelist, PRICE_LOW with
        	// btn_sch_price.
        	tagBarView = new TagBarView(searchBar, new String[] { PublishParam.TYPE.getKey(), PublishParam.PRICE_LOW.getKey() }, new int[] {
             R.id.btn_sch_rolelist, R.id.btn_sch_price });
            if (tagBarView != null) {
            	tagBarView.setListener(this);
            }
        }

        // Null when the layout has no search bar.
        return tagBarView;
	}

	@Override
	public boolean matchesQuery(CQueryPublishParam ps) {
		if (ps != null) {
			int x = ps.getCategoryId();
			if (-1 != x && PublishKind.RLFW_SJS.getX() != x) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The casts pick the two setListener overloads, registering this page as both the image load
	 * listener and the data listener; a null view returns null.
	 */
	@Override
	protected ServicesPublishBase createParamView(View v) {
        ServicesPublishBase view = null;
        if (v != null) {
            view = new SjsListView(v);
            if (view != null) {
                ((SjsListView)view).setListener((ImageLoadListener)this);
                ((SjsListView)view).setListener((DataListener)this);
            }
        }
        return view;
	}

	/**
	 * Returns the RLFW_SJS kind value, the same number matchesQuery accepts as a category id.
	 */
	@Override
	public int getPageCount() {
		return PublishKind.RLFW_SJS.getX();
	}

	/**
	 * Builds the role list menu in menu_rolelist. Its header is the filter bar's TYPE tag and its
	 * items are tagged with the TYPE key. It loads the current query, applies that selection, and
	 * is registered as the TYPE picker. Returns null when the container is absent.
	 */
	protected MenuPart createMenu(View v) {
		RoleListItem menu = null;
		View menuContainer = v.findViewById(R.id.menu_rolelist);
		if (menuContainer != null) {
			menu = new RoleListItem(menuContainer, false);
			menu.setHeader(getFilterBar().getTag(PublishParam.TYPE.getKey()));
			menu.setListener(this);
			menu.setItemTag(PublishParam.TYPE.getKey());
			menu.loadData(getQuery());
			menu.applySelected();

			addPicker(PublishParam.TYPE.getKey(), menu);
		}
		return menu;
	}

}
