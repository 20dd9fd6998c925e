/*
 * List adapter that makes an SjsItemHolder for each row. The base createHolder hook casts the
 * element to CPublishInfo and forwards it to an overload, so subclasses can return another binder
 * while the cast stays in one place.
 */
package com.bridenix.bee.ui.publish.sjs;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class SjsItemAdapter extends BaseListAdapter {

	public SjsItemAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	/* (non-Javadoc)
	 * @see com.bridenix.bee.ui.adapter.BaseListAdapter#createHolder(android.view.View, com.bridenix.bee.data.part.ElementData)
	 */
	@Override
	protected PartBinder createHolder(View v, ElementData ed) {
		// An element that is not a CPublishInfo throws ClassCastException here.
		return createHolder(v, (CPublishInfo) ed);
	}

	/**
	 * 创建SjsItemHolder的工厂方法，在子类中可以覆盖该方法返回SjsItemHolder的子类
	 */
	protected PartBinder createHolder(View v, CPublishInfo ed) {
		return new SjsItemHolder(v);
	}

}
