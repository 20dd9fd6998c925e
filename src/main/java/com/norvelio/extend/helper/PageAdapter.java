/*
 * Adapts the helper's page list for ViewPager. Each page object is the PageItem itself, and its
 * view is added to or removed from the container.
 */
package com.norvelio.extend.helper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PageAdapter extends PagerAdapter
{


	final CViewPagerHelper helper;


	PageAdapter(CViewPagerHelper helper)
	{
		super();
		this.helper = helper;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		PageItem item = (PageItem) object;
		View view = item.getView();
		container.removeView(view);
	}


	@Override
	public int getCount()
	{
		return this.helper.pages.size();
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Assumes position is inside the list; otherwise getItem returns null and getView throws.
		PageItem item = this.helper.getItem(position);
		container.addView(item.getView());
		return item;
	}


	@Override
	public boolean isViewFromObject(View view, Object value)
	{
		return view == ((PageItem) value).getView();
	}


}
