/*
 * Wraps a ViewRegistry of action views and sends two kinds of event into onAction. Clicks on
 * registered views arrive by key and carry the data last given to bind. Reports from listened-to
 * parts arrive through onImageLoaded and keep their own data. The remaining methods find an
 * action's view by key and set its text, tag, visibility or enabled state, doing nothing when no
 * view matches.
 */
package com.bridenix.bee.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.norvelio.extend.helper.ClickListener;
import com.norvelio.extend.helper.ViewRegistry;

/** Bar of action views: a click sends the view's action, with the bound data, to the listener. */
public class ToolbarController extends ViewRegistry implements ClickListener, ImageLoadListener {
	private final View view;
	private ImageLoadListener listener = null;
	private ElementData data = null;

	public ToolbarController(View view) {
		this(view, null, null);
	}

	public ToolbarController(View view, String[] actions, int[] ids) {
		super(view, actions, ids);
		this.view = view;
		// Registering itself routes the clicks of every registered view to onViewClicked.
		setClickListener(this);
	}

	public void setListener(ImageLoadListener listener) {
		this.listener = listener;
	}

	public Context getContext() {
		return view.getContext();
	}

	@Override
	public void onViewClicked(ViewRegistry reg, String key, View view) {
		onAction(key, data, view);
	}

	@Override
	public void onImageLoaded(String action, ElementData data, View view) {
		onAction(action, data, view);
	}

	/** Sends an action to the listener; subclasses may handle it first. */
	public void onAction(String action, ElementData data, View view) {
		if (listener != null) {
			listener.onImageLoaded(action, data, view);
		}
	}

	public boolean bind(ElementData data) {
		// Compares by reference, so binding an equal but distinct object still reports a change.
		boolean changed = this.data != data;
		this.data = data;
		return changed;
	}

	public ElementData getData() {
		return data;
	}

	public void setText(View view, CharSequence text) {
		// Views that are not TextViews are left unchanged.
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	public void setActionText(String action, CharSequence text) {
		setText(findView(action), text);
	}

	public CharSequence getActionText(String action) {
		View view = findView(action);
		// Null when the action has no view or its view is not a TextView.
		return view instanceof TextView ? ((TextView) view).getText() : null;
	}

	public String readText(String action) {
		CharSequence text = getActionText(action);
		return text != null ? text.toString() : null;
	}

	/** Keeps a value with the action's view (its tag). */
	public void putValue(String action, String value) {
		View view = findView(action);
		if (view != null) {
			view.setTag(value);
		}
	}

	public void setActionVisibility(String action, int visibility) {
		View view = findView(action);
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	public void setEnabled(String action, boolean enabled) {
		View view = findView(action);
		if (view != null) {
			view.setEnabled(enabled);
		}
	}
}
