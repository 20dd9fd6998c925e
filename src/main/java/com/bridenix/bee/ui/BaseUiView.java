/*
 * Gives TextImageTarget implementations empty defaults: handleIntent and onPageChanged do nothing
 * and getData returns null. The Context argument is accepted but not kept.
 */
package com.bridenix.bee.ui;

import android.content.Context;
import android.content.Intent;

abstract class BaseUiView implements TextImageTarget {
    public BaseUiView(Context context) {
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void onPageChanged(int position) {
    }
}
