package com.bridenix.bee.data.part;

import com.bridenix.bee.data.DataMarker;

/**
 * Methods for a common photo data interface.
 */
public interface PhotoElement extends DataMarker {
	
	/**
	 * CPhoto reports false for both a null and an empty path.
	 */
	boolean hasPhotoPath();
	void setPhotoPath(final String path);
	String getPhotoPath();
}
