/*
 * Reports every click on one view to the listener through onImageLoaded. It passes a fixed name in
 * place of a path, along with the last bound element.
 */
package com.bridenix.bee.ui.bind;

import android.view.View;

import com.bridenix.bee.data.part.ElementData;

/**
 * Reports clicks on a view to the listener under a fixed name.
 */
public class NamedClickBinder extends BaseBinder
        implements View.OnClickListener {
    protected ElementData part = null;
    private final String name;

    public NamedClickBinder(String name, int viewId, View parent) {
        // Looks the view up by id within parent.
        this(name, parent.findViewById(viewId));
    }

    public NamedClickBinder(String name, View view) {
        super(view);
        this.name = name;
        assert (view != null);
        view.setOnClickListener(this);
    }

    @Override
    public boolean bind(ElementData data) {
        part = data;
        return true;
    }

    @Override
    public void onClick(View view) {
        // part is null until the first bind.
        onImageLoaded(name, part, view);
    }
}
