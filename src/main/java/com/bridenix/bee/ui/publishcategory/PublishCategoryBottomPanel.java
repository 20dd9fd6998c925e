package com.bridenix.bee.ui.publishcategory;

import android.view.View;

import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.LocationManager;

public class PublishCategoryBottomPanel extends PublishCategoryBase
{
    public PublishCategoryBottomPanel(View view) {
        super(view);
    }

    @Override
    public boolean refresh() {
        ElementCatalog catalog = LocationManager.getCatalog();
        Element item = (catalog != null) ? catalog.getServicesTypeGroup() : null;
        return updateItems(item);
    }
}
