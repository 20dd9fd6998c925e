/*
 * Shows a category picker panel and hands the chosen category back to the caller as a CPublishInfo
 * extra. onCreate picks the panel variant from the CATEGORY_MODE extra and binds it to the
 * layout_menu view with this activity as its listener. It then applies an optional TITLE extra and
 * calls onLoadData, which refreshes the panel. A SELECT action carrying a Category returns it, and
 * a CANCEL action goes through onBackAction.
 */
package com.bridenix.bee.activitys.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.ui.publishcategory.PublishCategoryBase;
import com.bridenix.bee.ui.publishcategory.PublishCategoryBottomPanel;
import com.bridenix.bee.ui.publishcategory.PublishCategoryTopPanel;

public class CMenuCategorySelectActivity extends CMenuPupopActivity {
	/**
	 * Assigned once in onCreate; stays null when the layout has no layout_menu view, and
	 * refreshMenu and setTitle then skip the panel.
	 */
	private PublishCategoryBase menuHelper = null;
	
	@Override
	protected void onLoadData() {
		super.onLoadData();
		refreshMenu();
	}
	
	@Override
	public void onImageLoaded(String action, ElementData data, View sender) {
		// A SELECT whose data is null or not a Category is ignored, so the picker stays open.
		if("com.bridenix.bee.action.SELECT".equals(action)) {
			if (data != null && (data instanceof Category)) {
				returnCategory((Category)data);
			}
		} else if("com.bridenix.bee.action.CANCEL".equals(action)) {
			onBackAction();
		}
	}
	
	/**Return selected Category
	 */
	protected void returnCategory(Category category) {
		Intent data = new Intent();
		
		CPublishInfo info = new CPublishInfo();
		
		// The caller receives both the element id and the display name, under the CATEGORY_ID and
		// CATEGORY keys.
		info.setInt(PublishParam.CATEGORY_ID, category.getElementId());
		info.setString(PublishParam.CATEGORY, category.getName());
		
		data.putExtra("com.bridenix.bee.key.PUBLISH_INFO", info);
		
		this.finishWithResult(data);
	}
	
	protected PublishCategoryBase createDefaultMenu() {
		View panelMenu = this.findViewById(R.id.layout_menu);
		
		if(panelMenu != null) {
			PublishCategoryBase menu = new PublishCategoryBottomPanel(panelMenu);
			
			if(menu != null) {
				menu.setListener(this);
				return menu;
			}
		}
		
		return null;
	}
	
	protected PublishCategoryBase createNeedsMenu() {
		View panelMenu = this.findViewById(R.id.layout_menu);
		
		if(panelMenu != null) {
			PublishCategoryBase menu = new PublishCategoryTopPanel(panelMenu);
				
			if(menu != null) {
				menu.setListener(this);
				return menu;
			}
		}
		
		return null;
	}
	
	protected void refreshMenu() {
		if(menuHelper != null) {
			menuHelper.refresh();
		}
	}
	
	/**@see CMenuPupopActivity#onCreate(android.os.Bundle) 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_publish_category);
		
		boolean needsMode = false;
		
		Intent intent = this.getIntent();
		
		if (intent != null) {
			// Only the exact string "needs" selects the top panel; a missing extra yields null,
			// which equals rejects, so the bottom panel is the default.
			if ("needs".equals(intent.getStringExtra("com.bridenix.bee.key.CATEGORY_MODE"))) {
				needsMode = true;
			}
		}
		
		if(needsMode) {
			menuHelper = this.createNeedsMenu();
		} else {
			menuHelper = this.createDefaultMenu();
		}
		
		// Runs after menuHelper is assigned so the overridden setTitle can pass the caption to the
		// panel; an empty or null title keeps the default.
		if(intent != null && intent.hasExtra("com.bridenix.bee.key.TITLE")) {
			String caption = intent.getStringExtra("com.bridenix.bee.key.TITLE");
			
			if(caption != null && caption.length() > 0) {
				this.setTitle(caption);
			}
		}
		
		// Called last so the refresh reaches the panel created above.
		this.onLoadData();
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Keeps the window title and the panel caption in step whenever either is set.
		super.setTitle(title);
		
		if(menuHelper != null) {
			menuHelper.setCaption(title);
		}
	}
}
