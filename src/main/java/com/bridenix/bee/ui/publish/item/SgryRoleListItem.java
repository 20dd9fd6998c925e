/*
 * Menu item for a role list whose choices are the home group's category for the record's publish
 * type, and which also records the picked element's id under TYPE_ID.
 */
package com.bridenix.bee.ui.publish.item;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;

public class SgryRoleListItem extends BaseItem
{

	public SgryRoleListItem(View view,PublishParam kind,boolean clickMenu)
	{
		super(view,kind,clickMenu);
	}

	@Override
	protected void onContextReady(Context context)
	{
		String caption = null;
		int pubType = this.getPublishType();
		
		// Only RLFW_SGRY gets the dedicated caption; other types, or -1 when there is no record,
		// use the generic role-list caption.
		if(PublishKind.RLFW_SGRY.getX() == pubType)
			caption = context.getString(R.string.publish_item_sgry_rolelist);
		else
			caption = context.getString(R.string.publish_item_rolelist);
		setCaption(caption);
	}

	@Override
	public boolean applySelected()
	{
		ElementCatalog catalog = AppManagers.getElementCatalog();
		if(catalog != null)
		{
			ElementGroup2 group = catalog.getHomeGroup(null);
			if(group != null)
			{
				Category cate = group.getCategory(this.getPublishType());
				if(cate != null && showPart(cate))
					return true;
			}
		}
		return super.applySelected();
	}

	@Override
	protected boolean selectItem(ElementData data)
	{
		// Example: an element with id 12 stores "12" under TYPE_ID, and then the base class stores
		// its name in the item's field. A null entry skips TYPE_ID, and the base class stores
		// null.
		int typeId = data != null ? data.getElementId():-1;
		if(-1 != typeId)// 码表中的id不可能为-1的，所以为-1代表空
			setKindValue(PublishParam.TYPE_ID,String.valueOf(typeId));
		return super.selectItem(data);
	}
	
}
