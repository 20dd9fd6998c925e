/*
 * Lists the current user's own needs posts on top of NeedsListView. The list parameter comes from
 * UserManager.getNeedsList. Moving the menu forward asks UserManager to load the user's needs,
 * with this view as the callback; a backward move or a missing manager does nothing.
 */
package com.bridenix.bee.ui.publish.user;

import android.view.View;

import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.PublishList;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.ui.publish.needs.NeedsListView;

public class UserPublishHelper extends NeedsListView {

    public UserPublishHelper(View pageView) {
        super(pageView);
    }

    @Override
    protected void applyMenuState(boolean next) {
        if(next) {
            UserManager userManager = AppManagers.getUserManager();
            if(null != userManager) {
                userManager.loadUserNeeds(this);
            }
        }
    }

    @Override
    protected PublishList createPublishParam() {
        UserManager userManager = AppManagers.getUserManager();
        return (null == userManager) ? null : userManager.getNeedsList();
    }
}
