/*
 * Filter page for service listings, made of a toolbar, a grid menu of service types, a type panel
 * and an additional-filter panel that slide in and out, and a list that runs the current query.
 * handleIntent stores the query and area from an Intent in the list helper. refreshAll then
 * rebuilds the type data from the element catalog, relabels the toolbar and reloads the list.
 * Toolbar and menu actions arrive in onImageLoaded, which toggles the panels, applies a chosen
 * type or passes the action on to the base class. Showing either panel hides the other.
 */
package com.bridenix.bee.ui.publish.filter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.publish.brower.BrowerPagerBase;
import com.norvelio.extend.helper.RotationHelper;

public class ServicesBrowser extends BrowerPagerBase {

	private final ToolbarController buttons;
	private final ServicesMenuList typeMenu;
	private final PublishListView listHelper;
	private final RotationHelper typePanel;
	private final RotationHelper additionalPanel;
	/**
	 * Built by loadTypeData and read by refreshType and refreshCaption; null until a catalog
	 * category is found.
	 */
	private TypeGroup typeList = null;
	/**
	 * Location button text as the layout defines it, shown whenever the query has no area name.
	 */
	private String defaultLocationCaption = null;
	
	/**
	 * Buttons are created first because createButtons records defaultLocationCaption. Every helper
	 * is null if the root view is null, and each caller checks for that.
	 */
	public ServicesBrowser(View rootView) {
		super(rootView);

		this.buttons = createButtons(rootView);
		this.typeMenu = createTypeMenu(rootView);
		this.typePanel = createTypePanel(rootView);
		this.additionalPanel = createAdditionalPanel(rootView);
		this.listHelper = createList(rootView);
	}

	public static final ServicesBrowser create(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.publish_brower_list_yjs, null);
		return new ServicesBrowser(view);
	}

	protected PublishListView createList(View contentView) {
		PublishListView listView = null;
		if (contentView != null) {
			listView = new PublishListView(contentView);
			if (listView != null) {
				// The casts pick the two setListener overloads, so this page gets both image-load
				// and data callbacks.
				listView.setListener((ImageLoadListener)this);
				listView.setListener((DataListener)this);
			}
		}
		return listView;
	}

	@Override
	public void handleIntent(Intent intent) {
		if (intent != null) {
			boolean refresh = false;
			if (intent.hasExtra("com.bridenix.bee.param.publish.brower.QUERY")) {
				CQueryPublishParam queryParam = (CQueryPublishParam) intent
						.getParcelableExtra("com.bridenix.bee.param.publish.brower.QUERY");
				setQuery(queryParam);
				refresh = true;
			}

			CLocationParam locationParam = (CLocationParam) intent
					.getParcelableExtra("com.bridenix.bee.param.loc.AREA");
			if (locationParam != null) {
				setLocation(locationParam);
				refresh = true;
			}

			if (refresh) {
				refreshAll();
			}
		}
	}

	public final void setLocation(CLocationParam area) {
		if (listHelper != null) {
			listHelper.setLocation(area);
		}
	}

	public final void setQuery(CQueryPublishParam queryParam) {
		if (listHelper != null) {
			listHelper.setQuery(queryParam);
		}
	}
	
	public void setCaption(String text) {
		if (this.buttons != null) {
			this.buttons.setActionText("com.bridenix.bee.action.CAPTION", text);
		}
	}

	@Override
	public void onImageLoaded(String action, ElementData data, View view) {
		if ("com.bridenix.bee.action.SHOW".equals(action)) {
			if (data != null && data instanceof ElementType) {
				int dataType = data.getElementId();
				this.selectType(dataType);
				this.hideMenus();
				this.refresh();
				return;
			}
		} else if ("com.bridenix.bee.action.BACK".equals(action)) {
			; // handled by the base class
		} else if ("com.bridenix.bee.action.CANCEL".equals(action)) {
			showAdditionalPanel(false);
			return;
		} else if ("com.bridenix.bee.ui.action.sch.filter.TYPE".equals(action)) {
			// The state is read before hideMenus closes both panels, so a second tap on the same
			// button closes the panel it opened.
			boolean enable = !this.isTypePanelShown();
			this.hideMenus();
			this.showTypePanel(enable);
			return;
		} else if ("com.bridenix.bee.ui.action.sch.filter.ADDITION".equals(action)) {
			boolean enable = !this.isAdditionalShown();
			this.hideMenus();
			this.showAdditionalPanel(enable);
			return;
		} else if ("com.bridenix.bee.ui.action.sch.filter.DEFAULT".equals(action)) {
			this.hideMenus();
			this.resetFilters();
			this.refreshAll();
			return;
		}
		super.onImageLoaded(action, data, view);
	}

	protected void showTypePanel(boolean visible) {
		// Opening one panel first closes the other. Closing only calls disable, so the two show
		// methods cannot recurse into each other.
		if (typePanel != null) {
			if (visible) {
				this.showAdditionalPanel(false);
				typePanel.enable(false,200L);
			} else {
				typePanel.disable(false,200L);
			}
		}
	}

	@Override
	public boolean matchesQuery(CQueryPublishParam param) {
		if (param != null) {
			int category = param.getCategoryId();
			if (!(-1 == category || PublishKind.CZSB_SBCZ.getX() == category || PublishKind.CZSB_CLCZ.getX() == category)) {
				return false;
			}
		}
		return true;
	}

	public void resetFilters() {
		
	}
	
	public final void selectType(int type) {
		if (listHelper != null) {
			listHelper.selectType(type);
		}
	}

	protected void showAdditionalPanel(boolean visible) {
		if (this.additionalPanel != null) {
			if (visible) {
				this.showTypePanel(false);
				this.additionalPanel.enable(false,200L);
			} else {
				this.additionalPanel.disable(false,200L);
			}
		}
	}

	@Override
	public int getPageCount() {
		return (this.listHelper != null) ? this.listHelper.getServicesQuery().getCategoryId() : PublishKind.CZSB_SBCZ.getX();
	}
	
	protected RotationHelper createTypePanel(View view) {
		RotationHelper helper = null;
		if (view != null) {
			helper = new RotationHelper(1, view.findViewById(R.id.service_menu));
		}
		return helper;
	}
	
	protected RotationHelper createAdditionalPanel(View view) {
		RotationHelper helper = null;
		if (view != null) {
			helper = new RotationHelper(1, view.findViewById(R.id.layout_menu_additional));
		}
		return helper;
	}
	
	protected boolean isTypePanelShown() {
		return (this.typePanel != null) ? this.typePanel.isActive() : false;
	}

	protected ToolbarController createButtons(View view) {
		// actions and resIds are parallel arrays: the action at index i is bound to the view id at
		// index i, so both must change together.
		ToolbarController controller = null;
		if (view != null) {
			final String[] actions = {
					"com.bridenix.bee.action.BACK",
					"com.bridenix.bee.action.CAPTION",
					"com.bridenix.bee.action.LOCATION_AREA",
					"com.bridenix.bee.ui.action.sch.filter.TYPE",
					"com.bridenix.bee.ui.action.sch.filter.ADDITION",
					"com.bridenix.bee.action.OK",
					"com.bridenix.bee.action.CANCEL"
			};
			final int[] resIds = {
					R.id.btn_back,
					R.id.btn_caption,
					R.id.btn_location,
					R.id.btn_sch_type,
					R.id.btn_sch_additional,
					R.id.btn_ok,
					R.id.btn_cancel
			};
			controller = new ToolbarController(view, actions, resIds);
			if (controller != null) {
				controller.setListener(this);
				// Read once here, before any refresh overwrites the location button text.
				this.defaultLocationCaption = controller.readText("com.bridenix.bee.action.LOCATION_AREA");
			}
		}
		return controller;
	}

	protected ServicesMenuList createTypeMenu(View rootView) {
		ServicesMenuList menu = null;
		if (rootView != null) {
			int listResId = R.id.service_menu_list;
			View view = rootView.findViewById(listResId);
			if (view != null) {
				final int itemResId = R.layout.publish_filter_type_item;
				final int captionResId = R.id.txt_caption;
				menu = new ServicesMenuList(view, itemResId, captionResId);
				if (menu != null) {
					menu.setListener(this);
					menu.setFixedColumns(-1);
				}
			}
		}
		return menu;
	}

	protected boolean isAdditionalShown() {
		return (this.additionalPanel != null) ? this.additionalPanel.isActive() : false;
	}

	protected void hideMenus() {
		this.showTypePanel(false);
		this.showAdditionalPanel(false);
	}
	
	/**
	 * Shows the loaded type group's name, or null text before any load.
	 */
	protected void refreshCaption() {
		String text = null;
		if (this.typeList != null) {
			text = this.typeList.getName();
		}
		this.setCaption(text);
	}
	
	protected void refreshLocation() {
		// The area name comes from the list's current query. A missing area or an empty name shows
		// the saved default caption.
		if (this.buttons != null) {
			CQueryServicesParam param = null;
			if (this.listHelper != null) {
				param = this.listHelper.getServicesQuery();
			}
			
			String text = null;
			if (param != null) {
				CLocationArea area = param.getArea();
				if (area != null) {
					text = area.getName();
				}
			}
			
			if (text == null || text.length() == 0) {
				text = this.defaultLocationCaption;
			}
			
			this.buttons.setActionText("com.bridenix.bee.action.LOCATION_AREA", text);
		}
	}
	
	/**
	 * Reloads the grid, then labels the TYPE button with the name of the entry that typeList
	 * returns for the query's type id. The label is null text when typeList is absent or gives no
	 * entry.
	 */
	protected void refreshType() {
		if (this.typeMenu != null) {
			this.typeMenu.loadData(this.typeList);
		}
		
		if (this.buttons != null) {
			CQueryServicesParam param = null;
			if (this.listHelper != null) {
				param = this.listHelper.getServicesQuery();
			}
			int type = param.getTypeId();
			
			ElementType elementType = null;
			if (this.typeList != null) {
				elementType = this.typeList.getType(type);
			}
			
			String text = null;
			if (elementType != null) {
				text = elementType.getName();
			}
			
			this.buttons.setActionText("com.bridenix.bee.ui.action.sch.filter.TYPE", text);
		}
	}
	
	protected void refreshList() {
		if (this.listHelper != null)
			this.listHelper.reload();
	}
	
	/**
	 * loadTypeData must run first because refreshType and refreshCaption read typeList, and the
	 * list reload comes last.
	 */
	protected void refreshAll() {
		this.loadTypeData();
		this.refreshType();
		this.refreshCaption();
		this.refreshLocation();
		this.refreshList();
	}

	/**
	 * Looks up the category keyed by getPageCount and builds a fresh TypeGroup. It holds an "all"
	 * entry with type 0 whose photo path holds the SHOW action, then the category's own children,
	 * then padding with the multiple set to 2. When the catalog, group or category is missing,
	 * typeList keeps its earlier value.
	 */
	public void loadTypeData() {
		ElementCatalog catalog = AppManagers.getElementCatalog();
		ElementGroup2 group = (catalog != null) ? catalog.getHomeGroup(this) : null;
		if (group != null) {
			int pageCount = this.getPageCount();
			Category category = group.getCategory(pageCount);
			if (category != null) {
				TypeGroup data = new TypeGroup();
				data.setType(pageCount);
				data.setName(category.getName());
				data.setMultiple(2);
				
				final ElementType allType = new ElementType();
				allType.setName("全部专业");
				allType.setType(0);
				allType.setPhotoPath("com.bridenix.bee.action.SHOW");
				data.appendChild(allType);
				data.addAll(category);
				data.padToMultiple();
				
				this.typeList = data;
			}
		}
	}

	public void refresh() {
		this.refreshAll();
	}
}
