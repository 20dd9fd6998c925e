/*
 * Holds an hour, minute and second with no range checks, writes them to a Parcel in that order and
 * reads them back the same way. clone delegates to copy, which uses Object.clone and falls back to
 * the copy constructor, so subclasses that override copy also control clone.
 */
package com.norvelio.lib.system;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Locale;

public class CMCTime implements Parcelable, Serializable, Cloneable {

    public int hour;
    public int minute;
    public int second;

    /**
     * Its creator builds an empty time and fills it through readFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new CMCTimeCreator();

    public CMCTime(CMCTime time) {
        this(time.hour, time.minute, time.second);
    }

    public CMCTime() {
        this(0, 0, 0);
    }

    public CMCTime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    // implements Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.hour);
        parcel.writeInt(this.minute);
        parcel.writeInt(this.second);
    }

    public void readFromParcel(Parcel parcel) {
        this.hour = parcel.readInt();
        this.minute = parcel.readInt();
        this.second = parcel.readInt();
    }

    public CMCTime copy() {
        CMCTime time;

        try {
            // Object.clone keeps the runtime class, so a subclass comes back as its own type. The
            // class implements Cloneable, so this call does not normally throw.
            time = (CMCTime) super.clone();
        } catch (Exception e) {
            time = new CMCTime(this);
        }

        return time;
    }

    /**
     * Because copy is overridable, clone on a CMCDate also yields a CMCDate.
     */
    @Override
    public Object clone() {
        return copy();
    }

    public String toTimeString() {
        // Pads each field to two digits. For example, 9, 4, 0 gives "09:04:00".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", this.hour, this.minute, this.second);
    }

    @Override
    public String toString() {
        return toTimeString();
    }

}
