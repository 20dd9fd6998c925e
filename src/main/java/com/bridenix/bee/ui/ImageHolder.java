/*
 * Page item backed by a single full-size ImageView. Text is treated as an image URI, and resource
 * ids are shown directly.
 */
package com.bridenix.bee.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageHolder extends BaseUiView {
    private final ImageView imageView;

    public ImageHolder(Context context, ImageView.ScaleType scaleType) {
        super(context);
        imageView = createImageView(context, scaleType);
    }

    /**
     * Runs from the constructor, so an override cannot rely on fields of its own subclass.
     */
    protected ImageView createImageView(Context context, ImageView.ScaleType scaleType) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(scaleType);
        return view;
    }

    @Override
    public void setText(CharSequence text) {
        if (imageView != null) {
            // The text is parsed as a URI string; null text passes a null URI.
            Uri uri = text != null ? Uri.parse(text.toString()) : null;
            imageView.setImageURI(uri);
        }
    }

    @Override
    public void setImageResourceId(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    @Override
    public View getView() {
        return imageView;
    }

}
