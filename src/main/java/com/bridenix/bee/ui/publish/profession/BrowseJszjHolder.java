/*
 * Browse screen for RLFW_JSZJ entries, built on PublishQueryHolder. After the base constructor
 * runs, two filter menus are built: level and profession list. Each menu takes its header from the
 * filter bar under the same parameter key, loads the current query, marks its selection and is
 * registered as a picker under that key. Results are listed through a JszjListHolder that reports
 * data and image loads back to this holder.
 */
package com.bridenix.bee.ui.publish.profession;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.menu.MenuPart;
import com.bridenix.bee.ui.publish.item.LevelItem;
import com.bridenix.bee.ui.publish.item.ProfessionListItem;
import com.bridenix.bee.ui.publish.query.PublishQueryHolder;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;
import com.bridenix.bee.ui.publish.query.TagBarView;

public class BrowseJszjHolder extends PublishQueryHolder
{
  public BrowseJszjHolder(View rootView)
  {
    super(rootView);
    
    // The menus are built only after super(rootView) because they read getFilterBar() and
    // getQuery() from the base class.
    createLevelMenu(rootView);
    createProfListMenu(rootView);
  }
  
  public static final BrowseJszjHolder create(Context context)
  {
    View view = LayoutInflater.from(context).inflate(R.layout.publish_brower_list_jszj, null);
    BrowseJszjHolder holder = new BrowseJszjHolder(view);
    
    return holder;
  }
  
  @Override
  protected TagBarView createFilterBar(View rootView)
  {
    TagBarView tagView = null;
    
    View barView = rootView.findViewById(R.id.layout_search_bar);
    // Without a layout_search_bar view, no tag bar is built and null is returned.
    if (barView != null) {
      // The tags and res arrays are parallel: index 0 pairs the level key with btn_sch_level, and
      // index 1 pairs the profession list key with btn_sch_professionlist.
      String[] tags = { PublishParam.LEVEL.getKey(), PublishParam.PROF_LIST.getKey() };
      int[] res = { R.id.btn_sch_level, R.id.btn_sch_professionlist };
      tagView = new TagBarView(barView, tags, res);
      if (tagView != null) {
        tagView.setListener(this);
      }
      
    }
    
    return tagView;
  }
  
  @Override
  public boolean matchesQuery(CQueryPublishParam query)
  {
    // A null query matches; otherwise a category id of -1 or one equal to RLFW_JSZJ.getX()
    // matches, and every other id is rejected.
    if (query != null) {
      int categoryId = query.getCategoryId();
      boolean matches = -1 == categoryId;
      if (!matches) {
        matches = PublishKind.RLFW_JSZJ.getX() == categoryId;
      }
      return matches;
    }
    
    return true;
  }
  
  @Override
  protected ServicesPublishBase createParamView(View list)
  {
    if (list != null)
    {
      JszjListHolder holder = new JszjListHolder(list);
      if (holder != null)
      {
        // The casts pick which setListener overload runs, so this holder is registered both as
        // data listener and as image load listener.
        holder.setListener((DataListener) this);
        holder.setListener((ImageLoadListener) this);
        return holder;
      }
    }
    
    return null;
  }
  
  @Override
  public int getPageCount()
  {
    return PublishKind.RLFW_JSZJ.getX();
  }
  
  protected MenuPart createLevelMenu(View menu)
  {
    LevelItem item = null;
    View view = menu.findViewById(R.id.menu_level);
    if (view != null)
    {
      item = new LevelItem(view, false);
      item.setHeader(getFilterBar().getTag(PublishParam.LEVEL.getKey()));
      item.setListener(this);
      item.setItemTag(PublishParam.LEVEL.getKey());
      // Options are loaded from the current query before applySelected marks the chosen one, so
      // the selection reflects that query.
      item.loadData(getQuery());
      item.applySelected();
      addPicker(PublishParam.LEVEL.getKey(), item);
    }
    
    return item;
  }
  
  protected MenuPart createProfListMenu(View menu)
  {
    ProfessionListItem item = null;
    View view = menu.findViewById(R.id.menu_projectlist);
    if (view != null)
    {
      item = new ProfessionListItem(view, false);
      item.setHeader(getFilterBar().getTag(PublishParam.PROF_LIST.getKey()));
      item.setListener(this);
      item.setItemTag(PublishParam.PROF_LIST.getKey());
      // Same steps as the level menu, keyed by the profession list parameter and bound to the
      // menu_projectlist view.
      item.loadData(getQuery());
      item.applySelected();
      addPicker(PublishParam.PROF_LIST.getKey(), item);
    }
    
    return item;
  }
}
