/*
 * Drives a filterable browse list for one publish kind. The constructor builds a toolbar, a
 * four-option check group, a type grid menu, two animated panels and a YjsListPanel that holds the
 * query and the list. Toolbar and menu actions arrive in onImageLoaded, which updates the query
 * (type, options or reset) and then calls refreshAll. refreshAll reloads the panel and calls
 * refreshViews, which rebuilds the type group from the element catalog and rewrites the toolbar
 * captions from the panel's current query. handleIntent seeds the query and location from an
 * incoming intent, and the type menu and the options panel are kept from being open together.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.DataListener;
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

public class BrowserListHolder extends BrowerPagerBase {
    
    private final ToolbarController toolbar;
    private final CheckBoxGroup optionGroup;
    private final FilterTypeMenu typeMenu;
    /**
     * Animates the type menu in and out; its active state is what isMenuOpen reports.
     */
    private final RotationHelper menuHelper;
    /**
     * Animates the additional-options panel; its active state is what isAdditionalOpen reports.
     */
    private final RotationHelper additionalHelper;
    
    /**
     * Owns the services query and the result list. Filter changes are written into it, and the
     * captions are read back from it on refresh.
     */
    private final YjsListPanel queryHelper;
    
    /**
     * Type choices shown in the grid menu, rebuilt by loadFilterData on each refresh. It stays
     * null until a load finds a category.
     */
    private TypeGroup typeGroup = null;
    /**
     * Location caption the toolbar starts with. refreshArea falls back to it when the query's area
     * has no name.
     */
    private String defaultArea = null;
    
    /**
     * Registers this holder for both image-load and data callbacks; the two casts select which
     * setListener overload is called.
     */
    protected YjsListPanel createQueryHelper(final View parentView) {

        if(parentView == null) return null;
        
        final YjsListPanel panel = new YjsListPanel(parentView);
        if(panel == null)  return null;

        panel.setListener((ImageLoadListener) this);
        panel.setListener((DataListener) this);
        return panel;
    }
    
    protected ToolbarController createToolbar(View parentView) {

        if(parentView == null) return null;
        
        // actions and itemViewIds are matched by position, so the i-th action string is bound to
        // the i-th view id. Both arrays must keep the same length and order.
        final String[] actions = new String[] {
                "com.bridenix.bee.action.BACK",
                "com.bridenix.bee.action.CAPTION",
                "com.bridenix.bee.action.LOCATION_AREA",
                "com.bridenix.bee.ui.action.sch.filter.TYPE",
                "com.bridenix.bee.ui.action.sch.filter.ADDITION",
                "com.bridenix.bee.action.OK",
                "com.bridenix.bee.action.CANCEL"
        };
        
        final int[] itemViewIds = new int[] {
                R.id.btn_back,
                R.id.btn_caption,
                R.id.btn_location,
                R.id.btn_sch_type,
                R.id.btn_sch_additional,
                R.id.btn_ok,
                R.id.btn_cancel
        };
        
        final ToolbarController toolbar = new ToolbarController(parentView, actions, itemViewIds);
        if(toolbar == null)  return null;

        toolbar.setListener(this); 
        // Captures the location text from the layout before any query area overwrites it, so
        // refreshArea can use it as the fallback.
        this.defaultArea = toolbar.readText("com.bridenix.bee.action.LOCATION_AREA");
        
        return toolbar;
    }

    protected CheckBoxGroup createOptionGroup(final View parentView) {

        if(parentView == null) return null;
        
        // The four option boxes whose checked labels are read when OK is pressed.
        final int[] mappingResIds = new int[] {
                R.id.checkBox_option1,
                R.id.checkBox_option2,
                R.id.checkBox_option3,
                R.id.checkBox_option4
        };
        
        final CheckBoxGroup group = new CheckBoxGroup(parentView, mappingResIds);
        if(group == null)  return null;
        
        return group;
    }

    protected FilterTypeMenu createTypeMenu(final View parentView) {

        if(parentView == null) return null;
        
        final View listView = parentView.findViewById(R.id.service_menu_list);
        if(listView == null)  return null;
        
        final FilterTypeMenu menu = new FilterTypeMenu(listView, R.layout.publish_filter_type_item, R.id.txt_caption);
        if(menu == null)  return null;
        
        menu.setListener(this);
        menu.setFixedColumns(-1);
        return menu;
    }

    protected RotationHelper createAdditionalHelper(final View parentView) {
        final RotationHelper helper;
        if(parentView != null) {
            final View additionalView = parentView.findViewById(R.id.layout_menu_additional);
            helper = new RotationHelper(1, additionalView);
        } else {
            helper = null;
        }
            
        return helper;
    }

    protected RotationHelper createMenuHelper(final View parentView) {
        final RotationHelper helper;
        if(parentView != null) {
            final View menuView = parentView.findViewById(R.id.service_menu);
            helper = new RotationHelper(1, menuView);
        } else {
            helper = null;
        }
            
        return helper;
    }

    /**
     * createToolbar sets defaultArea as a side effect. Each create method returns null for a null
     * parentView, and every later use of that part is null-checked.
     */
    public BrowserListHolder(View parentView) {
        super(parentView);
        
        this.toolbar = createToolbar(parentView);
        this.optionGroup = createOptionGroup(parentView);
        this.typeMenu = createTypeMenu(parentView);
        this.menuHelper = createMenuHelper(parentView);
        this.additionalHelper = createAdditionalHelper(parentView);
        this.queryHelper = createQueryHelper(parentView);
    }

    /**
     * Only forwards to the panel and does not refresh. handleIntent follows it with refreshAll.
     */
    public final void setLocation(CLocationParam cityArea) {
        if(queryHelper != null) {
            queryHelper.setLocation(cityArea);
        }
    }

    public final void setOptions(final String[] options) {
        if(queryHelper != null) {
            queryHelper.setAddiInfo(options);
        }
    }

    /**
     * Dispatches on the action string, and handled actions return early. BACK, a SHOW whose data
     * is not an ElementType, and any unknown action fall through to the base class.
     */
    @Override
    public void onImageLoaded(String action, ElementData data, View view) {

        // A SHOW carrying an ElementType is a pick from the type grid. Its element id becomes the
        // query type, both panels close and the list refreshes.
        if("com.bridenix.bee.action.SHOW".equals(action)) {
            
            if(data != null && (data instanceof ElementType)) {
                
                final int elementId = data.getElementId();
                setTypeIndex(elementId);
                
                hideMenus();
                refreshAll();
                return;
            }
            
        } else if("com.bridenix.bee.ui.action.sch.filter.TYPE".equals(action)) {
            
            // The new state is taken before hideMenus runs. Otherwise the menu would always read
            // as closed and could never be toggled shut.
            final boolean oldState = isMenuOpen();
            final boolean newState = !oldState;
            
            hideMenus();
            toggleMenu(newState);
            return;
            
        } else if("com.bridenix.bee.ui.action.sch.filter.ADDITION".equals(action)) {
            
            final boolean oldState = isAdditionalOpen();
            final boolean newState = !oldState;
            
            hideMenus();
            toggleAdditional(newState);
            return;
            
        } else if("com.bridenix.bee.ui.action.sch.filter.DEFAULT".equals(action)) {
            
            // onReset is empty in this class, so DEFAULT only closes the panels and refreshes; a
            // subclass can override onReset to clear its filters.
            hideMenus();
            this.onReset();
            refreshAll();
            return;
            
        } else if("com.bridenix.bee.action.BACK".equals(action)) {
            // Default Action
            
        } else if("com.bridenix.bee.action.CANCEL".equals(action)) {
            
            // Cancel closes the options panel without reading the boxes, so the query keeps its
            // earlier options.
            toggleAdditional(false);
            return;
            
        } else if("com.bridenix.bee.action.OK".equals(action)) {
            
            toggleAdditional(false);
            
            // This is null when no box is checked, and that null is passed straight on to
            // setAddiInfo.
            final String[] options = optionGroup.collectCheckedTexts();
            setOptions(options);
            refreshAll();
            return;
            
        }
        
        super.onImageLoaded(action, data, view);
    }

    protected void hideMenus() {
        toggleMenu(false);
        toggleAdditional(false);
    }

    protected boolean isMenuOpen() {
        final RotationHelper helper = menuHelper;
        if(helper == null)  return false;
        
        boolean visible = helper.isActive();
        return visible;
    }

    protected boolean isAdditionalOpen() {
        final RotationHelper helper = additionalHelper;
        if(helper == null)  return false;
        
        boolean visible = helper.isActive();
        return visible;
    }

    /**
     * Opening the menu first closes the options panel, and opening that panel closes the menu. The
     * recursion stops because the closing branch never calls the other method back.
     */
    protected void toggleMenu(boolean visible) {
        final RotationHelper helper = menuHelper;
        if(helper == null)  return;
        
        if(visible) {
            toggleAdditional(false);
            
            helper.enable(false, 200L);
        } else {
            helper.disable(false, 200L);
        }
    }

    protected void toggleAdditional(boolean visible) {
        final RotationHelper helper = additionalHelper;
        if(helper == null)  return;
        
        if(visible) {
            toggleMenu(false);
            
            helper.enable(false, 200L);
        } else {
            helper.disable(false, 200L);
        }
    }

    /**
     * Reloads the grid from typeGroup and shows the selected type's name on the TYPE button, found
     * by the query's type id. An id not in the group gives a null caption.
     */
    protected void refreshTypeFilter() {

        final FilterTypeMenu menu = typeMenu;
        if(menu != null) {
            menu.loadData(typeGroup);
        }
        
        final ToolbarController toolbar = this.toolbar;
        if(toolbar != null) {

            final CQueryServicesParam query = (queryHelper != null) ? queryHelper.getServicesQuery() : null;
            final int typeId = query.getTypeId();
            
            final ElementType type = (typeGroup != null) ? typeGroup.getType(typeId) : null;
            final String caption = (type != null) ? type.getName() : null;
            toolbar.setActionText("com.bridenix.bee.ui.action.sch.filter.TYPE", caption);
        }
    }

    /**
     * Uses the name of the query's area, and falls back to defaultArea when the area is missing or
     * its name is empty.
     */
    protected void refreshArea() {

        final ToolbarController toolbar = this.toolbar;
        if(toolbar != null) {

            final CQueryServicesParam query = (queryHelper != null) ? queryHelper.getServicesQuery() : null;
            final CLocationArea area = (query != null) ? query.getArea() : null;
            String caption = (area != null) ? area.getName() : null;

            if(caption == null || caption.length() == 0) {
                caption = defaultArea;
            }
            
            toolbar.setActionText("com.bridenix.bee.action.LOCATION_AREA", caption);
        }
    }

    protected void refreshCaption() {
        final String caption = (typeGroup != null) ? typeGroup.getName() : null;
        setCaption(caption);
    }

    /**
     * loadFilterData runs first so the menu and caption refreshes read the new typeGroup; the list
     * reload comes last.
     */
    protected void refreshViews() {
        loadFilterData();
        
        refreshTypeFilter();
        refreshCaption();
        refreshArea();
        
        loadList();
    }

    protected void resetQuery() {

        final YjsListPanel helper = queryHelper;
        if(helper != null) {
            helper.reload();
        }
    }

    protected void loadList() {

        final YjsListPanel helper = queryHelper;
        if(helper != null) {
            helper.reload();
        }
    }

    public void setCaption(String caption) {
        final ToolbarController toolbar = this.toolbar;
        if(toolbar != null) {
            toolbar.setActionText("com.bridenix.bee.action.CAPTION", caption);
        }
    }

    /**
     * Only changes the panel's selected type; the caption and the list follow on the next
     * refreshAll.
     */
    public final void setTypeIndex(int typeId) {

        if(queryHelper != null) {
            queryHelper.selectType(typeId);
        }
    }

    public void onReset() {
    }

    /**
     * resetQuery reloads the panel before refreshViews rebuilds the filters, and refreshViews ends
     * with a further reload through loadList.
     */
    protected void refreshAll() {
        resetQuery();
        refreshViews();
    }

    /**
     * Builds the type group for the current category: first a catch-all entry with type 0, then
     * every element of the category, then padToMultiple with the multiple set to 2. If the
     * catalog, the home group or the category is missing, it returns early and the previous
     * typeGroup stays in place.
     */
    public void loadFilterData() {

        final ElementCatalog catalog = AppManagers.getElementCatalog();
        final ElementGroup2 group = (catalog != null) ? catalog.getHomeGroup(this) : null;
        if(group == null)  return;
        
        // In this class getPageCount returns the query's category id, and that id picks the
        // category from the home group.
        final int type = getPageCount();
        final Category category = group.getCategory(type);
        if(category == null)  return;
        
        final TypeGroup elements = new TypeGroup();
        elements.setType(type);
        elements.setGroupName(category.getName());
        
        elements.setMultiple(2);
        
        final ElementType allType = new ElementType();
        // Label for the catch-all entry that comes first in the grid.
        allType.setName("\u5168\u90e8\u4e13\u4e1a");
        allType.setType(0);
        allType.setPhotoPath("com.bridenix.bee.action.SHOW");
        elements.appendChild(allType);
        
        elements.addAll(category);
        
        elements.padToMultiple();
        this.typeGroup = elements;
    }

    /**
     * Returns the panel query's category id, or the RLFW_YJS id when there is no panel.
     */
    @Override
    public int getPageCount() {
        final int result = (queryHelper != null) ? queryHelper.getServicesQuery().getCategoryId() : PublishKind.RLFW_YJS.getX();
        return result;
    }

    /**
     * A null query or a category of -1 means any kind; otherwise only the RLFW_YJS id matches.
     */
    @Override
    public boolean matchesQuery(final CQueryPublishParam query) {
        if(query == null)  return true;
        
        int kind = query.getCategoryId();
        if(-1 == kind || PublishKind.RLFW_YJS.getX() == kind) return true;
        
        return false;
    }

    public final void setQuery(CQueryPublishParam query) {
        if(queryHelper != null) {
            queryHelper.setQuery(query);
        }
    }

    public static final BrowserListHolder create(final Context parentContext) {
        final int layoutId = R.layout.publish_brower_list_yjs;
        View parentView = LayoutInflater.from(parentContext).inflate(layoutId, null);
        
        BrowserListHolder holder = new BrowserListHolder(parentView);
        return holder;
    }

    /**
     * A null intent still triggers a full refresh. Otherwise the view refreshes only if a query
     * extra or a non-null location was applied, and the location is set after the query, on top of
     * it.
     */
    @Override
    public void handleIntent(final Intent intent) {
        
        if(intent == null) {
            refreshAll();
            return;
        }
        
        boolean queryUpdated = false;
        if(intent.hasExtra("com.bridenix.bee.param.publish.brower.QUERY")) {
            CQueryPublishParam query = (CQueryPublishParam)intent.getParcelableExtra("com.bridenix.bee.param.publish.brower.QUERY");
            setQuery(query);
            queryUpdated = true;
        }

        final CLocationParam location = (CLocationParam)intent.getParcelableExtra("com.bridenix.bee.param.loc.AREA");
        if(location != null) {
            setLocation(location);
            queryUpdated = true;
        }
        
        if(queryUpdated) refreshAll();
    }
}
