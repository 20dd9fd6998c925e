/*
 * Extends the page stack so that, with auto-dismiss on, selecting a page drops every page after
 * it. For example, selecting index 1 of four pages trims the list to two.
 */
package com.norvelio.extend.helper;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

public class CViewPagerPopupHelper extends CViewPagerHelper
{

	private boolean autoDismiss = false;


	public CViewPagerPopupHelper(ViewPager pager)
	{
		super(pager);
	}


	@Override
	public void setPageListener(OnPageChangeListener callback)
	{
		super.setPageListener(callback);
	}


	/**
	 * The item handles the intent before it is added and selected.
	 */
	public void deliverAndSelect(PageItem item, Intent intent)
	{
		if (item != null)
		{
			item.handleIntent(intent);
			addAndSelect(item);
		}
	}


	public void setAutoDismiss(boolean enable)
	{
		this.autoDismiss = enable;
	}


	@Override
	public boolean selectPage(int index)
	{
		return super.selectPage(index);
	}


	/**
	 * Returns true only if some page was removed. Only then is the adapter reset and the last
	 * remaining page selected.
	 */
	protected boolean trimTo(int target)
	{
		boolean rtn = false;
		while (getItemCount() > target)
		{
			PageItem item = removeLastItem();
			if (item != null)
			{
				rtn = true;
			}
		}
		if (rtn)
		{
			resetAdapter();
			notifyDataChanged();
			selectPage(getItemCount() - 1);
		}
		return rtn;
	}


	protected void autoTrim(int target)
	{
		if (this.autoDismiss)
		{
			trimTo(target);
		}
	}


	public boolean popAndHasMore()
	{
		popItem();
		return (getItemCount() > 0);
	}


	@Override
	public void onPageSelected(int position)
	{
		super.onPageSelected(position);
		autoTrim(position + 1);
	}


}
