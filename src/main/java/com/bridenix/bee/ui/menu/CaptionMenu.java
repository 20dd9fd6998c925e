/*
 * Wraps a menu view whose caption and content texts are set and read through action keys, next to
 * OK and cancel buttons; the four action strings pair by position with the four view ids handed to
 * the base class.
 */
package com.bridenix.bee.ui.menu;

import android.view.View;

import com.bridenix.bee.R;

public class CaptionMenu extends MenuPart {

	public CaptionMenu(View view) {
		this(view, new String[] {
				"com.bridenix.bee.action.CAPTION",
				"com.bridenix.bee.action.CONTENT",
				"com.bridenix.bee.action.OK",
				"com.bridenix.bee.action.CANCEL" }, new int[] { R.id.menu_catpion,
				R.id.menu_context,R.id.btn_ok, R.id.btn_cancel });
	}

	public CaptionMenu(View view, String[] actions, int[] bindIds) {
		// The orientation 4 is passed on to MenuPart, which gives it to its RotationHelper.
		super(view, 4, actions, bindIds);
	}


	public void setCaption(CharSequence caption){
		setActionText("com.bridenix.bee.action.CAPTION", caption);
	}

	public void setContent(CharSequence  content ){
		setActionText("com.bridenix.bee.action.CONTENT", content);
	}

	public CharSequence getContent(){
		// Reads back the text held for the CONTENT action, so edits made in that view are seen
		// here.
		return getActionText("com.bridenix.bee.action.CONTENT");
	}

}
