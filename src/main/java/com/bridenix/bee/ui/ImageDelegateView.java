/*
 * Page item that shows a full-size ImageView through an ImageDrawableBinder. Text and
 * image-resource calls go to the binder, and getView returns the binder's view.
 */
package com.bridenix.bee.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridenix.bee.ui.bind.ImageDrawableBinder;

public class ImageDelegateView extends BaseUiView {
    private final ImageDrawableBinder imageDelegate;

    public ImageDelegateView(Context context, ImageView.ScaleType scaleType) {
        super(context);
        ImageView imageView = createImageView(context, scaleType);
        imageDelegate = new ImageDrawableBinder(imageView);
    }

    /**
     * Called from the constructor, so an override runs before any subclass's own fields are
     * initialized.
     */
    protected ImageView createImageView(Context context, ImageView.ScaleType scaleType) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(scaleType);
        return view;
    }

    @Override
    public void setText(CharSequence text) {
        if (imageDelegate != null) {
            imageDelegate.setText(text);
        }
    }

    @Override
    public void setImageResourceId(int resId) {
        if (imageDelegate != null) {
            imageDelegate.setDrawableResource(resId);
        }
    }

    @Override
    public View getView() {
        return imageDelegate.getView();
    }

}
