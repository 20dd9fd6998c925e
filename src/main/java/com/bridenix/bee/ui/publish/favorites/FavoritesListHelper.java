/*
 * Drives the favorites list page, which holds a back toolbar and an expandable list filled from
 * the current user's favorites. The page reloads from UserManager when it is built, when it
 * receives an intent and when the pager changes page. Child taps are routed through
 * FavoritesChildClickListener, and both the toolbar and the list report to this helper as their
 * listener.
 */
package com.bridenix.bee.ui.publish.favorites;

import android.content.Intent;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.PublishGroup;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.ui.DataBoundView;
import com.bridenix.bee.ui.popup.ToolbarController;

public class FavoritesListHelper extends DataBoundView {
    final ToolbarController backBar;

    final FavoritesStatusView expandableList;
    
    public FavoritesListHelper(View pageView) {
        super(pageView);

        backBar = createBackBar(pageView);

        expandableList = createExpandableList(pageView);

        // refresh runs last because setData skips loading while expandableList is still null.
        refresh();
    }

    protected ToolbarController createBackBar(View pageView) {
        if(null == pageView) {
            return null;
        }
        
        // Each action string pairs by index with the button id below it.
        String actions[] = new String[] {
                "com.bridenix.bee.action.BACK"
        };
        int resIds[] = new int[] {
                R.id.btn_back
        };
        
        ToolbarController backBar = new ToolbarController(pageView, actions, resIds);
        if(null != backBar) {
            backBar.setListener(this);
        }
        return backBar;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The intent's contents are ignored; any intent, including null, just reloads favorites.
        refresh();
    }

    public void setData(PublishGroup data) {
        if(null != expandableList) {
            expandableList.loadData(data);
        }
    }

    @Override
    public void onPageChanged(int curPosition) {
        refresh();
    }

    protected FavoritesStatusView createExpandableList(View pageView) {
        if(null == pageView) {
            return null;
        }

        // Groups use the favorites group layout. The child layout id is passed in, but
        // getChildView inflates rows through PublishViewFactory instead.
        FavoritesListAdapter adpt = new FavoritesListAdapter(
                pageView.getContext(),
                R.layout.publish_favorites_list_group,
                R.layout.publish_list_item_services_yjs);

        FavoritesStatusView expandableList = new FavoritesStatusView(
                pageView,
                R.id.expandableListView_view,
                adpt);
        if(null != expandableList) {
            expandableList.setListener(this);

            expandableList.setOnChildClickListener(new FavoritesChildClickListener(this));
        }
        return expandableList;
    }

    public void refresh() {
        UserManager userManager = AppManagers.getUserManager();
        // With no UserManager the list is given null data.
        setData((userManager != null) ? userManager.getFavorites() : null);
    }
}
