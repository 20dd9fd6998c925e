package com.bridenix.bee.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.bind.PartViewBinder;

/** Shows each element's name and picture in one text view of the item layout. */
public class ResourceGridAdapter extends BaseListAdapter {
    private final int textId;

    public ResourceGridAdapter(Context context, int layoutId, int textId) {
        super(context, layoutId);
        this.textId = textId;
    }

    @Override
    protected PartBinder createHolder(View view, ElementData item) {
        View text = view.findViewById(textId);
        // The same view fills both the text and picture slots; findViewById gives null if textId
        // is not in the layout.
        return new PartViewBinder(view, text, text, null);
    }
}
