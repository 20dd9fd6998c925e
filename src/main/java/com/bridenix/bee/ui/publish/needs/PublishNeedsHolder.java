/*
 * Card holder that shows one published need: picture, contact name, category, phone, area, content
 * and time. handleInfo casts the part to CPublishInfo, and fillViews pushes each field into its
 * view. A null info passes nulls down, so every view is blanked. The phone row is shown only when
 * accepts passes the info. The drawable the layout starts with is kept and put back whenever the
 * image is cleared.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.publish.PublishCardBase;

public class PublishNeedsHolder extends PublishCardBase{
	private final ImageView picView;
	/**
	 * Placeholder image from the inflated layout, captured before any remote load can replace it.
	 */
	private final Drawable  picDrawable;
	private final TextView  categoryView;
	private final TextView  contactsView;
	private final TextView  contentView;
	private final TextView  phoneView;
	private final TextView  areaView;
	private final TextView  timesView;
	private final View	 	phoneLayout;
	
	public PublishNeedsHolder(View itemView) {
		super(itemView);
		
		this.picView = (ImageView)itemView.findViewById(R.id.publish_item_pic);
		this.picDrawable = (picView != null) ? picView.getDrawable() : null;
		this.categoryView = (TextView)itemView.findViewById(R.id.publish_item_category);
		this.contactsView = (TextView)itemView.findViewById(R.id.publish_item_contacts);
		this.contentView = (TextView)itemView.findViewById(R.id.publish_item_content);
		this.phoneLayout = itemView.findViewById(R.id.list_item_phone);
		this.phoneView = (TextView)itemView.findViewById(R.id.publish_item_phone);
		this.areaView = (TextView)itemView.findViewById(R.id.publish_item_area);
		this.timesView = (TextView)itemView.findViewById(R.id.publish_item_times);
	}
	
	static public final PublishNeedsHolder create(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout root's XML layout params are not applied at
		// inflation.
		View itemView  = inflater.inflate(R.layout.publish_propties_needs, null);	
		return new PublishNeedsHolder(itemView);
	}
	
	/**
	 * The cast throws ClassCastException for any part that is not a CPublishInfo.
	 */
	@Override
	public boolean handleInfo(PublishPart part) {
		return bindInfo((CPublishInfo)part);
	}

	public boolean bindInfo(CPublishInfo info){
		fillViews(info);
		return true;
	}
	
	public void fillViews(CPublishInfo info){
		String picUrl = (info != null) ? info.getPicUrl() : null;
		loadPic(picUrl);
		
		String name = (info != null) ? info.getName() : null;
		setContacts(name);
		
		String category = (info != null) ? info.getCategory() : null;
		setCategory(category);
		
		// A null info passes accepts, so the phone row is shown but left empty.
		if(accepts(info)){
			setViewVisible(phoneLayout,true);
			String phone = (info != null) ? info.getPhone() : null;
			setPhone(phone);
		}else{
			setViewVisible(phoneLayout,false);
			setPhone((String) null);
		}

		
		CLocationArea area = (info!= null)? info.getArea(): null;
		setArea(area);
		
		String content = (info != null)? info.getContent() : null;
		setContent(content);
		
		// A missing value becomes 0, which setTimes renders as the current time.
		Long times = (info != null)? info.getSecond(): null;
		setTimes((times != null)? times.longValue(): 0);
	}
	
	/**
	 * Puts back the layout's original drawable instead of leaving the view empty.
	 */
	@Override
	protected void clearImage(ImageView view) {
		assert(view != null);
		view.setImageDrawable(picDrawable);
	}
	
	@Override
	public boolean accepts(CPublishParam param){
		boolean rt = true;
		if(param!=null){
			int categoryId = param.getCategoryId();
			if(-1 != categoryId && PublishKind.EXTERN_NEEDS.getX() != categoryId){
				rt = false;
			}
		}
		return rt;
	}
	
	public final void loadPic(String url){
		// A layout without the picture view skips loading.
		if(picView!=null) loadRemoteImage(picView, url);
	}
	
	public final void setContacts(String contacts){
		// An empty name falls back to the unknown-name resource; the category gets no such
		// fallback in this holder.
		contacts = PublishFormatter.nameOrDefault(contacts, getContext2());
		setText(contactsView, contacts);
	}
	
	public final void setCategory(String category){
		setText(categoryView, category);
	}
	
	public final void setPhone(String phone){
		setText(phoneView, phone);
	}
	
	public final void setArea(CLocationArea area){
		String sArea = null;
		if(area!=null){
			String province = area.getProvince();
			String city = area.getCity();
			// Province and city are joined with a space; a null area sets null text.
			sArea = AreaFormatter.join(province, city, " ");
		}
		setText(areaView, sArea);
	}
	
	public final void setContent(String content){
		setText(contentView, content);
	}

	public final void setTimes(long times){
		// times is a count of elapsed seconds taken away from now, so 90 shows the date-time of 90
		// seconds ago.
		String stimes = PublishFormatter.formatDateTime(System.currentTimeMillis() - times * 1000);
		setText(timesView,stimes);
	}
}
