/*
 * Fills one card view with a published record of the RLFW_SGRY kind. The constructor looks up
 * every widget once and keeps the picture view's initial drawable as a placeholder. handleInfo
 * casts the part to CPublishInfo and passes it through bindInfo to fillInfo, which calls one
 * setter per field. When the record is null, fillInfo passes null to every setter, so no old text
 * stays on the card. Each setter does nothing when its view is missing from the layout.
 */
package com.bridenix.bee.ui.publish.services3;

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

public class SgryItemHolder extends PublishCardBase {

	private final ImageView picView;
	private final TextView educationView;
	private final TextView roleListView;
	private final TextView professionView;
	private final TextView sexAgeView;
	private final TextView priceView;
    private final TextView businessScopeView;
    private final TextView detailView;
    private final TextView areaView;

	/**
	 * Drawable the inflated layout put on the picture view, or null when that view is absent;
	 * clearImage puts it back in place of a remote image.
	 */
	private final Drawable picDrawable;

	public SgryItemHolder(View v) {
		super(v);
		picView = (ImageView) v.findViewById(R.id.publish_item_pic);
		picDrawable = picView != null ? picView.getDrawable() : null;
		educationView = (TextView) v.findViewById(R.id.publish_item_contacts_education_experience);
		roleListView = (TextView) v.findViewById(R.id.publish_item_category_rolelist);
		professionView = (TextView) v.findViewById(R.id.publish_item_professionlist);
		sexAgeView = (TextView) v.findViewById(R.id.publish_item_sex_age);
		priceView = (TextView) v.findViewById(R.id.publish_item_price);
		businessScopeView = (TextView) v.findViewById(R.id.publish_item_businessscope);
		detailView = (TextView) v.findViewById(R.id.publish_item_detail);
		areaView = (TextView) v.findViewById(R.id.publish_item_area);
	}

	/**
	 * Inflates with a null parent, so the root's layout_ attributes from the XML are not turned
	 * into layout params until the view is added to a parent.
	 */
	public static final SgryItemHolder create(Context context) {
		LayoutInflater factory = LayoutInflater.from(context);
		View v = factory.inflate(R.layout.publish_propties_services_sgry, null);
		return new SgryItemHolder(v);
	}


	/**
	 * Restores the placeholder captured in the constructor rather than leaving the view empty.
	 */
	@Override
	protected void clearImage(ImageView imageView) {
		assert imageView != null;
		imageView.setImageDrawable(picDrawable);
	}

    public final void setArea(CLocationArea area) {
        if (areaView != null) {
            String text = area != null ? area.getName() : null;
            setText(areaView, text);
        }
    }

	public final void setPic(String pic) {
		if (picView != null) {
		    loadRemoteImage(picView, pic);
		}
	}

    /**
     * Formats type with formatPipe, then joins it after name with joinCommaAll; fillInfo passes
     * the record's category as name and its role list as type.
     */
    public final void setRoleList(String name, String type) {
        if (roleListView != null) {
            String rolelist = PublishTextFormatter.joinCommaAll(name, PublishTextFormatter.formatPipe(getContext2(), type));
            setText(roleListView, rolelist);
        }
    }

	/**
	 * Joins three parts with joinCommaAll: the first argument through formatName, degree
	 * unchanged, and experience through formatExperience. fillInfo passes the record's name,
	 * education and experience in that order.
	 */
	public final void setEducation(String education, String degree, String experience) {
		if (educationView != null) {
			String text = PublishTextFormatter.joinCommaAll(PublishTextFormatter.formatName(getContext2(), education), degree, PublishTextFormatter.formatExperience(getContext2(), experience));
			setText(educationView, text);
		}
	}

	/**
	 * Accepts a null parameter or a category id of -1; any other id must equal
	 * PublishKind.RLFW_SGRY.getX(), otherwise the result is false.
	 */
	@Override
	public boolean accepts(CPublishParam ps) {
		if (ps != null) {
			int x = ps.getCategoryId();
			if (-1 != x && PublishKind.RLFW_SGRY.getX() != x) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The cast throws ClassCastException for any part that is not a CPublishInfo.
	 */
	@Override
	public boolean handleInfo(PublishPart info) {
		return bindInfo((CPublishInfo) info);
	}

	/**
	 * The raw profession list is rewritten by joinPipe before display.
	 */
	public final void setProfession(String text) {
		if (professionView != null) {
		    text = PublishTextFormatter.joinPipe(text);
			setText(professionView, text);
		}
	}

	public final void setSexAge(String sex, String age) {
		if (sexAgeView != null) {
			String text = PublishTextFormatter.formatAge(getContext2(), sex, age);
			setText(sexAgeView, text);
		}
	}



	/**
	 * Always returns true, whatever the record holds.
	 */
	public boolean bindInfo(CPublishInfo info) {
		fillInfo(info);
		return true;
	}

	/**
	 * Each getter is guarded separately, so a null record sends null to all nine setters.
	 */
	public void fillInfo(CPublishInfo info) {
		setPic(info != null ? info.getPicUrl() : null);
		setEducation(info != null ? info.getName() : null, info != null ? info.getEducation() : null, info != null ? info.getExperience() : null);
		setRoleList(info != null ? info.getCategory() : null, info != null ? info.getRoleList() : null);
		setProfession(info != null ? info.getProfList() : null);
		setSexAge(info != null ? info.getUserSex() : null, info != null ? info.getUserAge() : null);
		// Only the low price and the unit are shown; formatExperienceScope combines them.
		setPrice(info != null ? info.getPriceLow() : null, info != null ? info.getPriceUnit() : null);
		setBusinessScope(info != null ? info.getBusScope() : null);
		setDetail(info != null ? info.getDetailInfo(): null);
		setArea(info != null ? info.getArea() : null);
	}


	/**
	 * Business scope and detail text are shown unformatted.
	 */
	public final void setBusinessScope(String name) {
		if (businessScopeView != null) {
			setText(businessScopeView, name);
		}
	}

	public final void setPrice(String min, String type) {
		if (priceView != null) {
			String text = PublishTextFormatter.formatExperienceScope(getContext2(), min, type);
			setText(priceView, text);
		}

	}

	public final void setDetail(String detail) {
		if (detailView != null) {
			setText(detailView, detail);
		}
	}

}
