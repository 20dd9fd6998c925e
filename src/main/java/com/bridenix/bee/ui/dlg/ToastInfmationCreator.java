/*
 * Rebuilds a CToastInfmation from a parcel by creating an empty instance and letting it read its
 * own text; the untyped Creator methods delegate to the typed ones.
 */
package com.bridenix.bee.ui.dlg;

import android.os.Parcel;
import android.os.Parcelable;

class ToastInfmationCreator implements Parcelable.Creator {

	public CToastInfmation[] createArray(int size) {
		return new CToastInfmation[size];
	}

	public CToastInfmation parse(Parcel source) {
		CToastInfmation m = new CToastInfmation();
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
