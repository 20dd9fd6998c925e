/*
 * On each click, reads the editor's current category string and hands it, with the clicked view,
 * to the editor as a PublishParam.CATEGORY_ID change.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener {

    final PublishSxsEditor editor;

    CategoryClickListener(final PublishSxsEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(final View v) {
        final String cat = editor.getCategory();
        editor.onFieldChanged(PublishParam.CATEGORY_ID, cat, v);
    }

}
