/*
 * Wraps an optional ElementData as a checkable list entry whose locally held values take
 * precedence over the source's. Getters fall back to the source when the local value is null, and
 * return null, or -1 for the id, when there is no source.
 */
package com.bridenix.bee.ui.list;

import android.widget.Checkable;

import com.bridenix.bee.data.part.ElementCollectionApi;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementMarker;
import com.bridenix.bee.data.part.PhotoElement;

public class LabelItem implements Checkable, PhotoElement, ElementMarker {
	private final ElementData source;

	private ElementCollectionApi parent = null;
	private String key = null;
	private String subtitle = null;
	private boolean checked = false;
	private String title = null;
	private String extra = null;

	public LabelItem(ElementData source) {
		this.source = source;
		// The key starts as the source name, so getName returns it until setKey replaces it;
		// setKey(null) makes getName read the source again.
		this.key = (this.source != null ? this.source.getName() : null);
	}

	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.ui.LABEL";
	}

	@Override
	public void setPhotoPath(String photoPath) {
		// The photo path is stored in title, and hasPhotoPath treats an empty string the same as
		// null.
		this.title = photoPath;
	}

	@Override
	public int getElementId() {
		return (this.source != null) ? this.source.getElementId() : -1;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public String getName() {
		return (this.key != null) ? this.key
				: ((this.source != null) ? this.source.getName() : null);
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getPicUrl() {
		// A non-null subtitle wins; otherwise the source's picture URL is used.
		return (this.subtitle != null) ? this.subtitle
				: ((this.source != null) ? this.source.getPicUrl() : null);
	}

	@Override
	public boolean hasPhotoPath() {
		return this.title != null && !this.title.equals("");
	}

	@Override
	public String getPhotoPath() {
		return this.title;
	}

	public ElementData getSource() {
		return this.source;
	}

	@Override
	public boolean isChecked() {
		return this.checked;
	}

	public String getExtra() {
		return extra;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public void toggle() {
		this.checked = !this.checked;
	}
}
