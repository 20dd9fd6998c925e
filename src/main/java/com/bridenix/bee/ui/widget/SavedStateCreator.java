/*
 * Rebuilds CropSavedState objects from a Parcel through their Parcel constructor and creates
 * CropSavedState arrays of the requested size.
 */
package com.bridenix.bee.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new CropSavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new CropSavedState[size];
    }
}
