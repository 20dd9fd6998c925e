/*
 * Binds one category row of the publish list: a title whose visibility follows the element's name,
 * a caption, and a grid of subitems. It is also the grid's listener and relays each onImageLoaded
 * event unchanged to the listener set on it, so subitem events reach the panel. bind tries all
 * three parts and reports true if any of them bound.
 */
package com.bridenix.bee.ui.publishcategory;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.bind.TextPartBinder;

public class PublishCategoryHolder implements ListenableBinder
{
    private final View view;
    private final View titleView;
    private final PartBinder captionHolder;
    private final ListenableBinder listController;

    /**
     * Null until setListener runs; any event that arrives before then is dropped.
     */
    private ImageLoadListener listener = null;
    public PublishCategoryHolder(View view) {
        this.view = view;
        this.titleView = view.findViewById(
                R.id.publish_category_item_title);

        TextView caption = (TextView)view.findViewById(
                R.id.publish_category_item_caption);
        this.captionHolder = new TextPartBinder(caption);

        GridView list = (GridView)view.findViewById(
                R.id.publish_category_item_list);
        // Each row holder creates its own adapter, so each row's grid holds its own data.
        PublishSubitemAdapter adapter = new PublishSubitemAdapter(
                view.getContext(), R.layout.publish_category_subitem);
        this.listController =
                new PublishCategoryGridController(list, adapter);
        // The grid calls back into this holder, which relays to the outer listener.
        listController.setListener(this);
    }

    @Override
    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onImageLoaded(String action, ElementData source, View view) {
        if (this.listener != null)
            this.listener.onImageLoaded(action, source, view);
    }

    protected boolean updateTitle(Element item) {
        // A layout without the title view counts as not bound.
        if (titleView == null) return false;
        String title = (item != null) ? item.getName() : null;
        // Only visibility is set here, not the text: a null element, or a null or empty name,
        // hides the title.
        if (title == null || title.length() == 0)
            titleView.setVisibility(View.GONE);
        else
            titleView.setVisibility(View.VISIBLE);
        return true;
    }

    public boolean bind(Element item) {
        boolean result = updateTitle(item);
        // Every part is bound even after an earlier one succeeds. With no title view but a caption
        // that binds, the result is still true.
        if (captionHolder != null && captionHolder.bind(item))
            result = true;
        if (listController != null && listController.bind(item))
            result = true;
        return result;
    }

    @Override
    public boolean bind(ElementData item) {
        // The item must be an Element or the cast throws.
        return bind((Element)item);
    }

    @Override
    public View getView() { return view; }
}
