/*
 * Fills a GridView from an element list through a BaseListAdapter, and registers itself as the
 * adapter's listener so events from grid items reach this binder's listener. Non-list elements are
 * rejected, and empty lists hide the grid.
 */
package com.bridenix.bee.ui.bind;

import android.view.View;
import android.widget.GridView;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.part.ElementSelectable;
import com.bridenix.bee.ui.adapter.BaseListAdapter;

/*
 * Binds a list of elements to a GridView through its adapter.
 */
public class GridBinder extends BaseBinder
{
	private final GridView gridView;
    private final BaseListAdapter adapter;
    private boolean columnsSet = false;

	public GridBinder(GridView view, BaseListAdapter adapter)
    {
		super(view);
		this.adapter = adapter;
        this.gridView = view;
        this.gridView.setAdapter(adapter);
        // adapter must be non-null here, since setListener is called on it directly.
        this.adapter.setListener(this);
	}

    public boolean bindPartList(ElementListApi elements)
    {
        boolean isSuccess = false;
        if (elements == null || elements.isEmpty())
        {
            // An empty list hides the grid.
            setVisibility(View.GONE);
            // Hiding counts as success, so null and empty lists return true.
            isSuccess = true;
        }
        else
        {
            setVisibility(View.VISIBLE);
            if ( adapter != null && adapter.loadData(elements) )
            {
                if ( !columnsSet && elements instanceof ElementSelectable )
                {
	                int count = ((ElementSelectable)elements).getCount();
                    // Example: a count of 3 gives three columns; a count of 0 or less leaves the
                    // column count to AUTO_FIT.
                    int columns = count > 0 ? count : GridView.AUTO_FIT; 
	                gridView.setNumColumns(columns);
                }
        		// The grid is redrawn only after loadData succeeded; a failed load returns false
        		// with the grid still visible.
        		adapter.notifyDataSetChanged();
        		isSuccess = true;
            }
        }
        return isSuccess;
    }
    
    @Override
    public boolean bind(ElementData element)
    {
    	boolean isSuccess = false;
        if ( element != null && (element instanceof ElementListApi ) )
        {
	    	ElementListApi elements = (ElementListApi)element;
	    	isSuccess = bindPartList(elements);
        }
        return isSuccess;
    }

}
