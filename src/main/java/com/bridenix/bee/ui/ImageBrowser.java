/*
 * Wraps a ViewPager as a pager of image pages. The constructor maps the ImageScaleMode to an
 * ImageView scale type once. setImages then builds one page per drawable id, and setPaths builds
 * one page per path string. Each page uses the stored scale type, and the helper is notified after
 * the pages are added.
 */
package com.bridenix.bee.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.norvelio.extend.helper.CViewPagerHelper;

/** Pager of images: drawables (the wizard) or pictures loaded from their paths (the viewer). */
public class ImageBrowser extends CViewPagerHelper {
    private final ImageView.ScaleType scaleType;

    public ImageBrowser(View view, ImageScaleMode mode) {
        super((ViewPager) view);
        // Any mode other than CROP_CENTER and NORMAL falls through to FIT_CENTER.
        switch (mode) {
            case CROP_CENTER:
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case NORMAL:
                scaleType = ImageView.ScaleType.CENTER;
                break;
            default:
                scaleType = ImageView.ScaleType.FIT_CENTER;
        }
    }

    public void setImages(int[] ids) {
        Context context = getContext2();
        // A null array adds no pages, but the helper is still notified below.
        for (int i = 0; ids != null && i < ids.length; i++) {
            ImageHolder page = new ImageHolder(context, scaleType);
            page.setImageResourceId(ids[i]);
            addPage(page);
        }
        notifyDataChanged();
    }

    public void setPaths(String[] paths) {
        Context context = getContext2();
        for (int i = 0; paths != null && i < paths.length; i++) {
            ImageDelegateView page = new ImageDelegateView(context, scaleType);
            page.setText(paths[i]);
            addPage(page);
        }
        notifyDataChanged();
    }
}
