/*
 * Builds the query screen for RLFW_SXS listings: a filter bar with three tags (type, education,
 * price), a result list shown by PublishSxsListView, and dropdown menus for type and education.
 * Each menu takes its header from the filter-bar tag with the same key, loads from the current
 * query and is registered as a picker under that key, so the PublishParam keys tie bar tags, menus
 * and pickers together. matchesQuery lets through only queries with no category (-1) or the
 * RLFW_SXS category.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.menu.MenuPart;
import com.bridenix.bee.ui.publish.item.RoleListItem;
import com.bridenix.bee.ui.publish.item.EducationItem;
import com.bridenix.bee.ui.publish.query.PublishQueryHolder;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;
import com.bridenix.bee.ui.publish.query.TagBarView;

public class PublishSxsBrowser extends PublishQueryHolder {
    
    
    /**
     * The menus are built after super returns because each reads its header from getFilterBar();
     * the type menu is built first, then the education menu.
     */
    public PublishSxsBrowser(final View mainView) {
        super(mainView);
        
        this.createTypeMenu(mainView);
        this.createEducationMenu(mainView);
    }
    
    /**
     * Inflates the browse layout with no parent view and wraps its root in a new browser.
     */
    public static final PublishSxsBrowser create(final Context c) {
        final LayoutInflater inflater = LayoutInflater.from(c);
        final View mainView = inflater.inflate(R.layout.publish_brower_list_sxs, null);
        return new PublishSxsBrowser(mainView);
    }

    /**
     * Returns null when the layout has no search bar. tags and ids are parallel arrays: the i-th
     * key belongs to the i-th button, e.g. PublishParam.EDUCATION's key goes with
     * btn_sch_education.
     */
    @Override
    protected TagBarView createFilterBar(final View mainView) {
        TagBarView ret = null;
        
        final View barView = mainView.findViewById(R.id.layout_search_bar);
        if (barView != null) {
            final String[] tags = new String[] { PublishParam.TYPE.getKey(), PublishParam.EDUCATION.getKey(), PublishParam.PRICE_LOW.getKey() };
            final int[] ids = new int[] { R.id.btn_sch_rolelist, R.id.btn_sch_education, R.id.btn_sch_price };
            ret = new TagBarView(barView, tags, ids);
            if (ret != null) {
                ret.setListener(this);
            }
        }
        
        return ret;
    }
    
    /**
     * A null query, a category id of -1 or the RLFW_SXS id all match; any other category id is
     * rejected.
     */
    @Override
    public boolean matchesQuery(final CQueryPublishParam query) {
        boolean ret = true;
        if (query != null) {
            final int kind = query.getCategoryId();
            if ((-1 != kind) && (PublishKind.RLFW_SXS.getX() != kind)) {
                ret = false;
            }
        }
        return ret;
    }
    
    /**
     * Wraps the result view in a PublishSxsListView and registers this browser for both its
     * image-load and data callbacks; the casts select which setListener overload runs. Returns
     * null when resultView is null.
     */
    @Override
    protected ServicesPublishBase createParamView(final View resultView) {
        ServicesPublishBase ret = null;
        
        if (resultView != null) {            
            final PublishSxsListView sxsPresenter = new PublishSxsListView(resultView);
            if (sxsPresenter != null) {
                sxsPresenter.setListener((ImageLoadListener) this);
                sxsPresenter.setListener((DataListener) this);
                ret = sxsPresenter;
            }
        }
        
        return ret;
    }
    
    /**
     * Returns the same RLFW_SXS value that matchesQuery compares category ids against.
     */
    @Override
    public int getPageCount() {
        return PublishKind.RLFW_SXS.getX();
    }
    
    /**
     * Builds the type menu only when menu_rolelist exists; otherwise returns null and no TYPE
     * picker is registered. The calls run in a fixed order: configure header, listener and tag,
     * then init, load from the current query, apply the selection, and finally register under the
     * TYPE key.
     */
    protected MenuPart createTypeMenu(final View mainView) {
        MenuPart ret = null;  
        
        final View menuView = mainView.findViewById(R.id.menu_rolelist);
        if (menuView != null) {
            final RoleListItem presenter = new RoleListItem(menuView, false);
            // Requires the filter bar to exist, because getFilterBar() is dereferenced to fetch
            // the tag used as header.
            presenter.setHeader(this.getFilterBar().getTag(PublishParam.TYPE.getKey()));
            presenter.setListener(this);
            presenter.setItemTag(PublishParam.TYPE.getKey());
            presenter.init();
            presenter.loadData(this.getQuery());
            presenter.applySelected();
            this.addPicker(PublishParam.TYPE.getKey(), presenter);
            
            ret = presenter;            
        }  
        
        return ret;
    }
    
    /**
     * Follows the same sequence as createTypeMenu, using menu_education, EducationItem and the
     * EDUCATION key.
     */
    protected MenuPart createEducationMenu(final View mainView) {
        MenuPart ret = null;
        
        final View menuView = mainView.findViewById(R.id.menu_education);
        if (menuView != null) {
            final EducationItem presenter = new EducationItem(menuView, false);
            presenter.setHeader(this.getFilterBar().getTag(PublishParam.EDUCATION.getKey()));
            presenter.setListener(this);
            presenter.setItemTag(PublishParam.EDUCATION.getKey());
            presenter.init();
            presenter.loadData(this.getQuery());
            presenter.applySelected();
            this.addPicker(PublishParam.EDUCATION.getKey(), presenter);
            
            ret = presenter;            
        }  
        
        return ret;        
    }
    
}
