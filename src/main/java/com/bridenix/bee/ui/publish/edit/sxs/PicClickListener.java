/*
 * On each click of the picture image, passes the editor's current picture value and the clicked
 * view to the editor as a PublishParam.PIC change.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class PicClickListener implements View.OnClickListener {

    final PublishSxsEditor editor;

    PicClickListener(final PublishSxsEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(final View v) {
        final String pic = editor.getPicture();
        editor.onFieldChanged(PublishParam.PIC, pic, v);
    }

}
