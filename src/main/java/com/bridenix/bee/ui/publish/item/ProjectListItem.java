/*
 * Menu item for a project list whose caption and choices depend on the publish type of the current
 * record.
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

public class ProjectListItem extends BaseItem
{

	public ProjectListItem(View view,PublishParam kind,boolean clickMenu)
	{
		super(view,kind,clickMenu);
	}

	@Override
	protected void onContextReady(Context context)
	{
		String caption = null;
		int pubType = this.getPublishType();
		
		// Only the RLFW_JSZJ and QYFW_QYZZ publish types get a caption; any other type, including
		// -1 when no record is set yet, leaves the caption null.
		if(PublishKind.RLFW_JSZJ.getX() == pubType)
			caption = context.getString(R.string.publish_item_jszj_projectlist);
		else if(PublishKind.QYFW_QYZZ.getX() == pubType)
			caption = context.getString(R.string.publish_item_qyzz_projectlist);
		setCaption(caption);
	}

	@Override
	public boolean applySelected()
	{
		ElementCatalog catalog = AppManagers.getElementCatalog();
		if(catalog != null)
		{
			// Looks up the project group for the publish type and falls back to the base logic
			// when no group is shown.
			TypeGroup group = catalog.findProjectTypeGroup(this.getPublishType(), this);
			if(group != null && showPart(group))
				return true;
		}
		return super.applySelected();
	}
}
