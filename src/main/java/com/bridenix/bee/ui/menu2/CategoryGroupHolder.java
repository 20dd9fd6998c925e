/*
 * Binds a group header row of the expandable menu: it shows the group's name, and shows the expand
 * toggle only when the group has more than one entry. The toggle's checked state doubles as this
 * holder's Checkable state, so callers read or flip expansion through isChecked, setChecked and
 * toggle. With no toggle in the layout, the holder reads as unchecked and ignores changes.
 */
package com.bridenix.bee.ui.menu2;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.bind.PartBinder;

public class CategoryGroupHolder implements Checkable, PartBinder
{
    final View captionView;
    final TextView titleView;
    final CheckedTextView expandButton;

    public CategoryGroupHolder(View view) {
        this.captionView = view;
        this.titleView = (TextView)view.findViewById(R.id.group_txt_caption);
        // Either view may be missing from the layout; every use below checks for null.
        this.expandButton = (CheckedTextView)
                view.findViewById(R.id.group_btn_expand);
    }

    /**
     * A null group counts as 0 entries.
     */
    private int countItems(ElementListApi group) {
        int n = 0;
        if (group != null && (group instanceof ElementListApi)) {
            n = group.size();
        }
        return n;
    }

    public boolean bindGroup(ElementListApi group) {
        if (titleView != null) {
            // A null group clears the title text.
            String title = ((group != null) ? group.getName() : null);
            titleView.setText(title);
        }
        if (expandButton != null) {
            // A null group gives n = 0 and a one-entry group gives n = 1, so both lose the toggle;
            // two entries give n = 2 and show it. GONE also frees the toggle's space in the
            // layout.
            int n = countItems(group);
            // the expand toggle only makes sense for more than one entry
            expandButton.setVisibility((n > 1) ? View.VISIBLE : View.GONE);
        }
        // Reports success even when neither view is present.
        return true;
    }

    @Override
    public boolean bind(ElementData item) {
        // The item must be an ElementListApi or the cast throws.
        return bindGroup((ElementListApi)item);
    }

    @Override
    public View getView() { return captionView; }

    @Override
    public boolean isChecked() {
        return (expandButton != null) ? expandButton.isChecked() : false;
    }

    @Override
    public void setChecked(boolean checked) {
        if (expandButton != null)
            expandButton.setChecked(checked);
    }

    @Override
    public void toggle() {
        if (expandButton != null)
            expandButton.toggle();
    }
}
