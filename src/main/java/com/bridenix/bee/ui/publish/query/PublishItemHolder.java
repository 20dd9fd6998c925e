/*
 * List item holder for a publish card. The constructor looks up the picture, phone and area views.
 * handleInfo casts the item to CPublishInfo and binds the picture, phone and area in that order.
 * The picture view's starting drawable is kept as the placeholder that clearImage puts back when a
 * remote image is cleared.
 */
package com.bridenix.bee.ui.publish.query;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.publish.PublishCardBase;

public  abstract class PublishItemHolder extends PublishCardBase{
	
	/**需求和服务的item默认图片*/
	private final Drawable placeholderDrawable;
	
	/**
	 * 默认视图,需求和服务共有部分.subclass must call
	 * @param itemView 占位列表条目视图.
	 * */
	public PublishItemHolder(View itemView){
		super(itemView);
		picView=(ImageView)itemView.findViewById(R.id.publish_item_pic);
		// Must be read here, before any remote image replaces the layout's drawable. A layout
		// without the picture view gives a null placeholder.
		placeholderDrawable=picView!=null?picView.getDrawable():null;
		phoneLayout=itemView.findViewById(R.id.list_item_phone);
		phoneView=(TextView)itemView.findViewById(R.id.publish_item_phone);
		areaView=(TextView)itemView.findViewById(R.id.publish_item_area);
	}
	private final ImageView picView;
	private final View phoneLayout;
	private final TextView phoneView;
	private final TextView areaView;
	@Override
	public boolean handleInfo(PublishPart data) {
		return bindInfo((CPublishInfo)data);
	}
	
	public boolean bindInfo(CPublishInfo info) {
		bindAll(info);
		return true;
	}
	
	public void bindAll(CPublishInfo info) {
		bindPic(info);
		bindPhone(info);
		bindArea(info);
	}
	
	protected void bindPic(CPublishInfo item) {
		String url=item!=null?item.getPicUrl():null;
		if (picView!=null) {
			loadRemoteImage(picView,url);
		}
	}
	@Override
	protected void clearImage(ImageView view) {
		assert view!=null;
		view.setImageDrawable(placeholderDrawable);
	}
	
	protected void bindArea(CPublishInfo item) {
		if (areaView!=null) {
			CLocationArea area=item!=null?item.getArea():null;
			String text=area!=null?area.getName():null;
			setText(areaView, text);
		}
	}
	protected void bindPhone(CPublishInfo item) {
		// The phone row is shown only when the inherited isFavorite check passes for the item; the
		// number text is set either way.
		boolean vis=isFavorite(item);
		setViewVisible(phoneLayout, vis);
		String phone=item!=null?item.getPhone():null;
		setText(phoneView, phone);
	}
}
