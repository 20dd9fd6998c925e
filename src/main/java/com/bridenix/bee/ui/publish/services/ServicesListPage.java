/*
 * Sets up the browse page for services listings: after the superclass setup, the constructor
 * builds three filter menus for role, profession and education, each tied to a tag in the filter
 * bar and registered as a picker under the same key. createFilterBar maps those three keys to
 * their search-bar buttons. createParamView supplies the ServicesListView that shows the results,
 * with this page as both its image listener and its data listener.
 */
package com.bridenix.bee.ui.publish.services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.menu.MenuPart;
import com.bridenix.bee.ui.publish.item.EducationItem;
import com.bridenix.bee.ui.publish.item.ProfessionListItem;
import com.bridenix.bee.ui.publish.item.RoleListItem;
import com.bridenix.bee.ui.publish.query.PublishQueryHolder;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;
import com.bridenix.bee.ui.publish.query.TagBarView;
import com.bridenix.bee.ui.publish.services3.ServicesListView;

public class ServicesListPage extends PublishQueryHolder
{
	public ServicesListPage(final View parentView)
	{
		super(parentView);
		
		// Each init method calls getFilterBar().getTag, so the filter bar must already be non-null
		// by the time these run.
		initRoleMenu(parentView);
		initProfessionMenu(parentView);
		initEducationMenu(parentView);
	}
	
	public final static ServicesListPage create(final Context ctx)
	{
		final LayoutInflater inflater = LayoutInflater.from(ctx);

		final View view = inflater.inflate(R.layout.publish_brower_list_sgry, null);

		return new ServicesListPage(view);
	}
	
	@Override
	protected TagBarView createFilterBar(final View parentView)
	{
		TagBarView scb = null;

		final View searchView = parentView.findViewById(R.id.layout_search_bar);	
		if(null != searchView)
		{
			// Tags and names are parallel arrays: index i pairs a param key with a button id, so
			// both must keep the same order. For example, the TYPE key goes with btn_sch_rolelist.
			final String[] tags = new String[]{
					PublishParam.TYPE.getKey(), 
					PublishParam.PROF_LIST.getKey(),
					PublishParam.EDUCATION.getKey()
			};

			final int[] names = new int[] {
					R.id.btn_sch_rolelist,
					R.id.btn_sch_professionlist,
					R.id.btn_sch_education
			};

			scb = new TagBarView(searchView, tags, names);	
			if(null != scb)
			{
				scb.setListener(this);
			}
		}

		return scb;
	}

	@Override
	public void onImageLoaded(final String pkey, final ElementData pdata, final View tag)
	{
		super.onImageLoaded(pkey, pdata, tag);
	}
	
	/**
	 * Same category rule as the holders: a null param or category id -1 matches, otherwise only
	 * the RLFW_JLRY kind's value.
	 */
	@Override
	public boolean matchesQuery(final CQueryPublishParam param)
	{
		boolean supported = true;

		if(null != param)
		{
			final int type = param.getCategoryId();
			if(-1 != type && PublishKind.RLFW_JLRY.getX() != type)
			{
				supported = false;
			}
		}

		return supported;
	}

	/**
	 * Returns null when parentView is null. The list view receives this page twice, cast once to
	 * ImageLoadListener and once to DataListener, so that each call picks the matching setListener
	 * overload.
	 */
	@Override
	protected ServicesPublishBase createParamView(final View parentView)
	{
		ServicesPublishBase holder = null;
		
		if(null != parentView)
		{
			final ServicesListView view = new ServicesListView(parentView);
			if(null != view)
			{
				view.setListener((ImageLoadListener) this);
				view.setListener((DataListener) this);
				
				holder = view;
			}
		}

		return holder;
	}

	@Override
	public int getPageCount()
	{	
		return PublishKind.RLFW_JLRY.getX();
	}

	/**
	 * Each menu init follows the same steps: find the container, create the item, take its header
	 * from the filter-bar tag for its key, listen, set the item tag, load data for the current
	 * query, apply the selection, and register it as a picker under the key. Returns null when the
	 * container is absent.
	 */
	protected MenuPart initProfessionMenu(final View parentView)
	{
		ProfessionListItem pll = null;
		
		final View professionParent = parentView.findViewById(R.id.menu_professionlist);
		if(null != professionParent)
		{
			pll = new ProfessionListItem(professionParent, false);	
			pll.setHeader(getFilterBar().getTag(PublishParam.PROF_LIST.getKey()));
			
			pll.setListener(this);
			pll.setItemTag(PublishParam.PROF_LIST.getKey());				
			pll.loadData(getQuery());
			pll.applySelected();
			
			addPicker(PublishParam.PROF_LIST.getKey(), pll);
		}
		
		return pll;
	}

	protected MenuPart initRoleMenu(final View parentView)
	{
		RoleListItem rll = null;
		
		final View roleListParent = parentView.findViewById(R.id.menu_rolelist);
		if(null != roleListParent)
		{
			rll = new RoleListItem(roleListParent, false);
			rll.setHeader(getFilterBar().getTag(PublishParam.TYPE.getKey()));
			
			rll.setListener(this);
			rll.setItemTag(PublishParam.TYPE.getKey());
			rll.loadData(getQuery());
			rll.applySelected();
			
			addPicker(PublishParam.TYPE.getKey(), rll);
		}
		
		return rll;
	}

	protected MenuPart initEducationMenu(final View parentView)
	{
		EducationItem pl = null;
		
		final View parent = parentView.findViewById(R.id.menu_education);
		if(null != parent)
		{
			pl = new EducationItem(parent, false);	
			pl.setHeader(getFilterBar().getTag(PublishParam.EDUCATION.getKey()));
			
			pl.setListener(this);
			pl.setItemTag(PublishParam.EDUCATION.getKey());				
			pl.loadData(getQuery());
			pl.applySelected();
			
			addPicker(PublishParam.EDUCATION.getKey(), pl);
		}
		
		return pl;
	}
}
