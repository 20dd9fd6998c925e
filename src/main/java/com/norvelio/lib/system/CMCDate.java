/*
 * Extends CMCTime with year, month and day. When parceling it writes these after the time fields
 * and reads them back in the same order. CREATOR rebuilds instances by filling an empty date
 * through readFromParcel. Copies go through CMCTime's Object.clone path, so all six fields carry
 * over.
 */
package com.norvelio.lib.system;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class CMCDate extends CMCTime {

    public int year;
    public int month;
    public int day;

    /**
     * Parcelable reads CREATOR from the concrete class, so this field hides CMCTime's and makes
     * unparceling produce a CMCDate.
     */
    public static final Parcelable.Creator CREATOR = new CMCDateCreator();

    public CMCDate(CMCDate date) {
        this(date.year, date.month, date.day, date.hour, date.minute, date.second);
    }

    public CMCDate() {
        this(0, 0, 0, 0, 0, 0);
    }

    public CMCDate(int year, int month, int day, int hour, int minute, int second) {
        super(hour, minute, second);
        this.year = year;
        this.month = month;
        this.day = day;
    }

    // implements Parcelable

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is hour, minute, second, then year, month, day. readFromParcel must mirror it
        // exactly.
        super.writeToParcel(parcel, flags);

        parcel.writeInt(this.year);
        parcel.writeInt(this.month);
        parcel.writeInt(this.day);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);

        this.year = parcel.readInt();
        this.month = parcel.readInt();
        this.day = parcel.readInt();
    }

    /**
     * super.copy uses Object.clone, which keeps the runtime class, so the cast succeeds and all
     * six fields are copied. The copy constructor is the fallback.
     */
    public CMCDate copyDate() {
        CMCDate date;

        try {
            date = (CMCDate) super.copy();
        } catch (Exception e) {
            date = new CMCDate(this);
        }

        return date;
    }

    @Override
    public CMCTime copy() {
        return copyDate();
    }

    /**
     * No zero padding is applied. For example, year 7, month 3, day 5 gives "7-3-5".
     */
    public String toDateString() {
        return String.format(Locale.getDefault(), "%d-%d-%d", this.year, this.month, this.day);
    }

    @Override
    public String toString() {
        // Puts the date, a space and the time together, for example "7-3-5 09:04:00".
        return String.format(Locale.getDefault(), "%s %s", toDateString(), super.toString());
    }
}
