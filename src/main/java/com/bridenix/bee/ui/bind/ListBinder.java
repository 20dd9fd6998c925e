/*
 * Loads an element list into a ListView through a BaseListAdapter, and becomes the adapter's
 * listener so item events reach this binder's listener.
 */
package com.bridenix.bee.ui.bind;

import android.widget.ListView;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.adapter.BaseListAdapter;

/*
 * Binds a list of elements to a ListView through its adapter.
 */
public class ListBinder extends BaseBinder
{
    private final BaseListAdapter adapter;

    public ListBinder(ListView view, BaseListAdapter adapter)
    {
        super(view);

        this.adapter = adapter;

        view.setAdapter(this.adapter);
        // adapter must be non-null, since setListener is called on it directly.
        this.adapter.setListener(this);
    }

    public boolean bindList(ElementListApi elements)
    {
        boolean isSuccess = false;
        // Success is whatever loadData returns; a null adapter gives false.
        if (adapter != null && adapter.loadData(elements))
        {
            isSuccess = true;
        }
        return isSuccess;
    }

    // Only list elements are bound.
    @Override
    public boolean bind(ElementData element)
    {
        boolean isSuccess = false;
        // Null and non-list elements return false without touching the adapter.
        if (element != null && (element instanceof ElementListApi))
        {
            ElementListApi elements = (ElementListApi) element;
            isSuccess = bindList(elements);
        }
        return isSuccess;
    }

}
