/*
 * Keeps an ordered list of page items and shows them in a ViewPager through a PageAdapter that
 * reads that same list. Pages are appended at the end and removed from the end, so the list works
 * like a stack. After any change to the list, notifyDataChanged must be called so the pager sees
 * the new count, and removals also reinstall the adapter. When the pager selects a page, the event
 * goes first to the selected item, then to the page callback, then to the plain listener.
 */
package com.norvelio.extend.helper;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public class CViewPagerHelper extends ViewHost implements OnPageChangeListener
{


	private boolean smoothScroll = true;

	private OnPageChangeListener pageListener = null;
	private PageListener pageCallback = null;


	/**
	 * PageAdapter reads this list's size and items directly, so each change here must be followed
	 * by notifyDataChanged.
	 */
	final LinkedList pages = new LinkedList();
	private final PageAdapter adapter = new PageAdapter(this);


	public CViewPagerHelper(ViewPager pager)
	{
		super(pager);
		ViewPager host = getPager();
		host.setOnPageChangeListener(this);
		host.setAdapter(this.adapter);
	}


	/**
	 * Compares by reference, not equals. Returns -1 when the item is absent, and selectPage
	 * rejects that index.
	 */
	private int indexOfItem(PageItem item)
	{
		int rtn = -1;
		for (int i = 0; i < this.pages.size(); i++)
		{
			if (item == (PageItem) this.pages.get(i))
			{
				rtn = i;
				break;
			}
		}
		return rtn;
	}


	protected void dispatchPageSelected(int index)
	{
		PageItem item = getItem(index);
		if (item != null)
		{
			item.onPageChanged(index);
		}
		if (this.pageCallback != null)
		{
			this.pageCallback.onPageChanged(index);
		}
	}


	public void setPageListener(OnPageChangeListener callback)
	{
		this.pageListener = callback;
	}


	public void setPageCallback(PageListener listener)
	{
		this.pageCallback = listener;
	}


	/**
	 * Returns true whenever the index names a page, even if selecting fails. The intent is
	 * delivered only after a successful select.
	 */
	public boolean deliverToPage(int index, Intent intent)
	{
		PageItem item = getItem(index);
		if (item != null)
		{
			if (selectPage(index))
			{
				item.handleIntent(intent);
			}
			return true;
		}
		return false;
	}


	protected final boolean addItem(PageItem item)
	{
		boolean rtn = false;
		if (item != null)
		{
			this.pages.addLast(item);
			rtn = true;
		}
		return rtn;
	}


	public PageItem getItem(int index)
	{
		if ((index >= 0) && (index < this.pages.size()))
		{
			return (PageItem) this.pages.get(index);
		}
		else
		{
			return null;
		}
	}


	public final boolean addPage(PageItem page)
	{
		return addItem(page);
	}


	public boolean selectPage(int index)
	{
		ViewPager pager = getPager();
		if ((pager != null) && (index >= 0) && (index < this.pages.size()))
		{
			pager.setCurrentItem(index, smoothScroll);
			return true;
		}
		else
		{
			return false;
		}
	}


	public final boolean addAndSelect(PageItem page)
	{
		boolean rtn = false;
		if (addItem(page))
		{
			notifyDataChanged();
			// Called after notifyDataChanged so the adapter's count already includes the new page.
			selectItem(page);
			rtn = true;
		}
		return rtn;
	}


	public boolean selectItem(PageItem item)
	{
		return selectPage(indexOfItem(item));
	}


	protected PageItem removeLastItem()
	{
		PageItem rtn = null;
		try
		{
			rtn = (PageItem) this.pages.removeLast();
		}
		catch (NoSuchElementException ex)
		{
			ex.printStackTrace();
		}
		return rtn;
	}


	protected void resetAdapter()
	{
		ViewPager pager = getPager();
		pager.setAdapter(this.adapter);
	}


	public ViewPager getPager()
	{
		return (ViewPager) getView();
	}


	public int getItemCount()
	{
		return this.pages.size();
	}


	public void clearItems()
	{
		this.pages.clear();
		resetAdapter();
		notifyDataChanged();
	}


	public final PageItem popItem()
	{
		PageItem rtn = removeLastItem();
		resetAdapter();
		notifyDataChanged();
		// On an empty list, removeLastItem returns null. After popping the only page the index is
		// -1, so no page is selected.
		selectPage(getItemCount() - 1);
		return rtn;
	}


	public void notifyDataChanged()
	{
		this.adapter.notifyDataSetChanged();
	}


	/**
	 * Returns -1 without a pager, and getItem turns that into null.
	 */
	public int getCurrentIndex()
	{
		ViewPager pager = getPager();
		int rtn = -1;
		if (pager != null)
		{
			rtn = pager.getCurrentItem();
		}
		return rtn;
	}


	public PageItem getCurrentItem()
	{
		return getItem(getCurrentIndex());
	}


	/**
	 * Scroll events are only forwarded; nothing happens when no listener is set.
	 */
	public void onPageScrollStateChanged(int state)
	{
		if (this.pageListener != null)
			this.pageListener.onPageScrollStateChanged(state);
	}


	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if (this.pageListener != null)
			this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}


	public void onPageSelected(int position)
	{
		dispatchPageSelected(position);
		if (this.pageListener != null)
			this.pageListener.onPageSelected(position);
	}


}
