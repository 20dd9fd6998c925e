/*
 * Card showing the properties of an RLFW_JLRY entry, built on PublishCardBase. The constructor
 * looks up the text views and the picture view and keeps the picture's initial drawable, so
 * clearImage can restore it. fillFields routes each CPublishInfo value, or null when the info is
 * null, to a setter. Each setter formats its value with PublishTextFormatter where needed and
 * writes it only when the target view exists.
 */
package com.bridenix.bee.ui.publish.services;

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
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ServicesJlryHolder extends PublishCardBase {

	private final TextView educationView;
	private final TextView roleListView;
	private final TextView professionView;
	private final TextView sexAgeView;
	private final TextView priceView;
	private final TextView businessScopeView;
	private final TextView detailView;
	private final TextView areaView;
	private final ImageView picView;
	private final Drawable picDrawable;

	public ServicesJlryHolder(View view) {
		super(view);

		picView = (ImageView) view.findViewById(R.id.publish_item_pic);
		// The drawable the layout starts with is captured before any remote image replaces it, and
		// clearImage reuses it as the fallback.
		picDrawable = (picView != null) ? picView.getDrawable() : null;
		educationView = (TextView) view.findViewById(R.id.publish_item_contacts_education_experience);
		roleListView = (TextView) view.findViewById(R.id.publish_item_category_rolelist);
		professionView = (TextView) view.findViewById(R.id.publish_item_professionlist);
		sexAgeView = (TextView) view.findViewById(R.id.publish_item_sex_age);
		priceView = (TextView) view.findViewById(R.id.publish_item_price);
		businessScopeView = (TextView) view.findViewById(R.id.publish_item_businessscope);
		detailView = (TextView) view.findViewById(R.id.publish_item_detail);
		areaView = (TextView) view.findViewById(R.id.publish_item_area);
	}

	public static final ServicesJlryHolder create(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.publish_propties_services_jlry, null);
		ServicesJlryHolder holder = new ServicesJlryHolder(view);
		return holder;
	}

	@Override
	protected void clearImage(ImageView imgView) {
		// The view must be non-null; it is reset to the captured initial drawable, which is null
		// when the layout had no pic view.
		assert imgView != null;
		imgView.setImageDrawable(picDrawable);
	}

	public final void setArea(CLocationArea area) {
		if (areaView != null) {
			String text = null;
			if (area != null) {
				// A null area leaves the text null, and that null is still passed to setText.
				text = area.getName();
			}
			setText(areaView, text);
		}
	}

	public final void setPic(String content) {
		if (picView != null) {
			loadRemoteImage(picView, content);
		}
	}

	public final void setRoleList(String roleList, String knownLabel) {
		if (roleListView != null) {
			// The second argument goes through formatPipe before joinCommaAll puts it after
			// roleList; fillFields passes the category as roleList and the info's role list as
			// knownLabel.
			String text = PublishTextFormatter.joinCommaAll(roleList, PublishTextFormatter.formatPipe(getContext(), knownLabel));
			setText(roleListView, text);
		}
	}

	public final void setEducationExperience(String education, String knownLabel, String experience) {
		if (educationView != null) {
			// Only the first argument goes through formatName and the third through
			// formatExperience, while the middle one is joined as is; fillFields passes the
			// display name, education and experience in that order.
			String eduText = PublishTextFormatter.formatName(getContext(), education);
			String text = PublishTextFormatter.joinCommaAll(eduText, knownLabel, PublishTextFormatter.formatExperience(getContext(), experience));
			setText(educationView, text);
		}
	}

	@Override
	public boolean accepts(CPublishParam param) {
		int categoryId;
		if (param != null) {
			categoryId = param.getCategoryId();
			// A null param is accepted; otherwise only a category id of -1 or the value of
			// RLFW_JLRY.getX() matches, so a param carrying the RLFW_JSZJ id fails whenever the
			// two getX() values differ.
			boolean matches = (-1 == categoryId);
			if (!matches) {
				matches = (PublishKind.RLFW_JLRY.getX() == categoryId);
			}
			return matches;
		}
		return true;
	}

	@Override
	public boolean handleInfo(PublishPart part) {
		return bindInfo((CPublishInfo) part);
	}

	public final void setProfession(String content) {
		if (professionView != null) {
			String text = PublishTextFormatter.joinPipe(content);
			setText(professionView, text);
		}
	}

	public final void setSexAge(String genderRequired, String ageRequired) {
		if (sexAgeView != null) {
			String text = PublishTextFormatter.formatAge(getContext(), genderRequired, ageRequired);
			setText(sexAgeView, text);
		}
	}

	public boolean bindInfo(CPublishInfo info) {
		// Returns true whatever the info, null included.
		fillFields(info);

		return true;
	}

	public void fillFields(CPublishInfo info) {
		setPic((info != null) ? info.getPicUrl() : null);
		setEducationExperience((info != null) ? info.getDisplayName() : null, (info != null) ? info.getEducation() : null, (info != null) ? info.getExperience() : null);

		setRoleList((info != null) ? info.getCategory() : null, (info != null) ? info.getRoleList() : null);

		setProfession((info != null) ? info.getProfList() : null);

		setSexAge((info != null) ? info.getUserSex() : null, (info != null) ? info.getUserAge() : null);
		// Only the low price is shown, formatted with its unit by formatExperienceScope.
		setPrice((info != null) ? info.getPriceLow() : null, (info != null) ? info.getPriceUnit() : null);

		setBusinessScope((info != null) ? info.getBusScope() : null);
		setDetail((info != null) ? info.getDetailInfo() : null);

		setArea((info != null) ? info.getArea() : null);
	}

	public final void setBusinessScope(String content) {
		if (businessScopeView != null) {
			setText(businessScopeView, content);
		}
	}

	public final void setPrice(String price, String priceUnit) {
		if (priceView != null) {
			String text = PublishTextFormatter.formatExperienceScope(getContext(), price, priceUnit);
			setText(priceView, text);
		}
	}

	/**
	 * Shown unformatted, like the business scope, unlike the joined fields above.
	 */
	public final void setDetail(String content) {
		if (detailView != null) {
			setText(detailView, content);
		}
	}
}
