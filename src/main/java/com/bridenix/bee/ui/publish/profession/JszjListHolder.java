/*
 * Wraps a list view as a ServicesPublishBase, by default using the layout_mainlist list and a
 * JszjListAdapter for publish_list_item_services_jszj rows built from the list view's context.
 */
package com.bridenix.bee.ui.publish.profession;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class JszjListHolder
  extends ServicesPublishBase
{
  public JszjListHolder(View listView)
  {
    this(listView, R.id.layout_mainlist, new JszjListAdapter(listView.getContext(), R.layout.publish_list_item_services_jszj));
  }
  
  public JszjListHolder(View rootView, int listId, JszjListAdapter adapter)
  {
    super(rootView, listId, adapter);
  }
}
