/*
 * A publish page for the user's own posts, with a toolbar that carries a back button and a caption
 * and an action bar created by PublishViewFactory.createInfoPanel. Each page update runs the base
 * update first and then sets the caption. The caption is the favorites title when the item has a
 * favorite id, the needs title for the EXTERN_NEEDS category, and the services title otherwise.
 */
package com.bridenix.bee.ui.publish.user;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.publish.PublishButtonsBase;
import com.bridenix.bee.ui.publish.PublishPage;
import com.bridenix.bee.ui.publish.PublishViewFactory;

public class UserPublishTitleHelper extends PublishPage  {

    public UserPublishTitleHelper(View pageView, CPublishParam categoryList) {
        super(pageView, categoryList);
    }

    @Override
    protected ToolbarController createBackButton(View pageContent) {
        if(null == pageContent) {
            return null;
        }
        
        // Actions pair by index with ids, BACK with btn_back and CAPTION with btn_caption;
        // setCaptionResource later targets the CAPTION action.
        String actions[] = new String[] {
                "com.bridenix.bee.action.BACK",
                "com.bridenix.bee.action.CAPTION"
        };
        int resIds[] = new int[] {
                R.id.btn_back, R.id.btn_caption
        };
        
        ToolbarController toolbar = new ToolbarController(pageContent, actions, resIds);
        if(null != toolbar) {
            toolbar.setListener(this);
        }
        return toolbar;
    }

    @Override
    protected PublishButtonsBase createActionPart(View pageContent, CPublishParam categoryCode) {
        // Without a layout_sbar view no action bar is made and null is returned.
        View sbar = pageContent.findViewById(R.id.layout_sbar);
        UserPublishToggleHelper actionsBar = (null == sbar) ? null : 
            PublishViewFactory.createInfoPanel(sbar, categoryCode);
        if(null != actionsBar) {
            actionsBar.setListener(this);
        }
        return actionsBar;
    }

    /**
     * Returns false when there is no toolbar, meaning the caption was not set.
     */
    protected boolean setCaptionResource(int res) {
        ToolbarController toolbar = getBackButton();
        if(null != toolbar) {
            toolbar.setActionText("com.bridenix.bee.action.CAPTION",
                    getContext().getString(res));
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean updatePage(CPublishInfo data) {
        // The base update runs before the caption. updateCaption sits to the left of ||, so it is
        // evaluated even when the base update already reported a change.
        boolean was = super.updatePage(data);
        return updateCaption(data) || was;
    }

    protected boolean updateCaption(CPublishInfo data) {
        // -1 marks no favorite, and null data also yields -1. For example, a favorite id of 7
        // gives the favorites title whatever the category.
        int fav = (data != null) ? data.getFavoriteId() : -1;
        boolean was = false;
        if(-1 != fav) {
            was = setCaptionResource(R.string.activity_title_user_favorties);
        }
        else {
            // Null data reaches this point with -1, which picks the services title unless
            // EXTERN_NEEDS.getX() is -1.
            int declaretype = (data != null) ? data.getCategoryId() : -1;
            was = (PublishKind.EXTERN_NEEDS.getX() == declaretype) ? 
                    setCaptionResource(R.string.activity_title_user_needs)
                :
                    setCaptionResource(R.string.activity_title_user_services);
        }
        return was;
    }
}
