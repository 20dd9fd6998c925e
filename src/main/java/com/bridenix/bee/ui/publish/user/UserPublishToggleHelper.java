/*
 * Abstract action bar with edit and power-toggle buttons for the user's own publish item. Every
 * action first checks the login state, and when no user is signed in a LOGIN action goes to the
 * base class instead. A power toggle updates the toggle button from the item, then calls onPowerOn
 * or onPowerOff; subclasses supply both, along with isPowerChecked. Binding new data refreshes the
 * toggle.
 */
package com.bridenix.bee.ui.publish.user;

import android.view.View;
import android.widget.Checkable;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.ui.publish.PublishButtonsBase;

public abstract class UserPublishToggleHelper extends PublishButtonsBase {

    /**
     * Default button set: the edit action maps to btn_edit and the power toggle to
     * btn_power_toggle.
     */
    public UserPublishToggleHelper(View pageView) {
        this(pageView, new String[] {
                "com.bridenix.bee.action.users.PUBLISH_EDIT",
                "com.bridenix.bee.action.users.PUBLISH_POWER_TOGGLE"
        }, new int[] {
                R.id.btn_edit,
                R.id.btn_power_toggle
        });
    }

    public UserPublishToggleHelper(View pageView, String actions[], int res[]) {
        super(pageView, actions, res);
    }

    @Override
    public void onAction(String action, ElementData data, View button) {
        // every action requires a signed-in user; otherwise ask for login
        if(!isLoggedIn()) {
            // The requested action, its item and its button are dropped; only the login request is
            // passed on.
            super.onAction("com.bridenix.bee.action.users.LOGIN", null, null);
        }
        else if("com.bridenix.bee.action.users.PUBLISH_POWER_TOGGLE".equals(action)) {
            togglePower((CPublishInfo)data);
        }
        else {
            super.onAction(action, data, button);
        }
    }

    @Override
    public boolean bind(ElementData data) {
        // refresh runs after the base bind and reads the item back through getData.
        boolean was = super.bind(data);
        refresh();
        return was;
    }

    protected abstract void onPowerOff(CPublishInfo data);

    protected abstract boolean isPowerChecked(ElementData data);

    protected void updateToggle(ElementData data) {
        View powerBtn = findView("com.bridenix.bee.action.users.PUBLISH_POWER_TOGGLE");
        if(null != powerBtn) {
            // With no item the toggle is disabled. isPowerChecked still receives null and must
            // accept it.
            powerBtn.setEnabled(null != data);
            if(powerBtn instanceof Checkable) {
                ((Checkable)powerBtn).setChecked( isPowerChecked(data) );
            }
        }
    }

    public void refresh() {
        // getData is cast to CPublishInfo, so bound data of any other non-null type throws
        // ClassCastException.
        updateToggle((CPublishInfo)getData());
    }

    protected void togglePower(CPublishInfo data) {
        // For example, an item whose isPowerOn is true calls onPowerOn; false or a null item calls
        // onPowerOff with that value.
        boolean power = (data != null) && data.isPowerOn();
        updateToggle(data);
        if(power) {
            onPowerOn(data);
        }
        else {
            onPowerOff(data);
        }
    }

    protected abstract void onPowerOn(CPublishInfo data);

    protected boolean isLoggedIn() {
        UserManager userManager = AppManagers.getUserManager();
        // A missing UserManager counts as logged out.
        return (null == userManager) ? false : userManager.isLoggedIn();
    }
}
