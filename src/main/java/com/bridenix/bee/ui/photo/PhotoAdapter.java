/*
 * An adapter whose list items are bound by PhotoHolder instances, each built from the item view's
 * photo ImageView. The inherited createHolder(View, ElementData) casts the item data to CPhoto and
 * forwards it to the typed overload, so subclasses can override the typed version.
 */
package com.bridenix.bee.ui.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

/**
 * 图片列表控件
 */
public class PhotoAdapter extends BaseListAdapter {

	public PhotoAdapter(Context context, int layoutResid) {
		super(context, layoutResid);
	}
	
	@Override
	protected PartBinder createHolder(View view, ElementData data) {
		// The cast throws ClassCastException for any item that is not a CPhoto, so this adapter
		// expects lists made only of CPhoto elements.
		return this.createHolder(view, (CPhoto)data);
	}

	/**
	 * 创建图片列表项视图
	 * @param view the item view
	 * @param data the item data
	 * @return the item view holder
	 */
	protected PartBinder createHolder(View view, CPhoto data) {
		// If the item layout has no imageview_photo view, iv is null and the holder is still
		// created with it.
		ImageView iv = (ImageView)view.findViewById(R.id.imageview_photo);
		return new PhotoHolder(iv, data);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Adds nothing to the base behaviour; the view is returned exactly as the base adapter
		// produced it.
		View view = super.getView(position, convertView, parent);
		return view;
	}
}
