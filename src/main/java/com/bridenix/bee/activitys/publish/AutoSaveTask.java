/*
 * Saves the editor's draft and reposts itself on the editor's handler every 60000 ms until the
 * editor is finishing or destroyed.
 */
package com.bridenix.bee.activitys.publish;

class AutoSaveTask implements Runnable {
    final CPublishEditorActivity caller;

    AutoSaveTask(final CPublishEditorActivity _caller) {
        caller = _caller;
    }

    @Override
    public void run() {
        if (caller.isFinishing() || caller.isDestroyed())
            return;
        caller.saveDraft();
        caller.handler.postDelayed(this, 60000);
    }
}
