/*
 * Base for cards that show one publish entry, with helpers that set text, toggle visibility and
 * fill image views. Images come either from a local file the file cache reports as present, or
 * through PublishUtils.loadIcon. A deferred loadIcon result is routed back through an
 * ImageLoadCallback to loadImage or clearImage.
 */
package com.bridenix.bee.ui.publish;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.data.cache.FileCache;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishUtils;
import com.bridenix.bee.data.users.UserManager;

public abstract class PublishCardBase extends PublishViewBase {

	public PublishCardBase(View container) {
		super(container);
	}
	
	/**
	 * Returns false when no user manager exists; otherwise it returns whatever isOwner reports for
	 * this info.
	 */
	protected final boolean isFavorite(CPublishInfo info) {
		UserManager um = AppManagers.getUserManager();
		return (null != um) && um.isOwner(info);
	}
	
	protected void setViewVisible(View view, boolean visible) {
		if(null != view) {
			// GONE rather than INVISIBLE, so a hidden view takes no layout space.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	protected void clearImage(ImageView iv) {
		assert(null != iv);
		iv.setImageDrawable(null);
	}
	
	protected void setImage(ImageView iv, Drawable db) {
	    assert(iv != null);
		iv.setImageDrawable(db);
	}

    protected void loadImage(ImageView iv, final String url) {
        assert (null != iv);

        final Context context = iv.getContext();

        // A null path, or a file the cache does not report, ends in clearImage, so an earlier
        // picture is not left in the view.
        if((null != url) && FileCache.fileExists(url)) {
            Resources res = context.getResources();
            BitmapDrawable db = new BitmapDrawable(res, url);
            if (null != db) {
                // Bounds match the bitmap's intrinsic size; a 120x80 file gives bounds from 0,0 to
                // 120,80.
                db.setBounds(0, 0, db.getIntrinsicWidth(), db.getIntrinsicHeight());
                setImage(iv, db);
                return;
            }
        }

        clearImage(iv);
    }
    
    protected void setText(TextView tv, String text) {
        assert(null != tv);
		if(null != tv) {
			tv.setText(text);
		}
    }
	
    protected void loadRemoteImage(final ImageView iv, String url) {
        assert (null != iv);

        if (null != url) {
            // If the icon is not ready now, the callback later loads or clears this same view once
            // the cache reports back.
            Drawable db = PublishUtils.loadIcon(iv.getContext(), url, new ImageLoadCallback(this, iv));
            if (null != db) {
                db.setBounds(0, 0, db.getIntrinsicWidth(), db.getIntrinsicHeight());
                setImage(iv, db);
                return;
            }
        }

        clearImage(iv);
    }

    public abstract boolean accepts(CPublishParam param);
}
