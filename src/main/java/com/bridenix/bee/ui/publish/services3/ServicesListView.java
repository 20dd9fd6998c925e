/*
 * List view wired to the layout_mainlist list and a ServicesItemAdapter that uses the services row
 * layout. The second constructor lets callers supply their own list id and adapter.
 */
package com.bridenix.bee.ui.publish.services3;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class ServicesListView extends ServicesPublishBase
{

	public ServicesListView(View v)
	{
		this(v, R.id.layout_mainlist, new ServicesItemAdapter(v.getContext(),
						R.layout.publish_list_item_services_sgry));
	}

	public ServicesListView(View v, int idListView, ServicesItemAdapter adapter)
	{
		super(v, idListView, adapter);
	}

}
