/*
 * Extends the base dialog with a positive and a negative button. The setters store each button's
 * text and click listener, and the text is pushed into the layout when the dialog is created.
 * bindViews finds the two button views and attaches PositiveButtonListener and
 * NegativeButtonListener, which both route clicks into handleButtonClick. There a caller's
 * listener takes over the click; without one, the shouldDismissOnPositive or
 * shouldDismissOnNegative hook decides whether the dialog closes, so subclasses can keep it open.
 */
package com.bridenix.bee.ui.dlg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.R;

public class AlertDialog extends BaseDialog {
	protected TextView positiveButton = null;
	protected TextView negativeButton = null;
	
	protected CharSequence positiveText = null;
	protected CharSequence negativeText = null;
	
	private OnClickListener positiveListener = null;
	private OnClickListener negativeListener = null;
	
	public AlertDialog(Context context) {
		super(context, R.layout.dlg_alert);
	}

	public AlertDialog(Context context, int layoutId) {
		super(context, layoutId);
	}
	
	/**
	 * With a listener set, only the listener runs, and the dialog stays open unless the listener
	 * dismisses it. Any value of which other than the two button constants is ignored.
	 */
	protected void handleButtonClick(int which) {
		if(BUTTON_POSITIVE == which) {
			if(null != positiveListener) {
				positiveListener.onClick(this, which);
			} else {
				if(shouldDismissOnPositive()) {
					dismiss();
				}
			}
		} else if (BUTTON_NEGATIVE == which) {
			if(null != negativeListener) {
				negativeListener.onClick(this, which);
			} else {
				if(shouldDismissOnNegative()) {
					dismiss();
				}
			}
		}
	}
	
	public final void setPositiveButton(int textId, OnClickListener listener) {
		setPositiveButton(getContext().getText(textId), listener);
	}

	@Override
	protected void bindViews(View v) {
		super.bindViews(v);
		if(null != v) {
			positiveButton = (TextView)v.findViewById(R.id.dlg_positiveButton);
			if(null != positiveButton) {
				// Listeners are attached only to buttons the layout marks clickable, so a
				// non-clickable button never reaches handleButtonClick.
				if(positiveButton.isClickable()) {
					positiveButton.setOnClickListener(new PositiveButtonListener(this));
				}
			}
			
			negativeButton = (TextView)v.findViewById(R.id.dlg_negativeButton);
			if(null != negativeButton){
				if(negativeButton.isClickable()) {
					negativeButton.setOnClickListener(new NegativeButtonListener(this));
				}
			}
		}
	}

	public void setPositiveButton(CharSequence charSequence, OnClickListener listener) {
		positiveText = charSequence;
		positiveListener = listener;
	}
	
	/**
	 * Has no effect before bindViews has found the button, that is, before the dialog is created.
	 */
	public void setPositiveEnabled(boolean b) {
		if(null != positiveButton) {
			positiveButton.setEnabled(b);
		}
	}
	
	/**
	 * Consulted only when no positive listener is set; returning false leaves the dialog open.
	 */
	protected boolean shouldDismissOnPositive() {
		return true;
	}

	public final void setNegativeButton(int textId, OnClickListener listener) {
		setNegativeButton(getContext().getText(textId), listener);
	}
	
	public void setNegativeButton(CharSequence charSequence, OnClickListener listener) {
		negativeText = charSequence;
		negativeListener = listener;
	}
	
	protected boolean shouldDismissOnNegative() {
		return true;
	}
	
	@Override
	protected void applyViewContent() {
		super.applyViewContent();
		
		// apply the button texts
		setTextIfPresent(positiveButton, positiveText);
		setTextIfPresent(negativeButton, negativeText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
