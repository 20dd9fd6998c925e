/*
 * Lets the user pick a type within one category and returns it. onCreate reads the category id and
 * display mode, builds one of three menu controllers in layout_menu, and binds it to the category
 * found in the app's element catalog; onLoadData binds again. A COMPLETE action sends back the
 * category id plus the chosen type's id and name through finishWithResult, while CANCEL goes back.
 */
package com.bridenix.bee.activitys.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.menu2.CategoryMenuController;
import com.bridenix.bee.ui.menu2.CheckedMenuGroupController;
import com.bridenix.bee.ui.menu2.MenuBaseController;
import com.bridenix.bee.ui.menu2.MenuSimpleController;

public class CMenuTypeSelectActivity
extends CMenuPupopActivity {   
   private MenuBaseController typeView = null;
   /**
    * -1 marks a missing category extra; it is still returned under CATEGORY_ID in every result.
    */
   private int categoryId = -1;
    
   @Override
   protected void onLoadData() {
      loadCategory();
      super.onLoadData();
   }
   
   @Override
   public void onImageLoaded(String click, ElementData data, View view) {
      boolean done = false;
      if ("com.bridenix.bee.action.COMPLETE".equals(click)) {
         done = returnSelection(data);
      } else if ("com.bridenix.bee.action.CANCEL".equals(click)) {
         done = onBackAction();
      } 
      if (!done) 
         super.onImageLoaded(click, data, view);
   }
   /**
    * Like the other two factories, this returns null without layout_menu and starts the controller
    * only after this activity is its listener.
    */
   protected MenuBaseController createListView(boolean checked) {
      MenuSimpleController type = null;
      View typeView = findViewById(R.id.layout_menu);
      if (typeView != null) {
         type = new MenuSimpleController(typeView, checked);
         if (type != null) {
            type.setListener(this);
            type.start();
         }
      }
      return type;
   }
   protected MenuBaseController createDefaultView(boolean checked) {
      MenuBaseController parent = null;
      View view = findViewById(R.id.layout_menu);
      if (view != null) {
         parent = new CategoryMenuController(view, checked);
         if (parent != null) {
            parent.setListener(this);
            parent.start();
         } 
      } 
      return parent;
   }
   /**
    * CATEGORY_ID is always sent. TYPE_ID and TYPE_NAME are sent only when an element with an id
    * other than -1 was selected, so a null selection returns just the category.
    */
   protected boolean returnSelection(ElementData select) {
      Intent result = new Intent();
      result.putExtra("com.bridenix.bee.key.CATEGORY_ID", categoryId); 
      if (select != null) {
         if (select.getElementId() != -1) {
            result.putExtra("com.bridenix.bee.key.TYPE_ID", select.getElementId());
            result.putExtra("com.bridenix.bee.key.TYPE_NAME", select.getName());
         }
      }
      finishWithResult(result);
      return true;
   }
   
   protected MenuBaseController createExpandView(boolean checked) {
      CheckedMenuGroupController menu = null;
      View view = findViewById(R.id.layout_menu);
      if (view != null) {
         menu = new CheckedMenuGroupController(view, checked);
         if (menu != null) {
            menu.setListener(this);
            menu.start();
         }
      }
      return menu;
   }
   /**
    * Does nothing before a controller exists. It binds null when the catalog is unavailable or
    * holds no category for categoryId.
    */
   protected void loadCategory() {
      if (typeView != null) {
         ElementCatalog db = AppManagers.getElementCatalog();
         Category category = null;
         if (db != null) {
            category = db.findCategory(categoryId, this);
         }
         typeView.bind(category);
      }
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_menu_element_selected);
      Intent data = getIntent();
      categoryId = data.getIntExtra("com.bridenix.bee.key.CATEGORY_ID", -1); 
      boolean checked = data.getBooleanExtra("com.bridenix.bee.key.mode.CHECKED", false);
      String mode = data.getStringExtra("com.bridenix.bee.key.CATEGORY_MODE");
      // "expand" gives a checked group menu and "list" a simple list; any other value, including a
      // missing extra, gives the category menu.
      if ("expand".equals(mode)) {
         typeView = createExpandView(checked);
      } else if ("list".equals(mode)) {
         typeView = createListView(checked);
      } else {
         typeView = createDefaultView(checked); 
      }
      // categoryId and typeView are both set by now, which loadCategory needs.
      loadCategory();
      if (data != null) {  
         if (data.hasExtra("com.bridenix.bee.key.TITLE")) {
            String title = data.getStringExtra("com.bridenix.bee.key.TITLE");
            // An empty title is ignored, leaving the existing window title.
            if (title != null && title.length() > 0)
               setTitle(title);
         }
      }
   } 
   @Override 
   public void setTitle(CharSequence title) {
      super.setTitle(title);
      if (typeView != null)
         typeView.setCaption(title);
   } 
}
