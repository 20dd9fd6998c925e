/*
 * Alert dialog whose message view serves as an editable text field: it shows a hint, reads the
 * message back from the view, and opens the soft keyboard when created.
 */
package com.bridenix.bee.ui.dlg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bridenix.bee.R;

public class TextEditDialog extends AlertDialog {
	public TextEditDialog(Context context) {
		this(context, R.layout.dlg_text_edit);
	}

	public TextEditDialog(Context context, int layoutRes) {
		super(context, layoutRes);
	}

	@Override
	protected void bindViews(View v) {
		super.bindViews(v);
	}
	
	/**
	 * Unlike setTextIfPresent, a null string is still set, which clears the view.
	 */
	protected void setTextOrSkip(TextView textView, CharSequence string) {
		if(null != textView) {
			textView.setText(string);
		}
	}
	
	private CharSequence hint = null;
	public void setHintText(CharSequence text) {
		hint = text;
	}
	
	protected void showToast(int textId) {
		Toast.makeText(getContext(), textId, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void applyViewContent() {
		super.applyViewContent();
		
		applyHint(hint);
	}

	@Override
	public CharSequence getMessage() {
		// The typed text from the view wins; before the view is bound, the value passed to
		// setMessage is returned.
		CharSequence msg = getViewText();
		return (null != msg) ? msg : super.getMessage();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// let the window take focus and show the soft input
		Window w = getWindow();
		// Clearing these flags lets the dialog window take input focus so the keyboard can appear.
		w.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	
}
