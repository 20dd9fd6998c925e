/*
 * Holds an element's id, subtype, name and picture url, and writes them to an Android Parcel in a
 * fixed order that readFromParcel reads back. The static CREATOR rebuilds instances through
 * ElementCreator, which makes an empty CElement and then calls readFromParcel. Equality and
 * hashing use only the id and the exact runtime class.
 */
package com.bridenix.bee.data.part;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Standard implementation for element.
 */
public class CElement implements Parcelable, ElementData {
	/**
	 * -1 marks an id that has not been set; equals and hashCode depend only on this field.
	 */
	protected int   elementId  = -1;
	/**
	 * subType has no getter or setter here; it is only carried through the parcel.
	 */
	protected int   subType    = -1;
	protected String name      = null;
	protected String picUrl    = null;
	
	public CElement() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.ElementData#getElementId()
	 */
	@Override
	public int getElementId() {
		return elementId;
	}
	
	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.ElementData#getName()
	 */
	@Override
	public String getName() {
		return name;
	}
	
	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.ElementData#getPicUrl()
	 */
	@Override
	public String getPicUrl() {
		return picUrl;
	}
	
	public void setElementId(int id) {
		this.elementId = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPicUrl(String pic) {
		this.picUrl = pic;
	}
	
	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.ElementData#getType()
	 */
	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.BASE";
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing runtime classes means a subclass instance never equals a plain CElement, even
		// with the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		
		CElement other = (CElement) obj;
		// Only the id counts: two elements with id 7 but different names are equal.
		if (this.elementId != other.elementId) {
			return false;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For id 7 this gives 31 * 1 + 7 = 38; it stays consistent with equals because both use
		// only elementId.
		result = prime * result + this.elementId;
		return result;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "[" + elementId + "]" + name;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match readFromParcel exactly (id, subType, name, picUrl); subclasses
		// write their own fields after these four.
		dest.writeInt(elementId);
		dest.writeInt(subType);
		dest.writeString(name);
		dest.writeString(picUrl);
	}
	
	/**
	 * Reading in any other order than writeToParcel shifts every value into the wrong field.
	 */
	public void readFromParcel(Parcel in) {
		elementId = in.readInt();
		subType   = in.readInt();
		name      = in.readString();
		picUrl    = in.readString();
	};
	
	/**
	 * {@link android.os.Parcelable.Creator} instance for {@link CElement}.
	 */
	public static final Parcelable.Creator CREATOR = new ElementCreator();
}
