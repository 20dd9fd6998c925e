/*
 * Holds the views of one favorites group header row: a caption text and a checkable expand button
 * whose label shows the group's item count. bind casts incoming data to ElementListApi and fills
 * both views. The Checkable methods delegate to the expand button, so the header's expanded state
 * is held by that button.
 */
package com.bridenix.bee.ui.publish.favorites;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.bind.PartBinder;

public class FavoritesGroupViewHolder implements Checkable, PartBinder {
    final View captionView;
    final TextView captionText;
    final CheckedTextView expandButton;

    public FavoritesGroupViewHolder(View pageView) {
        captionView = pageView;
        captionText = (TextView)pageView.findViewById(R.id.group_txt_caption);
        expandButton = (CheckedTextView)pageView.findViewById(R.id.group_btn_expand);
    }

    /**
     * Null data counts as 0 items, so a missing group shows "0" on the button.
     */
    private int sizeOf(ElementListApi data) {
        return (null == data || !(data instanceof ElementListApi)) ? 0 :
            data.size();
    }

    public boolean bindGroup(ElementListApi data) {
        if(null != captionText) {
            // A null group sets null text, which clears the caption.
            String caption = (null != data) ? data.getName() : null;
            captionText.setText(caption);
        }
        if(null != expandButton) {
            int size = sizeOf(data);
            expandButton.setText(String.valueOf(size));
        }
        // Reports success even when either view is absent from the layout.
        return true;
    }

    @Override
    public boolean bind(ElementData data) {
        // Non-null data that is not an ElementListApi throws ClassCastException; null passes the
        // cast and binds as an empty group.
        return bindGroup((ElementListApi)data);
    }

    @Override
    public View getView() {
        return captionView;
    }

    @Override
    public boolean isChecked() {
        // Without an expand button the group reads as unchecked.
        return (expandButton != null) ? expandButton.isChecked() : false;
    }

    @Override
    public void setChecked(boolean checked) {
        if(null != expandButton) {
            expandButton.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        if(null != expandButton) {
            expandButton.toggle();
        }
    }
}
