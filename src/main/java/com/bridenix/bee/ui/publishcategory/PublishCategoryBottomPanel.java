/*
 * Panel that lists the services type group from the element catalog.
 */
package com.bridenix.bee.ui.publishcategory;

import android.view.View;

import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;

public class PublishCategoryBottomPanel extends PublishCategoryBase
{
    public PublishCategoryBottomPanel(View view) {
        super(view);
    }

    @Override
    public boolean refresh() {
        ElementCatalog catalog = AppManagers.getElementCatalog();
        // With no catalog, null is passed on to updateItems.
        Element item = (catalog != null) ? catalog.getServicesTypeGroup() : null;
        return updateItems(item);
    }
}
