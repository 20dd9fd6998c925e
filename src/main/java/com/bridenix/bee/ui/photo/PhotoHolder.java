package com.bridenix.bee.ui.photo;

import android.widget.ImageView;

import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.ui.bind.ImagePartBinder;

/**
 * 图片列表控件项
 */
public class PhotoHolder extends ImagePartBinder {
	
	/**
	 * Constructor
	 * @param imageView the view
	 * @param data the data
	 */
	public PhotoHolder(ImageView imageView, CPhoto data){
		// The data argument is not kept. Only the image view reaches the superclass.
		super(imageView);
	}
}
