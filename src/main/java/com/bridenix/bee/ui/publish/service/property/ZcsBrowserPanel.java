/*
 * A browse list screen for RLFW_ZCS entries, with a filter bar holding two tags, role list and
 * profession list, each tied to a picker menu. The constructor runs initRoleMenu and then
 * initProfessionMenu after the superclass constructor. Each menu reads its header from
 * getFilterBar() and its entries from getQuery(), so both must already be available at that point.
 * The list view built in createParamView reports image loads and data events back to this panel.
 */
package com.bridenix.bee.ui.publish.service.property;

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
import com.bridenix.bee.ui.publish.item.ProfessionListItem;
import com.bridenix.bee.ui.publish.item.RoleListItem;
import com.bridenix.bee.ui.publish.query.PublishQueryHolder;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;
import com.bridenix.bee.ui.publish.query.TagBarView;

/**
 * 浏览列表界面。
 */
public class ZcsBrowserPanel extends PublishQueryHolder {

    public static final ZcsBrowserPanel inflate(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.publish_brower_list_zcs, null);
        ZcsBrowserPanel holder = new ZcsBrowserPanel(v);
        return holder;
    }

    /**
     * The order matters: super must finish before the menus are set up, because both menus read
     * the filter bar.
     */
    public ZcsBrowserPanel(View root) {
        super(root);
        initRoleMenu(root);
        initProfessionMenu(root);
    }

    /**
     * Returns null when the layout has no search bar. Otherwise tags and button ids are paired by
     * position: the role list key goes with btn_sch_rolelist, and the profession list key goes
     * with btn_sch_professionlist.
     */
    @Override
    protected TagBarView createFilterBar(View root) {
        TagBarView bar = null;
        View barView = root.findViewById(R.id.layout_search_bar);
        if (barView != null) {
            String[] tags = { PublishParam.ROLE_LIST.getKey(), PublishParam.PROF_LIST.getKey() };
            int[] buttons = { R.id.btn_sch_rolelist, R.id.btn_sch_professionlist };
            bar = new TagBarView(barView, tags, buttons);
            if (bar != null) {
                bar.setListener(this);
            }
        }
        return bar;
    }

    @Override
    public int getPageCount() {
        return PublishKind.RLFW_ZCS.getX();
    }

    /**
     * Builds a ZcsListView on the root and registers this panel as both its image-load listener
     * and its data listener. The casts choose which setListener overload receives it. A null root
     * gives null.
     */
    @Override
    protected ServicesPublishBase createParamView(View root) {
        ZcsListView list = null;
        if (root != null) {
            list = new ZcsListView(root);
            if (list != null) {
                list.setListener((ImageLoadListener) this);
                list.setListener((DataListener) this);
            }
        }
        return list;
    }

    /**
     * A null query or a category id of -1 matches, and otherwise only the id equal to
     * PublishKind.RLFW_ZCS.getX() matches.
     */
    @Override
    public boolean matchesQuery(CQueryPublishParam p) {
        boolean ret = true;
        if (p != null) {
            int pt = p.getCategoryId();
            if ((-1 != pt) && (PublishKind.RLFW_ZCS.getX() != pt)) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * When menu_rolelist exists, the menu takes the filter bar tag for the role list key as its
     * header and reports to this panel. It then loads entries for the current query, applies the
     * current selection, and is registered as the picker under the same key. Returns null when the
     * view is missing.
     */
    protected MenuPart initRoleMenu(View root) {
        RoleListItem menu = null;
        View view = root.findViewById(R.id.menu_rolelist);
        if (view != null) {
            menu = new RoleListItem(view, false);
            menu.setHeader(this.getFilterBar().getTag(PublishParam.ROLE_LIST.getKey()));
            menu.setListener(this);
            menu.setItemTag(PublishParam.ROLE_LIST.getKey());
            menu.isPending();
            menu.loadData(getQuery());
            menu.applySelected();
            addPicker(PublishParam.ROLE_LIST.getKey(), menu);
        }
        return menu;
    }

    /**
     * Follows the same steps as initRoleMenu, for menu_professionlist and the profession list key.
     */
    protected MenuPart initProfessionMenu(View root) {
        ProfessionListItem menu = null;
        View view = root.findViewById(R.id.menu_professionlist);
        if (view != null) {
            menu = new ProfessionListItem(view, false);
            menu.setHeader(getFilterBar().getTag(PublishParam.PROF_LIST.getKey()));
            menu.setListener(this);
            menu.setItemTag(PublishParam.PROF_LIST.getKey());
            menu.isPending();
            menu.loadData(getQuery());
            menu.applySelected();
            addPicker(PublishParam.PROF_LIST.getKey(), menu);
        }
        return menu;
    }

}
