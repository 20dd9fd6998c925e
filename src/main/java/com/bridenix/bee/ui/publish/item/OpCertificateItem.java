/*
 * Menu item for an operation certificate field that shows the group returned by getCertOpType
 * under a resource caption.
 */
package com.bridenix.bee.ui.publish.item;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.PublishParam;

public class OpCertificateItem extends BaseItem
{

	public OpCertificateItem(View view,PublishParam kind,boolean clickMenu)
	{
		super(view,kind,clickMenu);
	}

	@Override
	protected void onContextReady(Context context)
	{
		setCaption(context.getString(R.string.publish_item_jxg_opcertficiate));
	}

	@Override
	public boolean applySelected()
	{
		ElementCatalog catalog = AppManagers.getElementCatalog();
		if(catalog != null)
		{
			TypeGroup group = catalog.getCertOpType(this);
			// If no catalog or group exists, or showPart fails, the base selection logic decides
			// the result.
			if(group != null && showPart(group))
				return true;
		}
		return super.applySelected();
	}
}
