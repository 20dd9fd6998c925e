/*
 * Wraps a PublishPage as the favorites properties page: it registers this helper as both the
 * page's image-load listener and its data listener, forwards each intent to the page, and ignores
 * page changes.
 */
package com.bridenix.bee.ui.publish.favorites;

import android.content.Intent;
import android.view.View;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.ui.DataBoundView;
import com.bridenix.bee.ui.publish.PublishPage;

public class FavoritesPropertiesHelper extends DataBoundView {
    private final PublishPage publishHelper;

    public FavoritesPropertiesHelper(View pageView) {
        super(pageView);

        publishHelper = new PublishPage(pageView);
        if(null != publishHelper) {
            // The casts select each setListener overload, so both listener roles are registered.
            publishHelper.setListener((ImageLoadListener) this);

            publishHelper.setListener((DataListener) this);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        this.publishHelper.handleIntent(intent);
    }

    @Override
    public void onPageChanged(int curPosition) {
    }
}
