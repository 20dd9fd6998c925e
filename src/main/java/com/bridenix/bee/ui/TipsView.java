/*
 * Fading panel with a text part and a picture part, used to show list tips. showTipsType maps a
 * small tip code to a preset message and shows the panel, or hides it. setTipsValues sets the text
 * and picture resources directly and always shows the panel. The picture part can be a TextView,
 * which gets a compound drawable, or an ImageView.
 */
package com.bridenix.bee.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.bind.CompoundDrawableBinder;
import com.bridenix.bee.ui.bind.DrawableBinder;
import com.bridenix.bee.ui.bind.ImageDrawableBinder;
import com.bridenix.bee.ui.bind.TextViewBinder;
import com.norvelio.extend.helper.animation.FadeAnimatedVisibility;

public class TipsView extends FadeAnimatedVisibility {
    private final TextViewBinder textHolder;
    private final DrawableBinder imageHolder;

    public TipsView(View view) {
        // Text and picture use the same id, so one TextView can carry both the message and a
        // compound drawable.
        this(view, R.id.tips_content, R.id.tips_content);
    }

    public TipsView(View view, int textId, int imageId) {
        this(view, view.findViewById(textId), view.findViewById(imageId));
    }

    public TipsView(View parent, View textElement, View imageElement) {
        super(parent);
        this.textHolder = createTextHolder(textElement);
        this.imageHolder = createTextOrImageHolder(imageElement);
    }

    protected TextViewBinder createTextHolder(View textElement) {
        return textElement != null && textElement instanceof TextView
                ? new TextViewBinder((TextView) textElement) : null;
    }

    /**
     * 1 shows the empty-list message and 2 the network-error message. Every other value, including
     * 0, hides the panel. The picture is left unchanged because 0 is passed for it.
     */
    public void showTipsType(int newTipsType) {
        switch (newTipsType) {
            case 1:
                setTipsValues(R.string.prompt_tips_list_null, 0);
                break;
            case 2:
                setTipsValues(R.string.prompt_tips_web_error, 0);
                break;
            default:
                hide(true);
                break;
        }
    }

    public void setTipsValues(int textRes, int imageRes) {
        // A resource id of 0 or below leaves that part as it was. The panel is shown even when
        // neither part changes.
        if (this.textHolder != null && textRes > 0) {
            this.textHolder.setTextResource(textRes);
        }
        if (this.imageHolder != null && imageRes > 0) {
            this.imageHolder.setDrawableResource(imageRes);
        }
        show(true);
    }

    /**
     * Any other view type, or null, gives no picture holder, so picture resources are then
     * ignored.
     */
    protected DrawableBinder createTextOrImageHolder(View imageElement) {
        DrawableBinder holder = null;
        if (imageElement != null) {
            if (imageElement instanceof TextView) {
                holder = new CompoundDrawableBinder((TextView) imageElement);
            } else if (imageElement instanceof ImageView) {
                holder = new ImageDrawableBinder((ImageView) imageElement);
            }
        }
        return holder;
    }
}
