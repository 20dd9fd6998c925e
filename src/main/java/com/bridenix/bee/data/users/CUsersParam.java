/*
 * Parameter map for user data. String puts keep only keys known to UsersParamKey, and an id of -1
 * means no id, so that entry is removed instead of stored.
 */
package com.bridenix.bee.data.users;

import android.os.Parcelable;

import com.bridenix.bee.data.CDataParam;

public class CUsersParam extends CDataParam {
	public static final Parcelable.Creator CREATOR = new UsersParamCreator();
	/**
	 * Assigns a user data from the given source
	 * @param dst the data source
	 */
	public void assignFrom(CUsersParam dst) {
		// After the copy, a -1 id taken from the source is dropped so the record reads as having
		// no id.
		super.replaceWith(dst);
		ensureValidId();
	}
	public boolean ensureValidId() {
		// The default of 0 keeps an absent id from matching; this returns true only when a -1
		// entry was removed.
		if (-1 == getInt(UsersParamKey.ID, 0)) {
			removeKey(UsersParamKey.ID);
			return true;
		} else {
			return false;
		}
	}
	@Override
	public boolean put(String key, CharSequence value) {
		// An unknown key returns false and leaves the map unchanged.
		return (UsersParamKey.containsKey(key))? (super.put(key, value)) : (false);
	}
	public final void removeKey(UsersParamKey key) {
		remove(key.getKey());
	}
	//----------------<用户信息>外部接口----------------
	public final boolean setInt(UsersParamKey key, int value) {
		// Setting ID to -1 deletes the entry, the same rule ensureValidId applies.
		if (UsersParamKey.ID == key && -1 == value) {
			removeKey(key);
			return true;
		} else {
			return super.putInt(key.getKey(), value);
		}
	}
	public final String getString(UsersParamKey key, String def) {
		return getStringOrDefault(key.getKey(), def);
	}
	public final int getInt(UsersParamKey key, int def) {
		return getInt(key.getKey(), def);
	}
	public final float getFloat(UsersParamKey key, float def) {
		return getFloat(key.getKey(), def);
	}
	public final boolean setString(UsersParamKey key, String value) {
		return super.put(key.getKey(), value);
	}
}
