/*
 * Toolbar controller for tag-keyed bars that falls back to a view's tag as its text. Setting null
 * or empty text shows the tag object instead. At construction, every tag whose readText is
 * non-empty is stored through putValue.
 */
package com.bridenix.bee.ui.publish.query;

import android.view.View;

import com.bridenix.bee.ui.popup.ToolbarController;

public class TagBarView extends ToolbarController{
	public TagBarView(View bar, String[] tags, int[] viewIds){
		super(bar, tags, viewIds);
		initTags(tags);
	}
	
	@Override
	public void setText(View view, CharSequence text){
		// The view must not be null when the text is empty, since its tag is read.
		if((text == null) || (text.length() == 0)){
			// The tag must be a CharSequence or null, or this cast throws.
			text = (CharSequence)view.getTag();
		}
		super.setText(view, text);
	}
	
	protected void initTags(String[] tags){
		if(tags !=null){
			for(String tag: tags){
				String text = readText(tag);
				if((text!=null) && (text.length() > 0)){
					putValue(tag,text);
				}
			}
		}
	}
	
	public String getTag(String tag){
		View view = findView(tag);
		// Gives null when no view is registered under the tag; a tag object that is not a String
		// makes the cast throw.
		return (view != null) ? (String)view.getTag() : null;
	}
}
