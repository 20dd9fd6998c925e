/*
 * View holder for one listing card. It looks up its parts once, and bindFields pushes each field
 * of a CPublishInfo through ItemTextFormatter into those parts. Every setter skips a view the
 * layout lacks, and a null info clears each field instead of failing. The drawable found in the
 * picture view at construction is kept as the placeholder that clearImage puts back.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.publish.PublishCardBase;

public class PropertiesItemViewHolder extends PublishCardBase {

	/**
	 * Placeholder image taken from the inflated layout before any remote image is loaded; it is
	 * null when the layout has no picture view.
	 */
	private final Drawable drawable;
	private final ImageView pictureView;
	private final TextView categoryView;
	private final TextView contactsView;
	private final TextView detailView;
	private final TextView additionView;
	private final TextView additionDogView;
	private final TextView areaView;
	private final TextView phoneView;
	
	/**
	 * Inflates with no parent, so the caller must attach the returned view.
	 */
	public static final PropertiesItemViewHolder create(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.publish_propties_services_yjs, null);
		return new PropertiesItemViewHolder(view);
	}
	
	public PropertiesItemViewHolder(View view) {
		super(view);
		pictureView = (ImageView)view.findViewById(R.id.publish_item_pic);
		// Runs right after pictureView is found and before any load, so it captures the layout's
		// own image.
		drawable = (pictureView != null) ? pictureView.getDrawable() : null;
		contactsView = (TextView)view.findViewById(R.id.publish_item_contacts);
		categoryView = (TextView)view.findViewById(R.id.publish_item_category);
		detailView = (TextView)view.findViewById(R.id.publish_item_detail);
		additionView = (TextView)view.findViewById(R.id.publish_item_addition);
		additionDogView = (TextView)view.findViewById(R.id.publish_item_addition_dog);
		areaView = (TextView)view.findViewById(R.id.publish_item_area);
		phoneView = (TextView)view.findViewById(R.id.publish_item_phone);
	}
	
	public final void setArea(CLocationArea area) {
		if (areaView != null) {
			String text = (area != null) ? area.getName() : null;
			setText(areaView, text);
		}
	}
	
	public final void setPicture(String path) {
		if (pictureView != null) {
			loadRemoteImage(pictureView, path);
		}
	}
	
	/**
	 * The name falls back to a resource string and the experience text is never null, so the view
	 * always shows both parts. For example, (null,"2") gives the fallback name, " | ", then "2"
	 * with the suffix.
	 */
	public final void setContacts(String text, String experiences) {
		if (contactsView != null) {
			text = ItemTextFormatter.nameOrDefault(text, contactsView.getContext());
			experiences = ItemTextFormatter.formatExperience(experiences);
			text = ItemTextFormatter.joinValues(text, experiences);
			setText(contactsView, text);
		}
	}
	
	/**
	 * Comma-separated additions become " | "-separated and are appended to the category, so
	 * ("A","x,y") gives "A | x | y".
	 */
	public final void setCategory(String category, String additions) {
		if (categoryView != null) {
			additions = ItemTextFormatter.formatAddition(additions);
			String text = ItemTextFormatter.joinValues(category, additions);
			setText(categoryView, text);
		}
	}
	
	public final void setDetail(String text) {
		if (detailView != null) {
			setText(detailView, text);
		}
	}
	
	public final void setAddition(String[] additions) {
		if (additionView != null) {
			String text = ItemTextFormatter.joinArray(additions);
			setText(additionView, text);
		}
	}

	public final void setAdditionDog(String text) {
		if (additionDogView != null) {
			// Hidden when the text is null or empty, so an empty badge takes no space.
			additionDogView.setVisibility((text != null && text.length() > 0) ? View.VISIBLE : View.GONE);
			setText(additionDogView, text);
		}
	}
	
	public final void setPhone(String phone) {
		if (phoneView != null) {
			setText(phoneView, phone);
		}
	}
	
	@Override
	public boolean accepts(CPublishParam param) {
		if (param != null) {
			int category = param.getCategoryId();
			if (!(-1 == category || PublishKind.QYFW_QYZZ.getX() == category)) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	protected void clearImage(ImageView image) {
		assert(image != null);
		image.setImageDrawable(this.drawable);
	}

	public boolean bind(CPublishInfo info) {
		bindFields(info);
		return true;
	}

	/**
	 * A null info sets every field to null text or image, which clears a reused card.
	 */
	public void bindFields(CPublishInfo info) {
		setPicture(info != null ? info.getPicUrl() : null);
		setContacts(info != null ? info.getContacts() : null, info != null ? info.getExperience() : null);
		setCategory(info != null ? info.getCategory(): null, info != null ? info.getRoleList(): null);
		setDetail(info != null ? info.getDetailInfo() : null);
		setAddition(info != null ? info.getAddiInfos() : null);
		setAdditionDog(info != null ? info.getAddiDog() : null);
		setArea(info != null ? info.getArea() : null);
		setPhone(info != null ? info.getPhone() : null);
	}

	@Override
	public boolean handleInfo(PublishPart info) {
		return bind((CPublishInfo)info);
	}
}
