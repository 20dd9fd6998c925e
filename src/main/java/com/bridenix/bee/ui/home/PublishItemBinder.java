/*
 * Fills one row of the publish list with a name label and a status label for a published entry.
 * PublishListAdapter creates one binder per row view. bind casts the data to CPublishInfo, sets
 * both labels and reports true.
 */
package com.bridenix.bee.ui.home;

import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.bind.PartBinder;

class PublishItemBinder implements PartBinder {
	final View view;
	final TextView nameView;
	final TextView valueView;

	public PublishItemBinder(View view) {
		this.view = view;
		this.nameView = (TextView) view.findViewById(R.id.label_persanol_item_name);
		this.valueView = (TextView) view.findViewById(R.id.label_persanol_item_value);
	}

	/**
	 * Shows the key name, falling back to the category.
	 */
	protected void setName(CPublishInfo part) {
		// A null part is allowed. A null key name falls back to the category; if both are null the
		// label is cleared.
		if(nameView != null) {
			String text = part != null ? part.getKeyName() : null;
			if(text == null)
				text = part != null ? part.getCategory() : null;
			nameView.setText(text);
		}
	}

	protected void setValue(CPublishInfo part) {
		if(valueView != null) {
			// The part must be non-null here. isPowerOn picks between the two string resources.
			String status = part.isPowerOn() ?
					valueView.getContext().getString(R.string.user_btn_publish_poweron) :
					valueView.getContext().getString(R.string.user_btn_publish_poweroff);
			valueView.setText(status);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.bridenix.bee.ui.bind.PartBinder#bind(com.bridenix.bee.data.part.ElementData)
	 */
	@Override
	public boolean bind(ElementData data) {
		// The list must hold only CPublishInfo items; any other type throws ClassCastException.
		return bindPublish((CPublishInfo) data);
	}
	
	public boolean bindPublish(CPublishInfo data) {
		setName(data);
		setValue(data);
		return true;
	}

	/* (non-Javadoc)
	 * @see com.bridenix.bee.ui.bind.PartBinder#getView()
	 */
	@Override
	public View getView() {
		return view;
	}


}
