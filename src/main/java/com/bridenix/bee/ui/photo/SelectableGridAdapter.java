/*
 * The auto-column grid version of the clickable image list. It holds a fallback photo path as a
 * PhotoElement. On item click the item's own non-empty path wins; if there is none, the holder's
 * path is used. The chosen path is passed to onAction with the item data and the clicked view.
 */
package com.bridenix.bee.ui.photo;

import android.view.View;
import android.widget.AdapterView;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.PhotoElement;
import com.bridenix.bee.ui.AutoColumnGridHolder;

/**
 * 可打开大图的资源网格
 */
public class SelectableGridAdapter extends AutoColumnGridHolder implements PhotoElement {
	/**
	 * The holder-level fallback path; it is null until setPhotoPath assigns it.
	 */
	private String key = null;

	public SelectableGridAdapter(View view, PhotoAdapter adapter) {
		super(view, adapter);
	}

	@Override
	public void setPhotoPath(String path) {
		this.key = path;
	}
	
	@Override
	public boolean hasPhotoPath() {
		// Returns true only for a non-null, non-empty path: null and "" both count as no path.
		return this.key != null ? this.key.length() != 0 : false;
	}
	
	@Override
	public String getPhotoPath() {
		return this.key;
	}

	@Override
	public void onItemClick(final AdapterView parent, 
			final View view, 
			final int position, 
			final long id) {
		
		// 优先使用列表项自身的图片地址
		final ElementData data = this.getItemAt(position);
		// A null item, or one that is not a PhotoElement, goes straight to the fallback check.
		if (data != null && data instanceof PhotoElement) {
			final PhotoElement photo = (PhotoElement)data;
			
			if (photo.hasPhotoPath()) {
				super.onAction(photo.getPhotoPath(), data, view);
				// Ends the click handling so that the fallback path is not also dispatched.
				return;
			}
		}
		
		// Nothing happens when both paths are missing; the item data passed with the fallback may
		// be null.
		if (this.hasPhotoPath()) {
			super.onAction(this.key, data, view);
		}

	}
}
