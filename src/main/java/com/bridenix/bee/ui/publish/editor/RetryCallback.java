/*
 * Upload listener that, after the inherited success handling, calls submit again with the same
 * action; by then PIC may hold the uploaded value, letting submit reach performAction.
 */
package com.bridenix.bee.ui.publish.editor;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;

class RetryCallback extends DelegatingListener {
    private final DataListener action;
    final AbstractPublishEditor editor;

    RetryCallback(AbstractPublishEditor editor, DataListener next, DataListener action) {
        super(next);
        this.editor = editor;
        this.action = action;
    }

    @Override
    protected void onSuccess(DataRequest request, DataResponse response) {
        super.onSuccess(request, response);
        editor.submit(action);
    }

}
