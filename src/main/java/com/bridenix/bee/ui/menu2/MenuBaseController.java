/*
 * Shared base for menu panels. It owns the caption, a progress indicator and optional OK and
 * cancel buttons, builds LabelList entries for subclasses, and interprets the action strings sent
 * to onImageLoaded. The checked flag selects multi-choice mode, which shows OK, or single-choice
 * mode, where each entry carries the select action. A select is rewritten as complete with the
 * item's source element. OK is swallowed while isOkEnabled holds, and everything else goes to
 * ViewHolderBase.
 */
package com.bridenix.bee.ui.menu2;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.ViewHolderBase;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.bridenix.bee.ui.bind.TextViewBinder;
import com.bridenix.bee.ui.list.LabelItem;
import com.bridenix.bee.ui.list.LabelList;

public abstract class MenuBaseController extends ViewHolderBase
        implements Checkable, DataListener, ListenableBinder
{
    /**
     * True means multi-choice mode. addEntry and refreshOkButton read it, so a change affects only
     * entries built, or button state refreshed, afterwards.
     */
    private boolean checked = false;
    private String caption = null;
    private final TextViewBinder captionView;
    private final View progressView;
    private final View cancelButton;
    private final View okButton;

    public MenuBaseController(View view, boolean checked) {
        super(view);
        this.checked = checked;
        this.captionView = new TextViewBinder(
                (TextView)view.findViewById(R.id.btn_caption));
        // The progress, cancel and OK views are optional; each use checks for null.
        this.progressView = view.findViewById(R.id.menu_progress);

        this.cancelButton = view.findViewById(R.id.btn_cancel);
        if (cancelButton != null)
            cancelButton.setOnClickListener(new CancelClickListener(this));

        this.okButton = view.findViewById(R.id.btn_ok);
        if (okButton != null)
            okButton.setOnClickListener(new OkClickListener(this));
    }

    /**
     * Runs the onAttach hook before updating the OK button's visibility.
     */
    protected void onSelect() {
        onAttach(getContext());
        refreshOkButton();
    }

    /**
     * Hook for subclasses; empty here.
     */
    protected void onAttach(Context context) {}

    @Override
    public void onStart(DataRequest request) {
        if (progressView != null)
            progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(DataRequest request, int progress) {}

    @Override
    public void onFinish(DataRequest request, int progress, DataResponse response) {
        // Hidden on finish whatever the response holds.
        if (progressView != null)
            progressView.setVisibility(View.GONE);
    }

    protected void addItem(ElementData element, LabelList panel) {
        LabelItem item = new LabelItem(element);
        addEntry(item, panel);
    }

    protected void addItems(ElementListApi group, LabelList panel) {
        if (group != null && !group.isEmpty()) {
            // Each child becomes a LabelItem wrapping it, appended in iteration order.
            for (ElementData item : (Iterable<ElementData>) group) {
                addItem(item, panel);
            }
        }
    }

    protected void addEntry(LabelItem item, LabelList panel) {
        // in single-choice mode a tap on the entry selects it directly
        if (!checked)
            item.setPhotoPath("com.bridenix.bee.action.SELECT");
        // The mode is applied before appending, so in single-choice mode every entry carries the
        // select action, the caption entry included.
        panel.appendItem(item);
    }

    protected void addCaption(LabelList panel) {
        if (caption != null && caption.length() > 0) {
            // The caption entry wraps no element and is keyed by the caption text.
            LabelItem item = new LabelItem(null);
            item.setKey(caption);
            addEntry(item, panel);
        }
    }

    public void setCaption(CharSequence text) {
        if (captionView != null)
            captionView.setText2(text);
    }

    @Override
    public void onImageLoaded(String action, ElementData source, View view) {
        if ("com.bridenix.bee.action.SELECT".equals(action)) {
            // Here source must be a LabelItem. An entry built from element E re-enters this method
            // with COMPLETE and E, which then falls through to the super call.
            LabelItem item = (LabelItem) source;
            onImageLoaded("com.bridenix.bee.action.COMPLETE", item.getSource(), view);
        } else if ("com.bridenix.bee.action.OK".equals(action) && isOkEnabled()) {
            // OK is consumed here while it is enabled
        } else {
            // Cancel, complete, any other action, and OK while disabled go to the base class.
            super.onImageLoaded(action, source, view);
        }
    }

    protected void refreshOkButton() {
        // OK is visible only in multi-choice mode.
        if (okButton != null)
            okButton.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Subclasses override this; when it returns false, the OK action goes to the base handler.
     */
    protected boolean isOkEnabled() { return true; }

    public void start() {
        onSelect();
    }

    @Override
    public boolean isChecked() { return checked; }

    @Override
    public void setChecked(boolean newChecked) { this.checked = newChecked; }

    @Override
    public void toggle() { this.checked = !checked; }
}
