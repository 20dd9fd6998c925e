/*
 * Browser page that lists enterprise-qualification services. The constructor builds a toolbar, a
 * type grid, two animated menus and a list panel from the page view. Toolbar and list actions
 * arrive as action strings in onImageLoaded, which toggles the menus (opening one always closes
 * the other), selects a type, or reloads. refreshAll rebuilds the category's type group, then
 * updates the type label, caption, location label and list, in that order. handleIntent applies an
 * incoming query or location and then refreshes once.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.publish.brower.BrowerPagerBase;
import com.norvelio.extend.helper.RotationHelper;

public class ServiceBrowserPage extends BrowerPagerBase {

	/**
	 * Returns null when the view or its service_menu_list child is missing; refreshType then skips
	 * loading the grid.
	 */
	protected ServiceMenuList createMenuList(View view) {
		ServiceMenuList menuList = null;
		if (view != null) {
			View menuListView = view.findViewById(R.id.service_menu_list);
			if (menuListView != null) {
				int item_layout = R.layout.publish_filter_type_item;
				int item_text = R.id.txt_caption;
				menuList = new ServiceMenuList(menuListView, item_layout,
						item_text);
				if (menuList != null) {
					menuList.setListener(this);
					int columns = -1;
					menuList.setFixedColumns(columns);
				}
			}
		}
		return menuList;
	}

	/**
	 * Type group built by loadCategories. It stays null until a home-group category is found, and
	 * while it is null the caption and the type label receive null text.
	 */
	private TypeGroup selectedCategory;
	private final ToolbarController actionBar;
	private final ServiceMenuList menuList;
	private final RotationHelper typeMenu;
	private final RotationHelper additionalMenu;
	private final ServiceListHolder listPanel;
	/**
	 * The location button's initial text, read once in createActionBar; refreshLocation falls back
	 * to it when the query has no area name.
	 */
	private String areaText;

	/**
	 * Forwards the index to the list panel's selectType; does nothing when there is no list panel.
	 */
	public final void setMenuIndex(int index) {
		if (listPanel != null)
			listPanel.selectType(index);
	}

	public final void setQuery(CQueryPublishParam query) {
		if (listPanel != null) {
			listPanel.setQuery(query);
		}
	}

	public static final ServiceBrowserPage create(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.publish_brower_list_yjs,
				null);
		return new ServiceBrowserPage(view);
	}

	protected ServiceListHolder createListPanel(View view) {
		ServiceListHolder holder = null;
		if (view != null) {
			holder = new ServiceListHolder(view);
			if (holder != null) {
				// The page is registered as both image listener and data listener; the casts
				// select which setListener overload is called.
				holder.setListener((ImageLoadListener) this);
				holder.setListener((DataListener) this);
			}
		}
		return holder;
	}

	public void onFilterDefault() {
	}

	@Override
	public boolean matchesQuery(CQueryPublishParam param) {
		boolean match = true;
		if (param != null) {
			int type = param.getCategoryId();
			if (-1 != type && PublishKind.QYFW_QYZZ.getX() != type) {
				match = false;
			}
		}
		return match;
	}

	public final void setLocation(CLocationParam param) {
		if (listPanel != null) {
			listPanel.setLocation(param);
		}
	}

	protected RotationHelper createTypeMenu(View view) {
		RotationHelper helper = null;
		if (view != null) {
			View menu = view.findViewById(R.id.service_menu);
			int orientation = 1;
			helper = new RotationHelper(orientation, menu);
		}
		return helper;
	}

	protected RotationHelper createAdditionalMenu(View view) {
		RotationHelper helper = null;
		if (view != null) {
			View menu = view.findViewById(R.id.layout_menu_additional);
			int orientation = 1;
			helper = new RotationHelper(orientation, menu);
		}
		return helper;
	}

	public void loadCategories() {
		// Builds selectedCategory from the catalog's home group. The category at getPageCount(),
		// which is really the list query's category id, becomes a TypeGroup: first a leading
		// type-0 entry, then all of that category's types, padded by padToMultiple after
		// setMultiple(2). selectedCategory is left unchanged when the catalog, the group or the
		// category is missing.
		ElementGroup2 home_group = null;
		ElementCatalog catalog = AppManagers.getElementCatalog();
		home_group = (catalog != null) ? catalog.getHomeGroup(this) : null;

		if (home_group != null) {
			int index = getPageCount();
			Category home_category = home_group.getCategory(index);
			if (home_category != null) {
				TypeGroup typegroup = new TypeGroup();
				typegroup.setType(index);
				typegroup.setName(home_category.getName());

				final int def_types = 2;
				typegroup.setMultiple(def_types);

				ElementType nt = new ElementType();

				// Fixed label for the leading entry, which is given type 0.
				nt.setName("\u5168\u90e8\u4e13\u4e1a");
				int kind_type = 0;
				nt.setType(kind_type);

				// SHOW is stored in the entry's photo path; onImageLoaded treats SHOW with an
				// ElementType element as a type selection.
				String action = "com.bridenix.bee.action.SHOW";
				nt.setPhotoPath(action);

				typegroup.appendChild(nt);

				typegroup.addAll(home_category);

				typegroup.padToMultiple();

				selectedCategory = typegroup;
			}
		}
	}

	protected void showTypeMenu(boolean show) {
		// Showing this menu first closes the additional menu. The nested call passes false, which
		// only disables, so the two methods cannot call each other back and forth. Both directions
		// use a time of 200.
		if (typeMenu != null) {
			if (show) {
				showAdditionalMenu(false);
				long time = 200L;
				typeMenu.enable(false, time);
			} else {
				long time = 200L;
				typeMenu.disable(false, time);
			}
		}
	}

	protected void showAdditionalMenu(boolean show) {
		if (additionalMenu != null) {
			if (show) {
				showTypeMenu(false);
				long time = 200L;
				additionalMenu.enable(false, time);
			} else {
				long time = 200L;
				additionalMenu.disable(false, time);
			}
		}
	}

	public ServiceBrowserPage(View view) {
		super(view);
		// These resets must run before createActionBar, which fills areaText; reversing the order
		// would wipe the fallback location text.
		selectedCategory = null;
		areaText = null;

		// Each final field is set once here; every factory returns null when it gets no view.
		actionBar = createActionBar(view);
		menuList = createMenuList(view);
		typeMenu = createTypeMenu(view);
		additionalMenu = createAdditionalMenu(view);
		listPanel = createListPanel(view);

	}

	protected void hideMenus() {
		boolean hide = false;
		showTypeMenu(hide);
		showAdditionalMenu(hide);
	}

	protected ToolbarController createActionBar(View view) {
		ToolbarController toolbarcontroller = null;
		if (view != null) {
			// tags and viewids are parallel arrays: each action string is paired with the view id
			// at the same index, for example LOCATION_AREA with btn_location.
			String tags[] = { "com.bridenix.bee.action.BACK",
					"com.bridenix.bee.action.CAPTION",
					"com.bridenix.bee.action.LOCATION_AREA",
					"com.bridenix.bee.ui.action.sch.filter.TYPE",
					"com.bridenix.bee.ui.action.sch.filter.ADDITION",
					"com.bridenix.bee.action.OK", "com.bridenix.bee.action.CANCEL" };

			int viewids[] = { R.id.btn_back, R.id.btn_caption,
					R.id.btn_location, R.id.btn_sch_type,
					R.id.btn_sch_additional, R.id.btn_ok, R.id.btn_cancel, };
			toolbarcontroller = new ToolbarController(view, tags, viewids);
			if (toolbarcontroller != null) {
				toolbarcontroller.setListener(this);
				// Records the location button's starting text so that refreshLocation has a
				// fallback label.
				areaText = toolbarcontroller
						.readText("com.bridenix.bee.action.LOCATION_AREA");
			}
		}
		return toolbarcontroller;
	}

	@Override
	public void onImageLoaded(String action, ElementData element, View view) {
		boolean stopSign = false;
		boolean show = true;
		// Dispatches on the action string. BACK and unknown actions go to the base class, as does
		// SHOW when the element is not an ElementType.
		if ("com.bridenix.bee.action.SHOW".equals(action)) {
			if (element != null && element instanceof ElementType) {
				// The element id becomes the list's selected type; then the menus close and
				// everything is refreshed.
				setMenuIndex(element.getElementId());
				hideMenus();
				reload();
			} else {
				super.onImageLoaded(action, element, view);
			}
		} else if ("com.bridenix.bee.action.BACK".equals(action)) {
			super.onImageLoaded(action, element, view);
		} else if ("com.bridenix.bee.action.CANCEL".equals(action)) {
			showAdditionalMenu(false);
		} else if ("com.bridenix.bee.ui.action.sch.filter.TYPE".equals(action)) {
			// toggles the type menu
			boolean isShown = isTypeMenuShown();
			// Both menus are closed before one is reopened. A menu that was open stays closed, and
			// one that was closed opens alone.
			hideMenus();
			showTypeMenu(!isShown ? show : stopSign);
		} else if ("com.bridenix.bee.ui.action.sch.filter.DEFAULT".equals(action)) {
			// DEFAULT closes the menus, runs the onFilterDefault hook, which is empty in this
			// class, and refreshes everything.
			hideMenus();
			onFilterDefault();
			refreshAll();
		} else if ("com.bridenix.bee.ui.action.sch.filter.ADDITION".equals(action)) {
			// toggles the additional menu
			boolean isShown = isAdditionalMenuShown();
			hideMenus();
			showAdditionalMenu(!isShown ? show : stopSign);
		} else {
			super.onImageLoaded(action, element, view);
		}
	}

	protected boolean isTypeMenuShown() {
		boolean isShown = false;
		if (typeMenu != null)
			isShown = typeMenu.isActive();

		return isShown;
	}

	public void reload() {
		refreshAll();

	}

	protected void refreshCategory() {
		String category = null;
		category = (selectedCategory != null) ? selectedCategory.getName()
				: category;
		setCaption(category);
	}

	protected void refreshType() {
		if (menuList != null) {
			// The grid receives the whole type group, which may be null.
			menuList.loadData(selectedCategory);
		}

		if (actionBar != null) {
			int type = 0;
			CQueryServicesParam query = (listPanel != null) ? listPanel
					.getServicesQuery() : null;
			type = query.getTypeId();

			ElementType elementtype = null;
			// The query's type id is looked up in the group only to get a label; with no group, or
			// no matching type, the toolbar's type text is set to null.
			elementtype = (selectedCategory != null) ? selectedCategory
					.getType(type) : elementtype;

			String typeName = null;
			typeName = (elementtype != null) ? elementtype.getName() : typeName;

			actionBar.setActionText(
					"com.bridenix.bee.ui.action.sch.filter.TYPE", typeName);
		}

	}

	public void setCaption(String caption) {
		if (actionBar != null) {
			actionBar.setActionText("com.bridenix.bee.action.CAPTION", caption);
		}
	}
	
	
	@Override
	public int getPageCount() {
		// Returns the list query's category id rather than a page count; loadCategories uses it as
		// the home-group category index. QYFW_QYZZ's value is used only when there is no list
		// panel.
		int count = PublishKind.QYFW_QYZZ.getX();
		count = (listPanel != null) ? listPanel.getServicesQuery().getCategoryId() : count;
		return count;
	}

	protected boolean isAdditionalMenuShown() {
		boolean isShown = false;
		if (additionalMenu != null)
			isShown = additionalMenu.isActive();

		return isShown;
	}

	protected void refreshLocation() {
		String location = null;
		if (actionBar != null) {
			
			CQueryServicesParam query = null;
			query =(listPanel != null) ? listPanel.getServicesQuery() : null;
			
			CLocationArea area = null;
			area = (query != null) ? query.getArea() : area;
			
			location = (area != null) ? area.getName() : location;		
			// Falls back to the toolbar's original text when the query has no area or the area's
			// name is empty; for example, a null area shows areaText.
			if(location == null || location.length() == 0){
				location = areaText;
			}
			actionBar.setActionText("com.bridenix.bee.action.LOCATION_AREA", location);
		}

	}

	protected void refreshList() {
		if (listPanel != null)
			listPanel.reload();
	}

	protected void refreshAll() {
		// Order matters: loadCategories must run before refreshType and refreshCategory, which
		// both read selectedCategory, and the list reloads last.
		loadCategories();
		refreshType();
		refreshCategory();
		refreshLocation();
		refreshList();
	}

	@Override
	public void handleIntent(Intent intent) {
		if (intent != null) {
			boolean needRefresh = false;

			// A query extra replaces the list query, and a location extra is applied after it, so
			// one intent can carry both. refreshAll runs at most once, and only if at least one of
			// them was present.
			if (intent.hasExtra("com.bridenix.bee.param.publish.brower.QUERY")) {
				CQueryPublishParam query = (CQueryPublishParam) intent
						.getParcelableExtra("com.bridenix.bee.param.publish.brower.QUERY");
				setQuery(query);
				needRefresh = true;
			}

			CLocationParam locationparam = null;
			locationparam = (CLocationParam) intent
					.getParcelableExtra("com.bridenix.bee.param.loc.AREA");
			if (locationparam != null) {
				setLocation(locationparam);
				needRefresh = true;
			}

			if (needRefresh) {
				refreshAll();
			}
		}
	}
}
