/*
 * Parcelable element data that carries one toast text, with a fixed type string and element id 0.
 */
package com.bridenix.bee.ui.dlg;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridenix.bee.data.part.ElementData;

public class CToastInfmation implements Parcelable, ElementData{
	private String text = null;
	public static final Parcelable.Creator CREATOR = new ToastInfmationCreator();

	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.ui.TOAST_INFO";
	}

	@Override
	public int getElementId() {
		return 0;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getPicUrl() {
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Must read fields in the order writeToParcel writes them; subclasses call this first and then
	 * read their own fields.
	 */
	public void readFromParcel(Parcel in){
		text = in.readString();
	}
	
	public String getText() {
		return text;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
	}
}
