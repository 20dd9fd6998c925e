/*
 * On each click, reads the editor's current area and reports its name, or null when no area is
 * set, to the editor as a PublishParam.AREA change together with the clicked view.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener {

    final PublishSxsEditor editor;

    AreaClickListener(final PublishSxsEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(final View v) {
        final CLocationArea a = editor.getArea();
        final String name = (a != null) ? a.getName() : null;
        editor.onFieldChanged(PublishParam.AREA, name, v);
    }

}
