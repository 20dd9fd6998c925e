/*
 * Base for browse pages that report whether they can serve a given query and how many pages they
 * hold; page changes are ignored by default.
 */
package com.bridenix.bee.ui.publish.brower;

import android.view.View;

import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.DataBoundView;

public abstract class BrowerPagerBase extends DataBoundView
{
	public BrowerPagerBase(View view)
	{
		super(view);
	}
	
	public abstract boolean matchesQuery(CQueryPublishParam queryParam);
	
	@Override
	public void onPageChanged(int pageNo){}
	
	public abstract int getPageCount();
}
