/*
 * Click handler that passes a tap on the cancel button to its controller as the cancel action,
 * with no source element.
 */
package com.bridenix.bee.ui.menu2;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final MenuBaseController controller;

    CancelClickListener(MenuBaseController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.onImageLoaded("com.bridenix.bee.action.CANCEL", null, view);
    }
}
