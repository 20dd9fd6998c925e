/*
 * Drives a ViewPager that shows query results and a preview of one publish record. The helper
 * builds a query pager and a preview pager in the constructor and registers itself as click and
 * data listener on both. Each pager receives its data through an intent. A pager not yet in the
 * ViewPager is added and selected. A pager already shown just handles the new intent. SHOW actions
 * that carry a CPublishInfo are routed to the preview pager, and all other actions go to the base
 * helper.
 */
package com.bridenix.bee.ui.publish.brower;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.ui.CActionViewPagerHelper;
import com.bridenix.bee.ui.publish.PublishViewFactory;

public class CBrowerPagerHelper extends CActionViewPagerHelper
{
	private BrowerPagerBase queryPager;
	private PreviewPager previewPager;
	
	public CBrowerPagerHelper(ViewPager viewPager,CPublishParam param)
	{
		super(viewPager);
		Context context = viewPager.getContext();
		queryPager = createQueryPager(context,param);
		previewPager = createPreview(context,param);
		setAutoDismiss(true);
	}
	
	/**
	 * May return null when the factory has no browser for the param, so callers check for null
	 * before use.
	 */
	protected BrowerPagerBase createQueryPager(Context context,CPublishParam param)
	{
		BrowerPagerBase pager = PublishViewFactory.createBrowser(context,param);
		if(pager != null)
		{
			pager.setTag(param);
			pager.setClickListener(this);
			pager.setDataListener(this);
		}
		return pager;
	}
	
	public void showPublishInfo(CPublishInfo data)
	{
		if(data == null || previewPager == null)
			return;
		
		Intent intent = new Intent();
		intent.putExtra("com.bridenix.bee.key.PUBLISH_INFO",data);
		// The first display adds the preview page and selects it; later calls only pass the new
		// record to the page already shown.
		if(!hasPage(previewPager))
			deliverAndSelect(previewPager,intent);
		else
			previewPager.handleIntent(intent);
	}

	public void showQuery(CQueryPublishParam query)
	{
		if(query != null)
		{
			// A pager that cannot serve this query is replaced: the current item is popped and a
			// new pager is built from a param copied from the query.
			if(queryPager == null || !queryPager.matchesQuery(query))
			{
				popItem();
				Context context = getContext2();
				CPublishParam param = new CPublishParam();
				param.replaceWith(query);
				queryPager = createQueryPager(context, param);
			}

			if(queryPager != null)
			{
				Intent intent = new Intent();
				intent.putExtra("com.bridenix.bee.param.publish.brower.QUERY",query);
				if(!hasPage(queryPager))
					deliverAndSelect(queryPager, intent);
				else
					queryPager.handleIntent(intent);
			}
		}
	}
	
	public void showServices(CQueryServicesParam queryService)
	{
		// A services query is handled exactly as a publish query.
		this.showQuery(queryService);
	}
	
	@Override
	public void onAction(String act,ElementData data, View view)
	{
		if("com.bridenix.bee.action.SHOW".equals(act) && data != null && data instanceof CPublishInfo)
		{
			this.showPublishInfo((CPublishInfo)data);
		}
		else
		{
			super.onAction(act, data, view);
		}
	}
	
	protected PreviewPager createPreview(Context context,CPublishParam param)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.publish_preview, null);
		PreviewPager pager = new PreviewPager(view,param);
		if(pager != null)
		{
			pager.setTag(param);
			pager.setClickListener(this);
			pager.setDataListener(this);
		}
		
		return pager;
	}
	
	public void showQueryPublish(CQueryPublishParam param){
		this.showQuery(param);
	}

}
