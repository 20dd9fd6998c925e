/*
 * Parcelable element data for a dialog: it adds a title, a message and a map of extras to the
 * toast text it inherits. readFromParcel reads the fields in the same order writeToParcel writes
 * them, with the inherited text first, and both sides must stay in step.
 */
package com.bridenix.bee.ui.dlg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class CDialogInfmation extends CToastInfmation {
	private String title = null;
	private String message = null;
	
	private final HashMap extras = new HashMap();
	
	public static final Parcelable.Creator CREATOR = new DialogInfmationCreator();

	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.ui.DAILOG_INFO";
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		
		title = in.readString();
		message = in.readString();
		Class cls = extras.getClass();
		in.readMap(extras, cls.getClassLoader());
	}

	@Override
	public int getElementId() {
		return 0;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getPicUrl() {
		return message;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		
		dest.writeString(title);
		dest.writeString(message);
		dest.writeMap(extras);
	}
}
