/*
 * Holds one publish form's data in a private CPublishInfo and gives subclasses the steps to edit
 * and send it. Subclasses bind and refresh their own views and decide validity and the final
 * action. Field setters write straight into that object, and the apply methods merge new data and
 * then call refreshView. User and location come from the AppManagers managers. submit checks login
 * and validity, then either runs performAction or first uploads a picture held in the temp cache.
 */
package com.bridenix.bee.ui.publish.editor;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.caseinfo.CaseInfoXml;
import com.bridenix.bee.data.cache.CacheHelper;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.location.CLocationInfo;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UserManager;

/**
 * 发布信息编辑器
 * 
 */
public abstract class AbstractPublishEditor extends PublishBase {
    /**
     * Working copy owned by the editor; getInfo hands out this same object, so changes made
     * through it reach the editor, while copyInfo fills a separate object.
     */
    private final CPublishInfo info;

    public AbstractPublishEditor(View view) {
        this(view, null);
    }

    /**
     * Starts from a new CPublishInfo and fills it with copyFrom(info), so the field never refers
     * to the caller's object itself.
     */
    public AbstractPublishEditor(View view, CPublishInfo info) {
        super(view);
        this.info = new CPublishInfo();
        this.info.copyFrom(info);
    }

    public final CPublishInfo getInfo() {
        return info;
    }

    protected final String getField(PublishParam key, String defaultValue) {
        return info.getString(key, defaultValue);
    }

    public void setUserId(int userId) {
        putInt(PublishParam.USER_ID, userId);
    }

    protected void focusView(View v) {
        if (v != null) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
        }
    }

    /**
     * Looks the id up in the location manager; if nothing matches, falls back to the current
     * location, then to getLocation(), and stores whichever is found, which may still be null.
     * With no manager the stored location is left as it is.
     */
    protected void locateById(int locationId) {
        CLocationInfo location;
        LocationManager manager = AppManagers.getLocationManager();
        if (manager != null) {
            location = manager.findInfoById(locationId, null);
            if (location == null)
                location = manager.getCurrentLocation();
            if (location == null)
                location = manager.getLocation();
            setLocation(location);
        }
    }

    /**
     * -1 acts as "unset": it removes the key instead of storing -1, so setUser(null) yields userId
     * -1 and drops USER_ID from the info.
     */
    protected final void putInt(PublishParam key, int today) {
        if (-1 == today) {
            info.removeField(key);
        } else {
            info.setInt(key, today);
        }
    }

    protected final void putArray(PublishParam key, String[] array) {
        info.setStrings(key, array);
    }

    protected void setUser(CUsersInfo user) {
        int userId = user != null ? user.getElementId() : -1;
        this.setUserId(userId);
    }

    protected void setLocation(CLocationParam param) {
        info.setLocation(param);
    }

    protected abstract void bindView(View view);

    /**
     * Order matters: views are bound first, then user and location are reset from the managers,
     * then the given fields are merged over them so values in info win, and only then are the
     * views refreshed.
     */
    public void loadInfo(CPublishInfo info) {
        bindView(getView());
        resetUserAndLocation();
        loadParam(info);
        refreshView();
    }

    protected final void putField(PublishParam key, String string) {
        info.setString(key, string);
    }

    public void setPictureUrl(String newValue) {
        putField(PublishParam.PIC, newValue);
    }

    /**
     * A null location is ignored and gives false; otherwise the location is stored and the views
     * redrawn.
     */
    public boolean applyLocation(CLocationParam location) {
        boolean r = false;
        if (location != null) {
            setLocation(location);
            refreshView();
            r = true;
        }
        return r;
    }

    /**
     * Starts an upload only when the path lies in the app's temp cache and a user manager exists;
     * true means the upload was handed off, not that it succeeded. PicResultCallback records the
     * returned message as the picture URL, with runAction as its next listener.
     */
    public boolean uploadAndRun(DataListener runAction) {
        String picPath = info != null ? info.getPicUrl() : null;
        boolean r = false;
        if (isValidPicture(picPath)) {
            UserManager users = AppManagers.getUserManager();
            if (users != null) {
                r = true;
                users.uploadPortrait(picPath, new PicResultCallback(this, runAction));
            }
        }
        return r;
    }

    @Override
    public boolean handleInfo(PublishPart info) {
        // The cast assumes a CPublishInfo; any other PublishPart throws ClassCastException.
        return applyInfo((CPublishInfo) info);
    }

    protected abstract boolean performAction(DataListener resultListener);

    /**
     * A failed check also reports a USER_ID change with a null value through onFieldChanged.
     */
    protected boolean isLoggedIn() {
        boolean r = true;
        UserManager users = AppManagers.getUserManager();
        if (users == null || !users.isLoggedIn()) {
            r = false;
            onFieldChanged(PublishParam.USER_ID, null, null);
        }
        return r;
    }

    protected void resetUserAndLocation() {
        refreshUser();
        clearLocation();
    }

    /**
     * Returns false, so a photo is rejected unless a subclass overrides this.
     */
    public boolean addPhoto(CPhoto bitmap) {
        return false;
    }

    protected boolean loadParam(CPublishParam param) {
        return info.putAll(param);
    }

    protected CUsersInfo currentUser() {
        UserManager userManager = AppManagers.getUserManager();
        return userManager != null ? userManager.getUser() : null;
    }

    /**
     * Passes -1 to locateById, so the form gets the fallback location (current, then
     * getLocation()) rather than being emptied, unless a location matches id -1.
     */
    protected void clearLocation() {
        locateById(-1);
    }

    public boolean applyUser(CUsersInfo user) {
        boolean r = false;
        if (user != null) {
            setUser(user);
            refreshView();
            r = true;
        }
        return r;
    }

    protected final String getFieldValue(PublishParam key, String defaultValue) {
        return info.getString(key, defaultValue);
    }

    public void setContacts(String json) {
        storeField(PublishParam.CONTACTS, json);
    }

    protected abstract void refreshView();

    protected abstract boolean isValid();

    /**
     * Returns false when not logged in or invalid; with a temp-cache picture, true only means the
     * upload started.
     */
    public boolean submit(DataListener actionListener) {
        boolean r = false;
        if (isLoggedIn()) {
            if (isValid()) {
                if (needsUpload()) {
                    // the picture is uploaded first; the callback submits again afterwards
                    r = uploadAndRun(new RetryCallback(this, actionListener, actionListener));
                } else {
                    r = performAction(actionListener);
                }
            }
        }
        return r;
    }

    /**
     * Once PIC holds a value outside the temp cache this is false, and submit goes straight to
     * performAction.
     */
    public boolean needsUpload() {
        String picPath = info != null ? info.getPicUrl() : null;
        return isValidPicture(picPath);
    }

    /**
     * refreshView runs only when loadParam returns true.
     */
    public boolean applyParam(CPublishParam parma) {
        boolean r = loadParam(parma);
        if (r) {
            refreshView();
        }
        return r;
    }

    /**
     * Fills the caller's object with this editor's fields, or a new one when null is passed, and
     * returns it.
     */
    public CPublishInfo copyInfo(CPublishInfo info) {
        if (info == null) {
            info = new CPublishInfo();
        }
        info.copyFrom(this.info);
        return info;
    }

    public String getPicture() {
        return getField(PublishParam.PIC, null);
    }

    protected final void storeField(PublishParam key, String string) {
        info.setString(key, string);
    }

    public void setPhone(String newValue) {
        putField(PublishParam.PHONE, newValue);
    }

    public boolean applyInfo(CPublishInfo info) {
        return applyParam(info);
    }

    public final boolean applyCurrentUser() {
        UserManager userManager = AppManagers.getUserManager();
        return userManager != null ? applyUser(userManager.getUser()) : false;
    }

    public String getCategory() {
        return getField(PublishParam.CATEGORY, null);
    }

    protected final void storeText(PublishParam key, String string) {
        info.setString(key, string);
    }

    /**
     * Needs a Context; with none, no path counts as needing upload.
     */
    public boolean isValidPicture(String path) {
        Context context = getContext();
        return context != null && CacheHelper.isInTempDir(context, path);
    }

    public void setCaseInfo(CaseInfoXml caseInfoXml) {
        info.setCaseInfo(caseInfoXml);
    }

    public int getInfoId() {
        return info.getTypeId();
    }

    protected final void refreshUser() {
        CUsersInfo user = currentUser();
        setUser(user);
    }

    public String getPictureUrl() {
        return getField(PublishParam.PIC, null);
    }

    public String getContacts() {
        return getFieldValue(PublishParam.CONTACTS, null);
    }

    public void setPicture(String newValue) {
        putField(PublishParam.PIC, newValue);
    }

    public String getPhone() {
        return getField(PublishParam.PHONE, null);
    }

    public CLocationArea getArea() {
        CLocationArea area = CLocationArea.decode(getField(PublishParam.AREA, (String) null));
        return area;
    }
}
