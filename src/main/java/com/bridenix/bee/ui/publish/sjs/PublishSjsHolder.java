/*
 * Detail card for an RLFW_SJS listing. The constructor looks up the card's views, keeps the
 * picture view's initial drawable as the fallback image, and, when the layout has a case section,
 * creates a CaseInfoListHolder that reports to this card. handleInfo casts its part to
 * CPublishInfo and goes through bindInfo to bindFields, which pushes each info field into its
 * view; null info clears them. Every setter skips its view when the layout lacks it.
 */
package com.bridenix.bee.ui.publish.sjs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.caseinfo.CaseInfoXml;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.publish.PublishCardBase;
import com.bridenix.bee.ui.publish.caseinfo.CaseInfoListHolder;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

/**
 * 设计师
 */
public class PublishSjsHolder extends PublishCardBase {

    private final ImageView picView;
    /**
     * Captured once in the constructor from the layout's picture so clearImage can restore it; it
     * is null when the layout has no picture view or that view has no drawable.
     */
    private final Drawable defaultDrawable;
    private final TextView contactsView;
    private final TextView rolelistView;
    private final TextView priceView; 
    private final TextView businessScopeView;
    private final TextView detailView;
    private final TextView areaView;

    /**
     * Stays null when the layout has no layout_caseInfo, in which case setCaseInfo does nothing.
     */
    private CaseInfoListHolder caseInfoPresenter = null;

    public PublishSjsHolder(final View view) {
        super(view);
        
        picView = (ImageView) view.findViewById(R.id.publish_item_pic);
        defaultDrawable = (picView != null) ? picView.getDrawable() : null;
        
        contactsView = (TextView) view.findViewById(R.id.publish_item_contacts);
        rolelistView = (TextView) view.findViewById(R.id.publish_item_category_rolelist);
        priceView = (TextView) view.findViewById(R.id.publish_item_price);
        businessScopeView = (TextView) view.findViewById(R.id.publish_item_businessscope);
        detailView = (TextView) view.findViewById(R.id.publish_item_detail);        
        areaView = (TextView) view.findViewById(R.id.publish_item_area);
        
        // 案例列表.
        final View caseInfoView = view.findViewById(R.id.layout_caseInfo); 
        if (caseInfoView != null) {
            this.caseInfoPresenter = new CaseInfoListHolder(caseInfoView);
            this.caseInfoPresenter.setListener(this);
        }
    }
    
    /**
     * Inflates the SJS detail layout with no parent view and wraps it in a new card.
     */
    public static final PublishSjsHolder inflate3(final Context c) {
        final LayoutInflater inflater = LayoutInflater.from(c);
        final View mainView = inflater.inflate(R.layout.publish_propties_services_sjs, null);
        return new PublishSjsHolder(mainView);
    }

	
	/**
	 * Puts back the drawable captured at construction rather than leaving the view blank; the
	 * assert states that v must not be null.
	 */
	@Override
	protected void clearImage(ImageView v) {
		assert (v != null);
	    v.setImageDrawable(defaultDrawable);		
	}
	
    public final void setCaseInfo(final CaseInfoXml value) {
        if (this.caseInfoPresenter != null) {
            this.caseInfoPresenter.setCaseInfos(value);
        }
    }
   
    /**
     * Shows the raw area name, or passes null text when no area is given.
     */
    public final void setArea(final CLocationArea value) {
        if (areaView != null) {
            String s = null;
            if (value != null) {
                s = value.getName();
            }
            this.setText(areaView, s);
        }
    }  
    
    public final void setPic(final String value) {
        if (picView != null) {
            loadRemoteImage(picView, value);
        }
    }
 
    /**
     * Formats the role list with formatPipe and joins it after the first argument with
     * joinCommaAll; bindFields passes the category as that first argument, so the category comes
     * before the role list.
     */
    public final void setRolelist(final String topRoleName, final String value) {
        if (rolelistView != null) {
            String s = PublishTextFormatter.formatPipe(this.getContext2(), value);
              s = PublishTextFormatter.joinCommaAll(topRoleName, s);
            this.setText(rolelistView, s);
        }
    }

    /**
     * Accepts a null param, a category id of -1 or the RLFW_SJS id; any other id, including
     * RLFW_SXS, is rejected.
     */
    @Override
    public boolean accepts(final CPublishParam value) {
        boolean ret = true;
        if (value != null) {
            final int kind = value.getCategoryId();
            if ((-1 != kind) && (PublishKind.RLFW_SJS.getX() != kind)) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Casts without a type check, so param must be a CPublishInfo; null passes through and clears
     * the fields.
     */
    @Override
    public boolean handleInfo(final PublishPart param) {
        final CPublishInfo info = (CPublishInfo) param;
        return this.bindInfo(info);
    }  
    
    /**
     * Contacts are formatted with formatName, the same formatter the SXS row uses for names.
     */
    public final void setContacts(final String value) {
        if (contactsView != null) {
            final String s = PublishTextFormatter.formatName(this.getContext2(), value);
            this.setText(contactsView, s);
        }
    }

    /**
     * Low price and unit are combined into one string by formatExperienceScope.
     */
    public final void setPrice(final String priceLow, final String priceUnit) {
        if (priceView != null) {
            final String s = PublishTextFormatter.formatExperienceScope(getContext2(), priceLow, priceUnit);
            this.setText(priceView, s);
        }
    }  
    
    /**
     * Always returns true after bindFields has run.
     */
    public boolean bindInfo(final CPublishInfo info) {
        this.bindFields(info);
        return true;
    }
    
    /**
     * Every field is read null-safely, so null info sets each view from null and passes null case
     * info to the case list.
     */
    public void bindFields(final CPublishInfo info) {
        this.setPic((info != null) ? info.getPicUrl() : null);
        this.setContacts((info != null) ? info.getContacts() : null);
        this.setRolelist((info != null) ? info.getCategory() : null, (info != null) ? info.getRoleList() : null);
        this.setBusinessScope((info != null) ? info.getBusScope() : null);
        this.setPrice((info != null) ? info.getPriceLow() : null, (info != null) ? info.getPriceUnit() : null);
        this.setDetail((info != null) ? info.getDetailInfo() : null);
        this.setCaseInfo((info != null) ? info.getCaseInfo() : null);
        this.setArea((info != null) ? info.getArea() : null);
    }
    
	public final void setBusinessScope(final String value) {
		if (businessScopeView != null) {
			this.setText(businessScopeView, value);
		}
	}

    public final void setDetail(final String value) {
    	if (detailView != null) {
            this.setText(detailView, value);
    	}
    }    
}
