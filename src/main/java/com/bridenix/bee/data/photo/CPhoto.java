package com.bridenix.bee.data.photo;

import android.content.Context;
import android.os.Parcel;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.part.CElement;
import com.bridenix.bee.data.part.PhotoElement;

/**
 * Base implementation of a photo data object.
 */
public abstract class CPhoto extends CElement
	implements PhotoElement {
	
	/**
	 * Travels in the parcel after the base CElement fields.
	 */
	private String photoPath     = null;

	public CPhoto() {
		super();
	}
	
	@Override
	public void setElementId(int id) {
		super.setElementId(id);
	}
	
	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.CElement#getType()
	 */
	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.PHOTO";
	}
	
	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.CElement#readFromParcel(android.os.Parcel)
	 */
	@Override
	public void readFromParcel(Parcel in) {
		// Must read after super, matching writeToParcel, which appends photoPath last.
		super.readFromParcel(in);
		photoPath = in.readString();
	}
	
	public boolean isAvailable(Context context) {
		return false;
	}
	
	public boolean isAvailable(Context context, DataListener callback) {
		return false;
	}

	/**
	 * {@inheritDoc PhotoElement#hasPhotoPath()}
	 */
	@Override
	public boolean hasPhotoPath() {
		// An empty string counts as no path, same as null.
		return (photoPath != null) && (photoPath.length() != 0);
	}

	
	/**
	 * {@inheritDoc PhotoElement#setPhotoPath(java.lang.String)}
	 */
	@Override
	public void setPhotoPath(String path) {
		this.photoPath = path;
	}

	
	/**
	 * {@inheritDoc PhotoElement#getPhotoPath()}
	 */
	@Override
	public String getPhotoPath() {
		return photoPath;
	}
	
	/**
	 * Checks whether this photo has no picture url.
	 * @return  <tt>TRUE</tt> if the picture url is null or empty.
	 */
	public boolean isPicEmpty() {
		final String url = getPicUrl();
		// Checks the picture url, not photoPath; the two are separate fields.
		return (url == null) || (url.length() == 0);
	}
	
	/**
	 * {@inheritDoc CElement#toString()}
	 * For photo, the string format is slightly different:
	 * <pre>
	 *      <b>[ElementID]Url</b>
	 * </pre>
	 */
	@Override
	public String toString() {
		// Shows the picture url where CElement shows the name, e.g. "[7]" followed by the url.
		return "[" + getElementId() + "]" + getPicUrl();
	}
	
	/**
	 * {@inheritDoc CElement#writeToParcel(android.os.Parcel, int)}
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Base fields first, then photoPath; readFromParcel depends on this order.
		super.writeToParcel(out, flags);
		out.writeString(photoPath);
	}
}
