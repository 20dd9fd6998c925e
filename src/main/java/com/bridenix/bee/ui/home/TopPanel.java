/*
 * Drives the home screen's top panel: a fading popup layout, two submit buttons that animate with
 * it, and a search-bar button that toggles them. The package's click listeners route back here:
 * the toggle button calls togglePopup, a clickable popup hides itself, and the submit buttons
 * forward their actions through onImageLoaded. applyState is where visibility changes, and
 * isPopupShown decides the next toggle from the popup's visibility.
 */
package com.bridenix.bee.ui.home;

import android.view.View;
import android.widget.Checkable;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.ViewHolderBase;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.norvelio.extend.helper.animation.FadeAnimatedVisibility;
import com.norvelio.extend.helper.animation.MenuAnimatedVisibility;

public class TopPanel extends ViewHolderBase implements ListenableBinder {
	private final FadeAnimatedVisibility popup;
	private final MenuAnimatedVisibility submitPublish;
	private final MenuAnimatedVisibility submitNeed;
	private final View searchSubmit;

	/**
	 * Every child view is optional; a missing one leaves its field null and applyState skips it.
	 */
	public TopPanel(View view) {
		super(view);
		View view2 = view.findViewById(R.id.layout_popup);
		if (view2 != null) {
			popup = new FadeAnimatedVisibility(view2);
			popup.setInDuration(30L);
			popup.setOutDuration(30L);
			// The popup dismisses itself on click only when its layout is clickable.
			if (view2.isClickable())
				view2.setOnClickListener(new PopupClickListener(this));
		} else
			popup = null;
		view2 = view.findViewById(R.id.btn_sumbit_publish);
		if(view2 != null) {
			submitPublish = new MenuAnimatedVisibility(view2, 6);
			submitPublish.setInDuration(100L);
			submitPublish.setOutDuration(100L);
			view2.setOnClickListener(new SubmitPublishClickListener(this));
		} else
			submitPublish = null;
		view2 = view.findViewById(R.id.btn_sumbit_need);
		if(view2 != null) {
			submitNeed = new MenuAnimatedVisibility(view2, 5);
			submitNeed.setInDuration(100L);
			submitNeed.setOutDuration(100L);
			view2.setOnClickListener(new SubmitNeedClickListener(this));
		} else
			submitNeed = null;
		searchSubmit = view.findViewById(R.id.btn_sbar_sumbit);
		if(searchSubmit != null)
			searchSubmit.setOnClickListener(new ToggleClickListener(this));
	}

	protected void togglePopup() {
		// Without a popup view isPopupShown is false, so every toggle shows again.
		applyState(!isPopupShown());
	}

	public final void setVisible(boolean visible) {
		applyState(visible);
	}

	public boolean isAccepted(CPublishInfo data) {
		// Accepts no entry, so bind returns false.
		return false;
	}
	
	/**
	 * Shows or hides the popup and staggers the two submit buttons.
	 */
	public void applyState(boolean shown) {
		// With both buttons at durations of 100, showing brings in publish at once and need 50
		// later (100 / 2). Hiding removes need at once and publish 50 later, so the order
		// reverses.
		if (popup != null) {
			if (shown)
				popup.show(false);
			else
				popup.hide(false);
		}
		if(submitPublish != null) {
			if(shown)
				submitPublish.show(true);
			else {
				long delay = submitNeed != null ? (submitNeed.getOutDuration() / 2L) : 0L;
				submitPublish.hide(true, delay);
			}
		}
		if(submitNeed != null) {
			if(shown) {
				long delay = submitPublish != null ? (submitPublish.getInDuration() / 2L) : 0L;
				submitNeed.show(true, delay);
			} else
				submitNeed.hide(true);
		}
		// The search button's checked state follows the shown flag when it is Checkable.
		if(searchSubmit != null && searchSubmit instanceof Checkable)
			((Checkable) searchSubmit).setChecked(shown);
	}

	@Override
	public boolean bind(ElementData data) {
		// The cast requires CPublishInfo data.
		return isAccepted((CPublishInfo) data);
	}

	/**
	 * @return the popupShown
	 */
	public final boolean isPopupShown() {
		return popup != null ? popup.isVisible() : false;
	}
}
