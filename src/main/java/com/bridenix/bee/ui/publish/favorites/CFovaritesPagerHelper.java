/*
 * Runs a two-page pager for favorites: a list page that shows the user's favorite groups and a
 * properties page that shows one chosen item. The constructor builds both page helpers from
 * inflated layouts, and each helper reports clicks and data back to this helper. A SHOW action
 * carrying a CPublishInfo, or a direct call to onPublishInfoSelected, wraps the item in an Intent.
 * If the pager lacks the properties page, the Intent goes to deliverAndSelect; otherwise it goes
 * straight to that page's handleIntent. reloadFavorites handles the list page the same way with a
 * null intent, and other actions fall through to the base class.
 */
package com.bridenix.bee.ui.publish.favorites;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.ui.CActionViewPagerHelper;
import com.norvelio.extend.helper.PageItem;

public class CFovaritesPagerHelper extends CActionViewPagerHelper {
    private final FavoritesListHelper favoritesListHelper;

    private final FavoritesPropertiesHelper propertiesHelper;
    
    public CFovaritesPagerHelper(ViewPager pager) {
        super(pager);

        Context context = pager.getContext();

        favoritesListHelper = createListHelper(context);

        propertiesHelper = createPropertiesHelper(context);

        setAutoDismiss(true);
    }

    protected FavoritesListHelper createListHelper(Context context) {
        View pageView = LayoutInflater.from(context).inflate(R.layout.publish_favorites_list, null);
        FavoritesListHelper listHelper = new FavoritesListHelper(pageView);
        if(null != listHelper) {
            listHelper.setClickListener(this);

            listHelper.setDataListener(this);
        }
        return listHelper;
    }

    /**
     * Sends a null intent to whichever page is current. For the list page this reloads favorites,
     * while the properties page hands the null on to its PublishPage.
     */
    public void dismiss() {
        PageItem page = getCurrentItem();
        if(null != page) {
            page.handleIntent(null);
        }
    }

    public void onPublishInfoSelected(CPublishInfo info) {
        if(null != info && null != propertiesHelper) {
            Intent intent = new Intent();
            intent.putExtra("com.bridenix.bee.key.PUBLISH_INFO", info);
            // The first selection goes through deliverAndSelect because the properties page is not
            // yet in the pager; later selections only update its content.
            if(!hasPage(propertiesHelper)) {
                deliverAndSelect(propertiesHelper, intent);
            }
            else {
                propertiesHelper.handleIntent(intent);
            }
        }
    }

    /**
     * The params are ignored: any services query just reloads the favorites list.
     */
    public void onServicesQuery(CQueryServicesParam params) {
        reloadFavorites();
    }

    @Override
    public void onAction(String action, ElementData data, View button) {
        // Only CPublishInfo payloads are shown here; any other action or data type is passed to
        // the base onAction.
        if("com.bridenix.bee.action.SHOW".equals(action) && 
                null != data && 
                data instanceof CPublishInfo) {
            onPublishInfoSelected((CPublishInfo)data);
        }
        else {
            super.onAction(action, data, button);
        }
    }

    protected FavoritesPropertiesHelper createPropertiesHelper(Context context) {
        View pageView = LayoutInflater.from(context).inflate(R.layout.publish_favorites_properties, null);
        FavoritesPropertiesHelper propertiesHelper = new FavoritesPropertiesHelper(pageView);
        propertiesHelper.setClickListener(this);
        propertiesHelper.setDataListener(this);
        return propertiesHelper;
    }

    public void reloadFavorites() {
        if(null != favoritesListHelper) {
            // The list page is added through deliverAndSelect only when the pager lacks it; once
            // present it is just reloaded.
            if(!hasPage(favoritesListHelper)) {
                deliverAndSelect(favoritesListHelper, null);
            }
            else {
                favoritesListHelper.handleIntent(null);
            }
        }
    }

    public boolean isPopupShowing() {
        return navigateBack();
    }
}
