/*
 * List binder for a publish panel's categories; each ListView row is built by a
 * PublishSublistAdapter with the sublist layout.
 */
package com.bridenix.bee.ui.publishcategory;

import android.widget.ListView;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.bind.ListBinder;

public class PublishCategoryListController extends ListBinder
{
    public PublishCategoryListController(ListView list) {
        super(list, new PublishSublistAdapter(
                list.getContext(), R.layout.publish_category_sublist));
    }
}
