/*
 * Upload listener that, after the inherited success handling, takes the response's message as the
 * new picture URL and writes it to the editor's PIC field.
 */
package com.bridenix.bee.ui.publish.editor;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.webxml.MessageResult;

class PicResultCallback extends DelegatingListener {
    final AbstractPublishEditor editor;

    PicResultCallback(AbstractPublishEditor editor, DataListener next) {
        super(next);
        this.editor = editor;
    }

    @Override
    protected void onSuccess(DataRequest request, DataResponse response) {
        super.onSuccess(request, response);
        // Assumes the response is a MessageResult; another type throws ClassCastException.
        String newValue = ((MessageResult)response).getMessage();
        editor.setPictureUrl(newValue);
    }

}
