/*
 * Base for the app's dialogs: it inflates a layout chosen by the subclass, looks up an optional
 * title and message view in it, and fills them from values stored by the setters. onCreate runs
 * setContentView, then bindViews on the layout_dialog view, then applyViewContent. Subclasses
 * override the last two to add their own views and content, calling super first. A title or
 * message set after onCreate is only stored; these methods do not push it into the views again.
 */
package com.bridenix.bee.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.cache.ResourceUri;

public class BaseDialog extends Dialog {
	private final int layoutRes;
	
	private TextView titleView = null;
	private View messageView = null;
	
	private CharSequence title = null;
	private CharSequence message = null;
	
	public BaseDialog(Context context, int layoutRes) {
		super(context, R.style.dialog_theme);
		this.layoutRes = layoutRes;
	}

	protected void bindViews(View v) {
		if(null != v) {
			titleView = (TextView)v.findViewById(R.id.dlg_title);
			messageView = v.findViewById(R.id.dlg_message);
		}
	}

	/**
	 * A null view or null text leaves the view unchanged, so the layout's own text stays.
	 */
	protected void setTextIfPresent(TextView textView, CharSequence string) {
		if(null != textView && null != string) {
			textView.setText(string);
		}
	}
	
	/**
	 * A TextView shows the text as is. A WebView loads a ResourceUri as a URL and renders any
	 * other text as HTML. Other view types and a null message are ignored.
	 */
	protected void showMessage(CharSequence msg) {	
		if(null != messageView && null != msg) {
			if(messageView instanceof TextView) {
				((TextView)messageView).setText(msg);
			} else if(messageView instanceof WebView) {
				WebView webView = (WebView) messageView;
				if(msg instanceof ResourceUri) {
					webView.loadUrl(msg.toString());
				} else {
					webView.loadDataWithBaseURL(null, msg.toString(), "text/html", "UTF-8", null);
				}
			}
		}
	}
	
	/**
	 * the view has already inited
	 */
	protected void applyViewContent() {
		setTextIfPresent(titleView, title);
		showMessage(message);
	}
	
	
	public void setMessageResource(int msgResId) {
		setMessage(getContext().getText(msgResId));
	}
	
	protected void applyHint(CharSequence hint) {
		if(null != messageView) {
			if (messageView instanceof TextView) {
				((TextView) messageView).setHint(hint);
			}
		}
	}
	/**
	 * @return the message
	 */
	public CharSequence getMessage() {
		return message;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(CharSequence message) {
		this.message = message;
	}
	
	protected View getMessageView() {
		return messageView;
	}
	
	/**
	 * Returns the live text of a TextView message view, or null before bindViews or when the
	 * message view is not a TextView.
	 */
	protected CharSequence getViewText() {
		 return (null != messageView && messageView instanceof TextView) ? ((TextView)messageView).getText() : null;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set the content view
		setContentView(layoutRes);
		// bind the view
		bindViews(findViewById(R.id.layout_dialog));;
		//load the value
		applyViewContent();
	}
	
	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getText(titleId));
	}
	
	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
	}
}
