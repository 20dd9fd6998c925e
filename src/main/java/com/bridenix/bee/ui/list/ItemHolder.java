/*
 * Binds one ElementData to a row view: the name view gets the text and picture, and the picture
 * view is made clickable when the data carries a photo path. Clicks and image events go through
 * onImageLoaded to the single listener set with setListener; while that listener is null they are
 * dropped.
 */
package com.bridenix.bee.ui.list;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.element.XmlFiles;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.PhotoElement;

public class ItemHolder implements View.OnClickListener, ImageLoadListener {
	private final View root;
	private boolean hideIfEmpty = false;
	private final View primaryView;
	private final View clickView;
	protected ImageLoadListener listener = null;

	public ItemHolder(View view, int nameId, int picId) {
		this.root = view;
		this.primaryView = view.findViewById(nameId);
		this.clickView = view.findViewById(picId);
	}

	/**
	 * A TextView gets the name, hidden with GONE when the name is null or empty, and the picture
	 * as its compound drawables; an ImageView gets only the picture, sized to its current width
	 * and height. Other view types are left as they are.
	 */
	private void bindContent(View view, ElementData source) {
		Drawable drawable = null;
		if (view instanceof TextView) {
			int vis = View.GONE;
			String name = (source != null) ? source.getName() : null;
			if ((name != null) && (name.length() != 0)) {
				vis = View.VISIBLE;
			}
			final TextView text = (TextView) view;
			String picUrl = (source != null) ? source.getPicUrl() : null;
			if (picUrl != null) {
				drawable = XmlFiles.loadDrawable(text.getContext(), picUrl,
						null);
			}
			text.setText(name);
			text.setVisibility(vis);
			if (drawable != null) {
				// Put the picture in place of every existing compound drawable
				final Drawable[] orig = text.getCompoundDrawables();
				// Only sides that already have a drawable are replaced, each taking that side's
				// old bounds, so a text with no compound drawables shows no picture.
				for (int idx = 0; idx < orig.length; idx++) {
					if (orig[idx] != null) {
						Rect r = orig[idx].getBounds();
						drawable.setBounds(r);
						orig[idx] = drawable;
					}
				}
				// getCompoundDrawables returns four entries in left, top, right, bottom order,
				// matching this call.
				text.setCompoundDrawables(orig[0], orig[1], orig[2], orig[3]);
			}
		} else if (view instanceof ImageView) {
			final ImageView image = (ImageView) view;
			String picUrl = (source != null) ? source.getPicUrl() : null;
			if (picUrl != null) {
				drawable = XmlFiles.loadDrawable(image.getContext(), picUrl,
						null);
			}
			if (drawable != null) {
				drawable.setBounds(0, 0, image.getWidth(), image.getHeight());
				image.setImageDrawable(drawable);
			}
		}
	}

	public final View getRoot() {
		return this.root;
	}

	public void setListener(ImageLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onImageLoaded(String imageUri, ElementData item, View view) {
		if (this.listener != null) {
			this.listener.onImageLoaded(imageUri, item, view);
		}
	}

	public boolean bindItem(ElementData source) {
		if (this.primaryView != null) {
			bindContent(this.primaryView, source);
		}
		if (this.clickView != null) {
			boolean clickable = false;
			if (source instanceof PhotoElement
					&& ((PhotoElement) source).hasPhotoPath()) {
				// The tag is what onClick reads back to find the element.
				clickView.setTag(source);
				clickView.setClickable(clickable = true);
				clickView.setOnClickListener(this);
			}
			if (this.hideIfEmpty && this.primaryView != this.clickView) {
				clickView
						.setVisibility(clickable ? View.VISIBLE : View.GONE);
			}
		}
		// ListBinder returns true when its inner list binds and this value otherwise.
		return true;
	}

	@Override
	public void onClick(View view) {
		if (this.listener != null) {
			Object tag = (view != null) ? view.getTag() : null;
			if (tag != null && tag instanceof PhotoElement
					&& tag instanceof ElementData) {
				ElementData source = (ElementData) tag;
				PhotoElement photo = (PhotoElement) tag;
				// Clicks reuse the image-loaded path, so the listener gets the photo path, the
				// element and the clicked view.
				onImageLoaded(photo.getPhotoPath(), source, view);
			}
		}
	}
}
