/*
 * Handles clicks on the placeholder the editor shows when there is no picture, reporting the
 * editor's current picture as a PublishParam.PIC change, exactly as the image click does.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class PicIconClickListener implements View.OnClickListener {

    final PublishSxsEditor editor;

    PicIconClickListener(final PublishSxsEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(final View v) {
        final String pic = editor.getPicture();
        editor.onFieldChanged(PublishParam.PIC, pic, v);
    }

}
