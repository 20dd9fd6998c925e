/*
 * Extends the grid holder with a title view and a click view taken from the same layout. On each
 * load, the title shows the data's name and picture. The click view is shown and wired only when
 * the data is a PhotoElement with a photo path, and tapping it passes that photo path to
 * onImageLoaded. GridViewHolder.loadData then fills the grid itself.
 */
package com.bridenix.bee.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.data.element.XmlFiles;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.part.PhotoElement;

public class DrawableItemView extends GridViewHolder implements View.OnClickListener {
    private final View titleView;
    private final View clickView;

    /**
     * The view found by gridId must exist, because the parent constructor reads its context to
     * build the grid adapter.
     */
    public DrawableItemView(View view, int gridId, int layoutId, int textId, int titleId, int clickId) {
        super(view.findViewById(gridId), layoutId, textId);
        titleView = view.findViewById(titleId);
        clickView = view.findViewById(clickId);
    }

    private void applyDrawables(View view, ElementData data) {

        if (view instanceof TextView) {
            // Null data gives null text and a null URL, and the null text hides a TextView title.
            String text = data != null ? data.getName() : null;
            String drawableUrl = data != null ? data.getPicUrl() : null;
            int visibility = text == null || text.equals("") ? View.GONE : View.VISIBLE;

            TextView textView = (TextView) view;
            Drawable drawable = XmlFiles.loadDrawable(textView.getContext(), drawableUrl, null);

            textView.setText(text);
            textView.setVisibility(visibility);
            if (drawable != null) {
                final Drawable[] drawables = textView.getCompoundDrawables();

                // Only compound-drawable slots that already hold a drawable are replaced, each
                // taking over the old drawable's bounds. Empty slots stay empty, so the layout
                // decides which sides show the picture. The same Drawable object goes into every
                // filled slot.
                for (int i = 0; i < drawables.length; i++) {
                    if (drawables[i] != null) {
                        drawable.setBounds(drawables[i].getBounds());
                        drawables[i] = drawable;
                    }
                }

                textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            String drawableUrl = data != null ? data.getPicUrl() : null;
            Drawable drawable = XmlFiles.loadDrawable(imageView.getContext(), drawableUrl, null);
            if (drawable != null) {
                // Bounds come from the ImageView's current size, which is 0 by 0 if it has not
                // been laid out yet.
                drawable.setBounds(0, 0, imageView.getWidth(), imageView.getHeight());
                imageView.setImageDrawable(drawable);
            }
        }


    }

    /**
     * When a title view exists, api must also be an ElementData, because it is cast without a
     * check before binding.
     */
    @Override
    public boolean loadData(ElementListApi api) {
        if (titleView != null) {
            applyDrawables(titleView, (ElementData) api);
        }

        if (clickView != null) {
            boolean canClick = false;

            if (api instanceof PhotoElement) {
                PhotoElement ele = (PhotoElement) api;
                if (ele.hasPhotoPath()) {
                    canClick = true;
                    clickView.setTag(api);
                    clickView.setClickable(true);
                    clickView.setOnClickListener(this);
                }
            }

            // Non-photo data, or a photo without a path, hides the click view. Its earlier tag and
            // listener are not cleared.
            clickView.setVisibility(canClick ? View.VISIBLE : View.GONE);
        }

        return super.loadData(api);
    }

    @Override
    public void onClick(View view) {
        Object tag = view != null ? view.getTag() : null;
        // Acts only when the tag set in loadData is both a PhotoElement and an ElementData. The
        // clicked view itself is passed as the target view.
        if (tag != null && tag instanceof PhotoElement && tag instanceof ElementData) {
            PhotoElement photoElement = (PhotoElement) tag;
            ElementData data = (ElementData) tag;
            onImageLoaded(photoElement.getPhotoPath(), data, view);
        }
    }
}
