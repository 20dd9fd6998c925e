/*
 * Menu item for a role list, with ROLE_LIST as its default kind, whose choices come from the role
 * group for the record's publish type.
 */
package com.bridenix.bee.ui.publish.item;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;

public class RoleListItem extends BaseItem
{

	public RoleListItem(View view,PublishParam kind,boolean clickMenu)
	{
		super(view,kind,clickMenu);
	}

	public RoleListItem(View view,boolean clickMenu)
	{
		this(view,PublishParam.ROLE_LIST,clickMenu);
	}
	
	@Override
	protected void onContextReady(Context context)
	{
		int clasz = this.getPublishType();
		String caption = null;
		// The EQUIP kind takes priority over the publish type. Otherwise RLFW_SXS gets its own
		// caption, and every other type, including -1 when there is no record, gets the generic
		// one.
		if(getKind() == PublishParam.EQUIP){
			caption = context.getString(R.string.publish_item_sbcz_equipment);
		}else if(PublishKind.RLFW_SXS.getX() == clasz){
			caption = context.getString(R.string.publish_item_sxs_rolelist);
		}else {
			caption = context.getString(R.string.publish_item_rolelist);
		}
		setCaption(caption);
	}

	@Override
	public boolean applySelected()
	{
		ElementCatalog catalog = AppManagers.getElementCatalog();
		if(catalog != null)
		{
			// Falls back to the base selection when no role group is found or when it cannot be
			// shown.
			TypeGroup group = catalog.findRoleTypeGroup(this.getPublishType(), this);
			if(group != null && showPart(group))
				return true;
		}
		return super.applySelected();
	}
}
