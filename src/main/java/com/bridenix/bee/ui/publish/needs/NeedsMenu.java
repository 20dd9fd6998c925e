/*
 * Category menu for needs: the category list controller and a cancel button both report to this
 * menu, Element items are bound into the list, and loadDefault fills it from the catalog's needs
 * type group.
 */
package com.bridenix.bee.ui.publish.needs;

import android.view.View;
import android.widget.ListView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.menu.MenuPart;
import com.bridenix.bee.ui.publishcategory.PublishCategoryListController;

/**
 * 浏览分类菜单。
 * 
 */
public class NeedsMenu extends MenuPart {

	private final NamedClickBinder cancelButton;
	private final PublishCategoryListController menuList;

	public NeedsMenu(final View wrapper) {
		super(wrapper, 1, null, null);
		/** Menu */
		final ListView listView = (ListView) wrapper.findViewById(R.id.menu_list_view);
		menuList = new PublishCategoryListController(listView);
		menuList.setListener(this);

		cancelButton = new NamedClickBinder("com.bridenix.bee.action.CANCEL", R.id.txt_btn_all, wrapper);
		cancelButton.setListener(this);
	}

	protected boolean filterItem(Element elem) {
		return menuList != null ? menuList.bind(elem) : false;
	}

	/**
	 * The base class binds first; an Element or null is then offered to the category list, and
	 * true from the list wins over the base result.
	 */
	@Override
	public boolean bind(ElementData item) {
		boolean has = super.bind(item);
		if (item != null && !(item instanceof Element))
			return has;
		if (filterItem((Element) item))
			return true;
		return has;
	}

	private ElementGroup2 cache = null;

	/**
	 * Loads the group only while the cache is null or empty, returning the list's bind result;
	 * once filled, or with no catalog, it returns false without rebinding.
	 */
	public boolean loadDefault() {
		if (cache == null || cache.isEmpty()) {
			final ElementCatalog catalog = AppManagers.getElementCatalog();
			if (catalog != null) {
				cache = catalog.getNeedsTypeGroup();
				return filterItem(cache);
			}
		}
		return false;
	}

}
