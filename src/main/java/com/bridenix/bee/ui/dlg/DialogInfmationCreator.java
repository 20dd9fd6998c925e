/*
 * Rebuilds a CDialogInfmation from a parcel by creating an empty instance and letting it read its
 * own fields; the untyped Creator methods delegate to the typed ones.
 */
package com.bridenix.bee.ui.dlg;

import android.os.Parcel;
import android.os.Parcelable;

class DialogInfmationCreator implements Parcelable.Creator {
	public CDialogInfmation[] createArray(int size) {
		return new CDialogInfmation[size];
	}

	public CDialogInfmation parse(Parcel source) {
		CDialogInfmation m = new CDialogInfmation();
		m.readFromParcel(source);
		return m;
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parse(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
}
