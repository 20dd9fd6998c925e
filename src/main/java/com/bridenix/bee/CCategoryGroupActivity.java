/*
 * Shows one group of types in an expandable list and returns the type the user picks to the
 * calling activity. onCreate reads the category id, an optional extent and a TYPE_DATA marker from
 * the intent, then builds the list view. The OPCERT marker selects the left-aligned item layout
 * and the certificate type group. onLoadData then takes a TypeGroup from the element catalog and
 * applies it to the view and the title. A SHOW or SELECT action finishes with the category id,
 * plus the type id and name when present. A failed HOME task re-runs onLoadData.
 */
package com.bridenix.bee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.CategoryListView;

/**
 * The Class CCategoryGroupActivity.
 */
public class CCategoryGroupActivity extends CPupopActivity {
    /**
     * Null when the layout has no expandableListView_view. loadCategory checks for this, but
     * applyCategory does not, so the OPCERT path with a found group and a null view throws.
     */
    protected CategoryListView categoryView = null;
    /**
     * -1 only until onCreate replaces it with the intent value, which defaults to 0.
     */
    protected int categoryId = -1;
    /**
     * Optional extent from the intent; it is passed to the view only when present.
     */
    protected String extent = null;
    /**
     * Compared with the OPCERT key to choose both the view layout and the data source.
     */
    private String typeData = null;

    /**
     * Applies the category.
     * 
     * @param group
     *            the group
     */
    private void applyCategory(TypeGroup group) {
        // A null group leaves the view and the title unchanged.
        if (group != null) {
            categoryView.setGroup(group);

            String title = group.getName();

            // A null or empty group name keeps the current title, such as the certificate title
            // set in onCreate.
            if ((title != null) && (title.length() > 0)) {
                setTitle(group.getName());
            }

            if (extent != null) {
                categoryView.setExtent(extent);
            }
        }
    }

    /**
     * Load category.
     * 
     * @param categoryId
     *            the category id
     */
    private void loadCategory(int categoryId) {
        ElementCatalog catalog = AppManagers.getElementCatalog();

        if ((categoryView != null) && (catalog != null)) {
            ElementGroup2 group = catalog.getHomeGroup(this);

            if (group != null) {
                // The category found must be a TypeGroup, otherwise the cast throws. A null result
                // passes the cast and is ignored by applyCategory.
                TypeGroup typeGroup = (TypeGroup) group.getCategory(categoryId);

                applyCategory(typeGroup);
            }
        }
    }

    private void loadOpcert() {
        ElementCatalog catalog = AppManagers.getElementCatalog();

        if (catalog != null) {
            TypeGroup typeGroup = catalog.getCertOpType(this);

            applyCategory(typeGroup);
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.bridenix.bee.CBaseActivity#onLoadData()
     */
    @Override
    protected void onLoadData() {
        // equals is called on the constant, so a null typeData safely takes the category branch.
        if ("com.bridenix.bee.key.data.OPCERT".equals(typeData)) {
            loadOpcert();

        } else {
            loadCategory(categoryId);
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.bridenix.bee.CBaseActivity#handleWebError(java.lang.String,
     * com.bridenix.bee.data.DataResponse)
     */
    @Override
    protected void handleWebError(String taskName, DataResponse response) {
        // An error on the HOME task reloads the category from the catalog first, then the base
        // handler may still show the -5 web error toast.
        if ("com.bridenix.bee.task.ui.HOME".equals(taskName)) {
            onLoadData();
        }

        super.handleWebError(taskName, response);
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.bridenix.bee.CBaseActivity#onImageLoaded(java.lang.String,
     * com.bridenix.bee.data.part.ElementData, android.view.View)
     */
    @Override
    public void onImageLoaded(String action, ElementData data, View imageView) {
        // SHOW and SELECT both return a result, replacing the base class's SHOW navigation; data
        // must be an ElementType or null.
        if ("com.bridenix.bee.action.SHOW".equals(action)) {
            returnResult((ElementType) data);

        } else if ("com.bridenix.bee.action.SELECT".equals(action)) {
            returnResult((ElementType) data);

        } else {
            super.onImageLoaded(action, data, imageView);
        }
    }

    /**
     * Creates the opcert view.
     * 
     * @return the category list view
     */
    protected CategoryListView createOpcertView() {
        View root = this.findViewById(R.id.expandableListView_view);

        if (root != null) {
            // Differs from createCategoryView only in its left-aligned item layout.
            CategoryListView categoryView = new CategoryListView(root, R.layout.category_group_tbar, R.layout.category_group_type_grid, R.layout.category_group_type_item_left);

            if (categoryView != null) {
                categoryView.setListener(this);
                return categoryView;
            }
        }

        return null;
    }

    protected void returnResult(ElementType type) {
        Intent intent = new Intent();

        // The category id is always returned, even when no type is attached.
        intent.putExtra("com.bridenix.bee.key.CATEGORY_ID", categoryId);

        // Type extras are added only for a non-null type whose id is not -1. For example, a type
        // with id 12 adds TYPE_ID 12 and its name, while id -1 returns the category alone.
        if ((type != null) && (type.getElementId() != -1)) {
            intent.putExtra("com.bridenix.bee.key.TYPE_ID", type.getElementId());
            intent.putExtra("com.bridenix.bee.key.TYPE_NAME", type.getName());
        }

        finishWithResult(intent);
    }

    /**
     * Creates the category view.
     * 
     * @return the category list view
     */
    protected CategoryListView createCategoryView() {
        View root = this.findViewById(R.id.expandableListView_view);

        if (root != null) {
            CategoryListView categoryView = new CategoryListView(root, R.layout.category_group_tbar, R.layout.category_group_type_grid, R.layout.category_group_type_item);

            if (categoryView != null) {
                categoryView.setListener(this);
                return categoryView;
            }
        }

        return null;
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the create methods look up expandableListView_view.
        setContentView(R.layout.activity_category);

        final Intent intent = getIntent();

        // A missing extra gives category 0.
        categoryId = intent.getIntExtra("com.bridenix.bee.key.CATEGORY_ID", 0);
        extent = intent.getStringExtra("com.bridenix.bee.key.EXTENT");
        typeData = intent.getStringExtra("com.bridenix.bee.key.TYPE_DATA");

        if ("com.bridenix.bee.key.data.OPCERT".equals(typeData)) {
            categoryView = createOpcertView();
            // This fixed title stays unless the loaded group has a non-empty name, which
            // applyCategory then shows instead.
            setTitle(R.string.publish_item_jxg_opcertficiate);
        } else {
            categoryView = createCategoryView();
        }

        // Data is loaded at once from the in-memory catalog, so the list is filled before the
        // screen first appears.
        onLoadData();
    }

}
