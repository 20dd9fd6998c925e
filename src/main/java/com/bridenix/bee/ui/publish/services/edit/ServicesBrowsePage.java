/*
 * Browse page for services publish entries: it inflates its list layout, builds a filter tag bar
 * and a list view, and decides which queries it serves. Both the tag bar and the list call back
 * into this page, which listens for image loads and data. A TYPE image-load event becomes a
 * more-group event carrying the current query, and every other key falls through to the base
 * class.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishSubKind;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.publish.query.PublishQueryHolder;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;
import com.bridenix.bee.ui.publish.query.TagBarView;

public class ServicesBrowsePage extends PublishQueryHolder {

    public ServicesBrowsePage(View view) {
        super(view);
    }

    public static final ServicesBrowsePage create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.publish_brower_list_sgd, null);
        return new ServicesBrowsePage(view);
    }

    @Override
    protected TagBarView createFilterBar(View view) {
        TagBarView rs = null;
        View viewTagBar = view.findViewById(R.id.layout_search_bar);
        if (viewTagBar != null) {
            // Keys and view ids pair by index: TYPE drives the rolelist button and SCALE the scale
            // button. Both arrays must keep the same length and order.
            String[] tagKeys = {
                    PublishParam.TYPE.getKey(),
                    PublishParam.SCALE.getKey()
            };
            int[] viewIds = {
                    R.id.btn_sch_rolelist,
                    R.id.btn_sch_scale
            };
            rs = new TagBarView(viewTagBar, tagKeys, viewIds);
            if (rs != null) {
                rs.setListener(this);
            }
        }
        return rs;
    }

    @Override
    public void onImageLoaded(String key, ElementData element, View view) {
        boolean bHandled = false;
        // For TYPE, the current query is copied into a fresh CPublishInfo and re-dispatched under
        // the more-group action key; bHandled keeps the base class from also handling the original
        // TYPE event.
        if (PublishParam.TYPE.getKey().equals(key)) {
            CQueryPublishParam param = getQuery();
            CPublishInfo info = new CPublishInfo();
            info.replaceWith(param);
            onImageLoaded("com.bridenix.bee.action.MORE_GROUP", info, view);
            bHandled = true;
        }
        if (!bHandled) {
            super.onImageLoaded(key, element, view);
        }
    }

    @Override
    public boolean matchesQuery(CQueryPublishParam query) {
        // A null query or one with category id -1 matches. Otherwise the category must be RLFW_SGD
        // and the type must not be the RLFW_SGD_JXG code: for example, the RLFW_SGD id with
        // another type gives true, and the same id with the JXG code gives false.
        boolean rs = true;
        if (query != null) {
            int nType = query.getCategoryId();
            if (-1 !=nType) {
                int nScale = query.getTypeId();
                // only the services kind, except its RLFW_SGD_JXG group
                if (PublishKind.RLFW_SGD.getX() != nType ||
                        nScale == PublishSubKind.RLFW_SGD_JXG.getCode()) {
                    rs = false;
                }
            }
        }
        return rs;
    }

    @Override
    protected ServicesPublishBase createParamView(View view) {
        ServicesPublishBase rs = null;
        if (view != null) {
            // The casts select the two setListener overloads, so this page is registered both as
            // image-load listener and as data listener; a null view yields null.
            ServicesListPage listPage = new ServicesListPage(view);
            if (listPage != null) {
                listPage.setListener((ImageLoadListener)this);
                listPage.setListener((DataListener)this);
                rs = listPage;
            }
        }
        return rs;
    }

    @Override
    public int getPageCount() {
        // Returns the same RLFW_SGD value that matchesQuery compares category ids against.
        return PublishKind.RLFW_SGD.getX();
    }
}
