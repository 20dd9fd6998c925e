/*
 * Carries a crop view's state across save and restore in a Parcel. writeToParcel writes the
 * superclass state and then every field in a fixed order, and the Parcel constructor reads them
 * back in that same order, so the two methods must change together. Booleans travel as the ints 1
 * or 0, enums as Serializable values and the bitmap as a Parcelable.
 */
package com.bridenix.bee.ui.widget;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class CropSavedState extends View.BaseSavedState {
    /**
     * Android's Parcelable contract requires a static field named CREATOR; the framework looks it
     * up to rebuild saved state from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    int aspectX;
    int aspectY;
    Bitmap bitmap;
    float cropX;
    float cropY;
    CropShape cropShape;
    int degreesRotated;
    ShowMode frameMode;
    boolean fixAspectRatio;
    ShowMode guideMode;
    boolean flipped;
    float maxScale;
    float minScale;
    int outputHeight;
    int outputWidth;
    int rotateCount;
    int sampleSize;
    float scale;
    boolean showGuides;
    float zoom;

    CropSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or moved
     * in one method must be mirrored in the other, or every value after it is read from the wrong
     * slot.
     */
    CropSavedState(Parcel parcel) {
        super(parcel);
        boolean flagSet = true;
        this.bitmap = (Bitmap)parcel.readParcelable(Bitmap.class.getClassLoader());
        this.cropShape = (CropShape)parcel.readSerializable();
        this.outputWidth = parcel.readInt();
        this.outputHeight = parcel.readInt();
        this.sampleSize = parcel.readInt();
        this.guideMode = (ShowMode)parcel.readSerializable();
        this.frameMode = (ShowMode)parcel.readSerializable();
        boolean fixAspectRatioValue;
        // Booleans are stored as ints, and any nonzero value reads as true, matching the 1 or 0
        // written below.
        if(parcel.readInt() != 0) {
            fixAspectRatioValue = true;
        } else {
            fixAspectRatioValue = false;
        }

        this.fixAspectRatio = fixAspectRatioValue;
        boolean showGuidesValue;
        if(parcel.readInt() != 0) {
            showGuidesValue = true;
        } else {
            showGuidesValue = false;
        }

        this.showGuides = showGuidesValue;
        this.aspectX = parcel.readInt();
        this.aspectY = parcel.readInt();
        this.scale = parcel.readFloat();
        this.minScale = parcel.readFloat();
        this.maxScale = parcel.readFloat();
        this.cropX = parcel.readFloat();
        this.cropY = parcel.readFloat();
        boolean flippedValue;
        if(parcel.readInt() != 0) {
            // flagSet is true here, so this reads the same way as the other flags.
            flippedValue = flagSet;
        } else {
            flippedValue = false;
        }

        this.flipped = flippedValue;
        this.degreesRotated = parcel.readInt();
        this.rotateCount = parcel.readInt();
        this.zoom = parcel.readFloat();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int showGuidesFlag = 0;
        // The superclass state goes first because BaseSavedState(Parcel) consumes it before the
        // fields of this class are read.
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.bitmap, flags);
        parcel.writeSerializable(this.cropShape);
        parcel.writeInt(this.outputWidth);
        parcel.writeInt(this.outputHeight);
        parcel.writeInt(this.sampleSize);
        parcel.writeSerializable(this.guideMode);
        parcel.writeSerializable(this.frameMode);
        int fixAspectRatioFlag;
        if(this.fixAspectRatio) {
            fixAspectRatioFlag = 1;
        } else {
            fixAspectRatioFlag = 0;
        }

        parcel.writeInt(fixAspectRatioFlag);
        if(this.showGuides) {
            showGuidesFlag = 1;
        }

        parcel.writeInt(showGuidesFlag);
        parcel.writeInt(this.aspectX);
        parcel.writeInt(this.aspectY);
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.minScale);
        parcel.writeFloat(this.maxScale);
        parcel.writeFloat(this.cropX);
        parcel.writeFloat(this.cropY);
        parcel.writeInt(this.flipped?1:0);
        parcel.writeInt(this.degreesRotated);
        parcel.writeInt(this.rotateCount);
        parcel.writeFloat(this.zoom);
    }
}
