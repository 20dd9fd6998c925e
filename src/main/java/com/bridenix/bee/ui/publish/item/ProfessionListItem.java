/*
 * Menu item for the profession list, with PROF_LIST as its default kind, whose choices depend on
 * the record's publish type and sub type.
 */
package com.bridenix.bee.ui.publish.item;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.PublishParam;

public class ProfessionListItem extends BaseItem
{

	public ProfessionListItem(View view,PublishParam kind,boolean clickMenu)
	{
		super(view,kind,clickMenu);
	}

	public ProfessionListItem(View view,boolean clickMenu)
	{
		this(view,PublishParam.PROF_LIST,clickMenu);
	}

	@Override
	protected void onContextReady(Context context)
	{
		setCaption(context.getString(R.string.publish_item_professionlist));
	}

	@Override
	public boolean applySelected()
	{
		ElementCatalog catalog = AppManagers.getElementCatalog();
		if(catalog != null)
		{
			int pubType = getPublishType();
			int subType = getSubType();
			// Publish type 7 always uses sub type 73. Otherwise a missing sub type (-1) is
			// replaced by the first role id, or stays -1 when there are no role ids. For example,
			// type 3 with sub type -1 and role ids {5, 8} looks up the profession group for (3,
			// 5).
			if(7 == pubType)
				subType = 73;
			else if(-1 == subType)
			{
				int[] roleTypes = getInfo().getRoleIds();
				subType = roleTypes != null ? roleTypes[0] : -1;
			}
			TypeGroup group = catalog.findProfessionTypeGroup(pubType, subType, this);
			if(group != null && showPart(group))
				return true;
		}
		return super.applySelected();
	}
}
