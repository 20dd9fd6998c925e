/*
 * Drives the favorites, phone and SMS buttons of a publish toolbar. While no user is logged in,
 * every action is replaced by a login action. Otherwise the favorites toggle first calls a
 * subclass hook and then reaches the superclass. bind and refresh keep the toggle's enabled and
 * checked state in step with the bound data, and subclasses decide what counts as a favorite.
 */
package com.bridenix.bee.ui.publish;

import android.view.View;
import android.widget.Checkable;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.users.UserManager;

public abstract class PublishActionBar extends PublishButtonsBase {

    /**
     * Kept in the same order and length as DEFAULT_BUTTONS, because the default constructor passes
     * both arrays to the superclass together.
     */
    private static final String[] DEFAULT_ACTIONS = new String[] {
        "com.bridenix.bee.action.FAVORITES_TOGGLE",
        "com.bridenix.bee.action.PHONE",
        "com.bridenix.bee.action.SMS",
    };

    private static final int[] DEFAULT_BUTTONS = new int[] {
        R.id.btn_favorties,
        R.id.btn_phone,
        R.id.btn_sms,
    };
    
    public PublishActionBar(View rootView) {
        this(rootView, DEFAULT_ACTIONS, DEFAULT_BUTTONS);
    }

    public PublishActionBar(View rootView, String[] actions, int[] ids) {
        super(rootView, actions, ids);
    }

    @Override
    public void onAction(String action, ElementData data, View view) {
        if(!isLoggedIn()) { 
            // The requested action and its data are dropped; only the login action, with null data
            // and view, reaches the superclass.
            super.onAction("com.bridenix.bee.action.users.LOGIN", null, null);
        } else {
            if("com.bridenix.bee.action.FAVORITES_TOGGLE".equals(action)) {
                // The cast requires the data passed with this action to be a CPublishInfo, or a
                // ClassCastException is thrown.
                toggleFavorite((CPublishInfo)data);
            }
            super.onAction(action, data, view);
        }
    }

    protected abstract void onFavoriteChanged(CPublishInfo data);
    protected abstract void onFavoriteOff(CPublishInfo data);
    
    @Override
    public boolean bind(ElementData data) {
        boolean changed = super.bind(data);
        updateFavoriteButton(data);
        return changed;
    }

    protected void toggleFavorite(CPublishInfo data) {
        // Read before the hook runs, so an entry that was a favorite goes to onFavoriteOff and any
        // other entry goes to onFavoriteChanged.
        boolean favorite = isFavorite(data);
        updateFavoriteButton(data);
        if(favorite) {
            onFavoriteOff(data);
        } else {
            onFavoriteChanged(data);
        }
    }

    protected abstract boolean isFavorite(ElementData data);

    protected void updateFavoriteButton(ElementData data) {
        View favorite = findView("com.bridenix.bee.action.FAVORITES_TOGGLE");
        if(null != favorite) {
            // Enabled only when data is bound; isFavorite is still called with null data, so
            // implementations must accept null.
            favorite.setEnabled(null != data);
            if(favorite instanceof Checkable) {
                ((Checkable)favorite).setChecked(isFavorite(data));
            }
        }
    }

    public void refresh() {
        updateFavoriteButton(getData());
    }

    protected boolean isLoggedIn() {
        UserManager um = AppManagers.getUserManager();
        // A missing user manager counts as logged out.
        return (null != um) && um.isLoggedIn();
    }
    
}
