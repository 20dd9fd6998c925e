/*
 * Base for the publish-category panels. It sets up a caption, a cancel button that emits the
 * cancel action, and a list of categories, with this panel as listener for both. Subclasses pick
 * which catalog group to show in refresh and pass it to updateItems, which binds it into the list.
 */
package com.bridenix.bee.ui.publishcategory;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.ViewHolderBase;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.bind.TextViewBinder;

public abstract class PublishCategoryBase extends ViewHolderBase
                                          implements ListenableBinder
{
    private final NamedClickBinder cancelButton;
    private final TextViewBinder captionView;
    private final PublishCategoryListController listView;

    public PublishCategoryBase(View view) {
        super(view);
        this.captionView = new TextViewBinder(
                (TextView)view.findViewById(R.id.btn_caption));
        // NamedClickBinder ties the btn_cancel view in this layout to the cancel action name.
        this.cancelButton = new NamedClickBinder(
                "com.bridenix.bee.action.CANCEL", R.id.btn_cancel, view);
        if (cancelButton != null)
            cancelButton.setListener(this);

        ListView list = (ListView)view.findViewById(
                R.id.publish_category_list);
        this.listView = new PublishCategoryListController(list);
        // Events from list rows reach this panel as their listener.
        listView.setListener(this);
    }

    public void setCaption(CharSequence text) {
        if (captionView != null)
            captionView.setText2(text);
    }

    public abstract boolean refresh();

    public boolean updateItems(Element item) {
        // Returns false when there is no list controller or its bind fails; a null item is passed
        // on to the list.
        return (listView != null && listView.bind(item));
    }

    @Override
    public boolean bind(ElementData item) {
        // The item must be an Element or the cast throws.
        return updateItems((Element)item);
    }
}
