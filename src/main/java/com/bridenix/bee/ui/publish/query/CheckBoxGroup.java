/*
 * Groups a fixed set of checkboxes found by id under one base view, and uses each box's label text
 * as its key. setCheckedTexts checks exactly the boxes whose labels appear in a key array.
 * getCheckedTexts and hasChecked read back the labels of the boxes now checked. An id that is not
 * found leaves a null slot that every method skips.
 */
package com.bridenix.bee.ui.publish.query;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;

import com.norvelio.extend.helper.ViewHost;

import java.util.ArrayList;

public class CheckBoxGroup extends ViewHost{
	private final View[] checkViews;

	public CheckBoxGroup(View base, int[] checkBoxIds){
		super(base);
		// Slots follow the order of the id array; an id not found in base stays null.
		this.checkViews = new View[checkBoxIds.length];
		for(int i = 0;i < this.checkViews.length;i++){
			this.checkViews[i] = base.findViewById(checkBoxIds[i]);
		}
	}
	
	/**
	 * Exact, case-sensitive match; a null key or null array gives false.
	 */
	private boolean contains(String key, String[] keys){
		boolean has = false;

		if(key!=null && keys !=null){
			for(int i = 0; i < keys.length; i++){
				if(key.equals(keys[i])){
					has = true;
					break;
				}
			}
		}
		
		return has;
	}
	
	/**
	 * Only CheckBox views give text; any other view gives null and so never matches a key.
	 */
	protected String textOf(View view){
		String sText = null;
		if ((view != null) && (view instanceof CheckBox)) {
			CheckBox cb = (CheckBox) view;
			CharSequence sequence = cb.getText();
			sText = sequence.toString();
		}
		return sText;
	}
	
	protected void setViewChecked(View view, boolean checked){
		if(view instanceof Checkable){
			((Checkable)view).setChecked(checked);
		}
	}
	
	public void setCheckListener(CompoundButton.OnCheckedChangeListener listener){
		for(int i = 0;i<this.checkViews.length;i++){
			View child = this.checkViews[i];
			if(child !=null && child instanceof CompoundButton){
				((CompoundButton)child).setOnCheckedChangeListener(listener);
			}
		}
	}
	
	/**
	 * Every box is set, so a box not in keys is unchecked; a null array unchecks them all.
	 */
	public void setCheckedTexts(String[] keys){
		for(int i = 0; i < checkViews.length; i++){
			View child = checkViews[i];
			if(child != null){
				String childKey = textOf(child);
				boolean checked = contains(childKey, keys);
				setViewChecked(child,checked);
			}
		}
	}
	
	public boolean hasChecked(String key){
		boolean has = false;
		// A null or empty key is never reported as checked.
		if(key!=null && key.length() > 0){
			for(int i = 0; i < checkViews.length; i++){
				String childKey = checkedTextOf(checkViews[i]);
				if(key.equals(childKey)){
					has = true;
					break;
				}
			}
		}
		return has;
	}
	
	/**
	 * Returns null, not an empty array, when nothing is checked; empty labels are left out.
	 */
	public String[] getCheckedTexts(){
		ArrayList<String> result = new ArrayList<String>(); 
		for(int i = 0; i < checkViews.length; i++){
			String childKey = checkedTextOf(checkViews[i]);
			if((childKey != null)&&(!childKey.equals(""))){
				result.add(childKey);
			}
		}
		
		String[] temp = null;
		
		if(result.size() > 0){
			temp = new String[result.size()];
			temp = result.toArray(temp);
		}
		return temp;
	}
	
	protected String checkedTextOf(View view){
		String sText = null;
		if ((view != null) && (view instanceof CheckBox)) {
			CheckBox cb = (CheckBox) view;
			if(cb.isChecked()){
				CharSequence sequence = cb.getText();
				sText = sequence.toString();
			}
		}
		return sText;
	}

}
