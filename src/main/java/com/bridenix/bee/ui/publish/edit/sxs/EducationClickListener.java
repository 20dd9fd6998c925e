/*
 * On each click, passes the editor's current education value and the clicked view back to the
 * editor as a PublishParam.EDUCATION change.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class EducationClickListener implements View.OnClickListener {

    final PublishSxsEditor editor;

    EducationClickListener(final PublishSxsEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(final View v) {
        final String s = editor.getEducation();
        editor.onFieldChanged(PublishParam.EDUCATION, s, v);
    }

}
