/*
 * String-keyed parameter map whose values are CharSequences, so numbers are stored as decimal text
 * and parsed back through AreaFormatter with a caller default. It can be written to a Parcel and
 * rebuilt through CDataParamCreator, and it can be rendered as XML-like tags.
 */
package com.bridenix.bee.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class CDataParam implements Parcelable {

	/**
	 * Used by the Parcelable machinery to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new CDataParamCreator();

	public CDataParam() {
		this(new HashMap());
	}

	/**
	 * The given map becomes the backing store itself, so a subclass controls the map type.
	 */
	protected CDataParam(Map map) {
		values = map;
	}

	public static final String[] splitValues(String s) {
		return AreaFormatter.split(s);
	}

	/**
	 * Each split part is parsed with a default of 0; a null split result gives null rather than an
	 * empty array.
	 */
	public static final int[] splitInts(String s) {
		String as[] = splitValues(s);
		if (as != null) {
			int ai[] = new int[as.length];
			for (int i = 0; i < ai.length; i++)
				ai[i] = AreaFormatter.parseInt(as[i], 0);

			return ai;
		} else {
			return null;
		}
	}

	public float getFloat(String s, float f) {
		return AreaFormatter.parseFloat(getString(s), f);
	}

	public long getLong(String s, long l) {
		return AreaFormatter.parseLong(getString(s), l);
	}

	/**
	 * Entries are read into the existing map, so they are added to whatever it already holds.
	 */
	public void readFromParcel(Parcel parcel) {
		parcel.readMap(values, values.getClass().getClassLoader());
	}

	public boolean putAll(CDataParam param) {
		// A null param returns false and changes nothing.
		return param != null ? putAll(param.values) : false;
	}

	/**
	 * Stored as text, so putInt("n", 5) keeps "5" and getInt("n", 0) parses it back to 5.
	 */
	public boolean putInt(String s, int i) {
		return put(s, String.valueOf(i));
	}

	public boolean put(String s, CharSequence charsequence) {
		values.put(s, charsequence);
		return true;
	}

	/**
	 * Every entry is copied with its key cast to String and its value cast to CharSequence.
	 * Because put always returns true, the result is true when the map had at least one entry and
	 * false for an empty or null map.
	 */
	public boolean putAll(Map map) {
		boolean flag = false;
		if (map != null) {
			Entry entry;
			for (Iterator iterator = map.entrySet().iterator(); iterator
					.hasNext(); flag = put((String) entry.getKey(),
					(CharSequence) entry.getValue()) ? true : flag)
				entry = (Entry) iterator.next();

		}
		return flag;
	}

	public int getInt(String s, int i) {
		return AreaFormatter.parseInt(getString(s), i);
	}

	public final String getString(String s) {
		return getStringOrDefault(s, null);
	}

	/**
	 * fvalue is used only when the key is absent or maps to null; whichever value wins is returned
	 * through toString.
	 */
	public String getStringOrDefault(String s, CharSequence fvalue) {
		CharSequence v = (CharSequence) values.get(s);
		CharSequence charsequence = v == null ? fvalue : v;
		return charsequence == null ? null : charsequence.toString();
	}

	/**
	 * Clears first, so a null param leaves this map empty.
	 */
	public void replaceWith(CDataParam param) {
		values.clear();
		putAll(param);
	}

	public boolean containsKey(String s) {
		return values.containsKey(s);
	}

	protected final Map getMap() {
		return values;
	}

	public void remove(String s) {
		values.remove(s);
	}

	/**
	 * Writes one tag per entry in the map's iteration order, which a plain HashMap does not fix;
	 * entries with null values add nothing.
	 */
	public String toXml() {
		StringBuffer buffer = new StringBuffer();
		Entry entry;
		for (Iterator iterator = values.entrySet().iterator(); iterator
				.hasNext(); TagWriter.appendTag(buffer, (String) entry.getKey(),
				(CharSequence) entry.getValue()))
			entry = (Entry) iterator.next();

		return buffer.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Only the map is written; the creator reads it back into a fresh HashMap.
		parcel.writeMap(values);
	}

	@Override
	public String toString() {
		return toXml();
	}

	private final Map values;
}
