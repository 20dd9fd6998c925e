/*
 * Panel that lists the needs type group from the element catalog.
 */
package com.bridenix.bee.ui.publishcategory;

import android.view.View;

import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;

public class PublishCategoryTopPanel extends PublishCategoryBase
{
    public PublishCategoryTopPanel(View view) {
        super(view);
    }

    @Override
    public boolean refresh() {
        ElementCatalog catalog = AppManagers.getElementCatalog();
        // With no catalog, null is passed on to updateItems.
        Element item = (catalog != null) ? catalog.getNeedsTypeGroup() : null;
        return updateItems(item);
    }
}
