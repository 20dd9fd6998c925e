/*
 * Holds one case item (an id, title, body text and a photo collection) and carries it across
 * Android parcels. create takes ids from a static counter, while the parcel and XML paths build
 * items through the constructor with an explicit id. The photo helpers walk the collection in
 * iteration order and return at the first match. writeToParcel and readFromParcel must use the
 * same field order: id, title, content, photos.
 */
package com.bridenix.bee.data.caseinfo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.photo.EmptyPhoto;

public class CCaseInfo implements Parcelable, ElementData {
	public static final Creator<CCaseInfo> CREATOR = new CaseInfoCreator();
	/**
	 * Shared by every instance and reset to 100 when the process starts; each create call takes
	 * the current value and then increments it, giving 100, 101, 102.
	 */
	private static int nextId = 100;
	private int caseId = -1;
	private String title = null;
	private String content = null;
	/**
	 * Final, so setPhotos copies items into this collection instead of replacing it.
	 */
	private final EmptyPhoto photos = new EmptyPhoto();

	public static CCaseInfo create() {
		CCaseInfo instance = new CCaseInfo(nextId);
		nextId++;
		return instance;
	}
	
	protected CCaseInfo(int elementId) {
		this.caseId = elementId;
	}

	public String getType() {
		return "com.bridenix.bee.element.type.publish.CASE_ITEM";
	}

	public int getElementId() {
		return caseId;
	}

	public String getPicUrl() {
		return null;
	}

	public String getName() {
		return title;
	}

	public String getContent() {
		return content;
	}
	
	public void setTitle(String value) {
		this.title = value;
	}
	
	public void setContent(String value) {
		this.content = value;
	}

	public EmptyPhoto getPhotos() {
		return photos;
	}

	/**
	 * Returns the first photo whose element id matches, or null when none does; the cast requires
	 * the matching entry to be a CCasePhoto.
	 */
	public CCasePhoto findPhoto(int photoId) {
		for (CPhoto photo : (Iterable<CPhoto>) getPhotos()) {
			if (photo.getElementId() == photoId) {
				return (CCasePhoto)photo;
			}
		}
		
		return null;
	}
	
	public void setPhotos(EmptyPhoto items) {
		// The identity check matters: passing this same collection would clear it before addAll
		// and leave it empty. A null argument just empties it.
		if (photos != items) {
			photos.clear();
			if (items != null) {
				photos.addAll(items);
			}
		}
	}

	public CCasePhoto addNewPhoto() {
		CCasePhoto photo = CCasePhoto.create();
		// Drops at most one empty-picture photo before the new slot is appended.
		removeFailedPhoto();
		photos.add(photo);
		return photo;
	}
	
	public CCasePhoto addPhoto(CCasePhoto photo) {
		photos.add(photo);
		return photo;
	}
	
	public boolean removePhoto(CCasePhoto photo) {
		return photos.remove(photo);
	}
	
	public boolean removeFailedPhoto() {
		for (CPhoto photo : (Iterable<CPhoto>) getPhotos()) {
			if (photo.isPicEmpty()) {
				// Returns right after removing, so the loop never advances its iterator past the
				// change.
				return photos.remove(photo);
			}
		}
		
		return false;
	}
	
	public boolean hasLocalPhoto(final Context context) {
		for (CPhoto photo : (Iterable<CPhoto>) getPhotos()) {
			if (photo.isAvailable(context)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Stops at the first photo whose two-argument isAvailable returns true; for CCasePhoto that
	 * call may start an upload, so later photos are not tried in this call.
	 */
	public boolean hasPendingPhoto(final Context context, DataListener listener) {
		for (CPhoto photo : (Iterable<CPhoto>) getPhotos()) {
			if (photo.isAvailable(context, listener)) {
				return true;
			}
		}
		return false;
	}
	
	public String toString() {
		return new StringBuilder("[").append(caseId).append("]").append(title).toString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.caseId);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeList(this.photos);
	}
	
	public void readFromParcel(Parcel input) {
		caseId = input.readInt();
		title = input.readString();
		content = input.readString();
		// Reads into the existing collection, using the class loader of the EmptyPhoto class.
		input.readList( photos, photos.getClass().getClassLoader() );
	}
}
