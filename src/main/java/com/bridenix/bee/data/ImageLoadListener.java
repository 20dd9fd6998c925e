/*
 * Callback after an image load, given a type string, the element data and the target view.
 */
package com.bridenix.bee.data;

import android.view.View;

import com.bridenix.bee.data.part.ElementData;

public interface ImageLoadListener {

	void onImageLoaded(String type, ElementData param, View view);

}
