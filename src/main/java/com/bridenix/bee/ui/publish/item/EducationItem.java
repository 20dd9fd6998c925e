/*
 * Menu item for the education field, with EDUCATION as its default kind, that shows the catalog's
 * education group under a resource caption.
 */
package com.bridenix.bee.ui.publish.item;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.PublishParam;

public class EducationItem extends BaseItem
{

	public EducationItem(View view,PublishParam kind,boolean clickMenu)
	{
		super(view,kind,clickMenu);
	}
	
	/**
	 * Shortcut constructor that binds the item to PublishParam.EDUCATION.
	 */
	public EducationItem(View view,boolean clickMenu)
	{
		this(view,PublishParam.EDUCATION,clickMenu);
	}

	@Override
	protected void onContextReady(Context context)
	{
		setCaption(context.getString(R.string.publish_item_education));
	}

	@Override
	public boolean applySelected()
	{
		ElementCatalog catalog = AppManagers.getElementCatalog();
		if(catalog != null)
		{
			TypeGroup group = catalog.getEducationType(this);
			// Without a catalog or group, or when showPart fails, selection falls back to the base
			// implementation.
			if(group != null && showPart(group))
				return true;
		}
		return super.applySelected();
	}
	
	@Override
	public void init()
	{
		super.init();
	}
}
