/*
 * Click handler that sends the OK action to its controller with no source element; the controller
 * consumes it while OK is enabled.
 */
package com.bridenix.bee.ui.menu2;

import android.view.View;

class OkClickListener implements View.OnClickListener
{
    final MenuBaseController controller;

    OkClickListener(MenuBaseController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.onImageLoaded("com.bridenix.bee.action.OK", null, view);
    }
}
