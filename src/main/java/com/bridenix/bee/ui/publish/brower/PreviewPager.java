/*
 * Preview page that shows a single publish record by wrapping a PublishPage built on the same view
 * and param, and updates it when an intent carries a record.
 */
package com.bridenix.bee.ui.publish.brower;

import android.content.Intent;
import android.view.View;

import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.ui.DataBoundView;
import com.bridenix.bee.ui.publish.PublishPage;

public class PreviewPager extends DataBoundView
{
	private PublishPage page;
	
	public PreviewPager(View view, CPublishParam param)
	{
		super(view);
		page = new PublishPage(view,param);
		// The casts pick which setListener overload is called, so this view is registered as both
		// the image-load listener and the data listener.
		page.setListener((ImageLoadListener) this);
		page.setListener((DataListener) this);
	}
	
	@Override
	public void handleIntent(Intent intent)
	{
		if(intent != null && intent.hasExtra("com.bridenix.bee.key.PUBLISH_INFO"))
		{
			this.setInfo((CPublishInfo)intent.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO"));
		}
		// Runs even when the intent has no record extra; refresh is an empty hook here.
		refresh();
	}
	
	public void setInfo(CPublishInfo info)
	{
		if(page != null)
			page.setInfo(info);
	}
	
	@Override
	public void onPageChanged(int pageNo){}
	
	protected void refresh(){}
}
