/*
 * Query list screen for one publish kind. The constructor builds role, profession and education
 * pickers, and each takes its header from a tag on the filter bar that createFilterBar sets up on
 * the search bar layout. Each picker registers under its param key through addPicker, loads from
 * the current query and then applies its selection. Results go to a ServicesListView. Query params
 * are accepted only when their category id is -1 or equals the kind's value.
 */
package com.bridenix.bee.ui.publish.services3;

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

public class BrowseServicesHolder extends PublishQueryHolder
{
	public BrowseServicesHolder(View v)
	{
		super(v);
		
		// These run after super(v) and call getFilterBar().getTag(...), so the filter bar must
		// already exist by this point; a null bar would throw here.
		createRoleMenu(v);
		createProfessionMenu(v);
		createEducationMenu(v);
	}


	public static final BrowseServicesHolder create(Context ctx)
	{
		View view = LayoutInflater.from(ctx).inflate(R.layout.publish_brower_list_sgry, null);
		return new BrowseServicesHolder(view);
	}
	
	@Override
	protected TagBarView createFilterBar(View v)
	{
		View tagbar = v.findViewById(R.id.layout_search_bar);
		TagBarView bar = null;
		
		if(null != tagbar)
		{
			// Keys and button ids are listed in the same order: type, profession list, education.
			String[] keys = new String[]{
					PublishParam.TYPE.getKey(),
					PublishParam.PROF_LIST.getKey(),
					PublishParam.EDUCATION.getKey()
			};
			
			int[] buttonIds = new int[]{
					R.id.btn_sch_rolelist,
					R.id.btn_sch_professionlist,
					R.id.btn_sch_education
			};

			bar = new TagBarView(tagbar, keys, buttonIds);
			if(null != bar)
			{
				bar.setListener(this);
			}
		}
		
		return bar;
	}

	@Override
	public void onImageLoaded(String url, ElementData binder, View v)
	{
		super.onImageLoaded(url, binder, v);
	}
	
	@Override
	public boolean matchesQuery(CQueryPublishParam dataParam)
	{
		// A null param matches. Otherwise -1 means any category: an id equal to RLFW_SGRY.getX()
		// also matches, and every other id fails.
		boolean bMatch = true;
		
		if(null != dataParam)
		{
			int qty = dataParam.getCategoryId();
			if(-1 != qty
					&& PublishKind.RLFW_SGRY.getX() != qty
					)
			{
				bMatch = false;
			}
		}
		
		return bMatch;
	}

	@Override
	protected ServicesPublishBase createParamView(View layMsgList)
	{
		ServicesPublishBase bounds = null;
		
		if(null != layMsgList)
		{
			bounds = new ServicesListView(layMsgList);
			if(null != bounds)
			{
				// The casts choose the setListener overload for each interface, so this holder is
				// registered for both image loads and data events.
				bounds.setListener((ImageLoadListener)this);
				bounds.setListener((DataListener)this);
			}
		}
		
		return bounds;
	}

	@Override
	public int getPageCount()
	{
		// Returns the same kind value that matchesQuery compares category ids against.
		return PublishKind.RLFW_SGRY.getX();
	}
	

	protected MenuPart createProfessionMenu(View v)
	{
		MenuPart manager = null;
		
		View mnuProfessionList = v.findViewById(R.id.menu_professionlist);
		
		if(null != mnuProfessionList)
		{
			boolean fullZone = false;
			
			ProfessionListItem mnuList = new ProfessionListItem(mnuProfessionList, fullZone);
			mnuList.setHeader(this.getFilterBar().getTag(PublishParam.PROF_LIST.getKey()));
			mnuList.setListener(this);
			mnuList.setItemTag(PublishParam.PROF_LIST.getKey());
			// The profession list key names the header tag, the item tag and the picker, which
			// ties this menu to the filter bar's profession button.
			mnuList.loadData(getQuery());
			mnuList.applySelected();
			
			this.addPicker(PublishParam.PROF_LIST.getKey(), mnuList);
			
			manager = mnuList;
		}
		
		return manager;
	}
	
	protected MenuPart createRoleMenu(View v)
	{
		MenuPart manager = null;
		
		View mnuRoleList = v.findViewById(R.id.menu_rolelist);
		
		if(null != mnuRoleList)
		{
			boolean fullZone = false;
			
			RoleListItem mnuList = new RoleListItem(mnuRoleList, fullZone);
			// The TYPE key is used for the header tag, the item tag and the picker registration
			// alike. loadData reads the current query before applySelected runs.
			mnuList.setHeader(this.getFilterBar().getTag(PublishParam.TYPE.getKey()));
			mnuList.setListener(this);
			mnuList.setItemTag(PublishParam.TYPE.getKey());
			mnuList.loadData(getQuery());
			mnuList.applySelected();
			
			this.addPicker(PublishParam.TYPE.getKey(), mnuList);
			
			manager = mnuList;
		}
		
		return manager;
	}

	protected MenuPart createEducationMenu(View v)
	{
		MenuPart manager = null;
		
		View mnuEducationList = v.findViewById(R.id.menu_education);
		
		if(null != mnuEducationList)
		{
			boolean fullZone = false;
			
			EducationItem mnuList = new EducationItem(mnuEducationList, fullZone);
			mnuList.setHeader(this.getFilterBar().getTag(PublishParam.EDUCATION.getKey()));
			mnuList.setListener(this);
			mnuList.setItemTag(PublishParam.EDUCATION.getKey());
			mnuList.loadData(getQuery());
			mnuList.applySelected();
			
			this.addPicker(PublishParam.EDUCATION.getKey(), mnuList);
			
			manager = mnuList;
		}
		
		return manager;
	}
}
