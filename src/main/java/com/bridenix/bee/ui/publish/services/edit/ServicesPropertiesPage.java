/*
 * Detail card showing every field of a single services entry. The constructor finds the card's
 * views once, remembers the picture view's initial drawable as a placeholder, and builds a
 * case-info list holder when the layout has one. handleInfo and bindPublishInfo both route to
 * bindAll, which reads each field from a CPublishInfo, using null when the info is null, and hands
 * it to a bind method that formats and writes it. Combined fields such as contacts, experience and
 * scale are formatted separately and joined into one text.
 */
package com.bridenix.bee.ui.publish.services.edit;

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
import com.bridenix.bee.data.publish.PublishSubKind;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.publish.PublishCardBase;
import com.bridenix.bee.ui.publish.caseinfo.CaseInfoListHolder;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ServicesPropertiesPage extends PublishCardBase {

    private final ImageView picView;
    /**
     * Captured at construction, before any remote image loads, so clearImage can restore the
     * layout's original picture; it is null when there is no picture view.
     */
    private final Drawable picDrawable;
    private final TextView experienceScaleContactsView;
    private final TextView categoryRoleListView;
    private final TextView priceView;
    private final TextView fromAreaView;
    private final TextView detailView;
    private final TextView areaView;

    private CaseInfoListHolder caseInfoHolder = null;

    public ServicesPropertiesPage(View view) {
        super(view);
        picView = (ImageView) view.findViewById(R.id.publish_item_pic);
        picDrawable = (picView != null)? picView.getDrawable() : null;
        experienceScaleContactsView = (TextView) view.findViewById(R.id.publish_item_contacts_experience_scale);
        categoryRoleListView = (TextView) view.findViewById(R.id.publish_item_category_rolelist);
        priceView = (TextView) view.findViewById(R.id.publish_item_price);
        fromAreaView = (TextView) view.findViewById(R.id.publish_item_fromarea);
        detailView = (TextView)view.findViewById(R.id.publish_item_detail);
        View viewCaseInfo = view.findViewById(R.id.layout_caseInfo);
        if (viewCaseInfo != null) {
            // The holder reports back to this card as its listener; it stays null without a
            // layout_caseInfo view, and bindCaseInfo then does nothing.
            caseInfoHolder = new CaseInfoListHolder(viewCaseInfo);
            caseInfoHolder.setListener(this);
        }
        areaView = (TextView) view.findViewById(R.id.publish_item_area);
    }

    public static final ServicesPropertiesPage create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.publish_propties_services_sgd, null);
        return new ServicesPropertiesPage(view);
    }

    @Override
    protected void clearImage(ImageView imageView) {
        // The assert only documents the non-null precondition; with Java assertions disabled by
        // default, a null view fails at the next line instead.
        assert imageView != null;
        imageView.setImageDrawable(picDrawable);
    }

    public final void bindCaseInfo(CaseInfoXml xmlInfo) {
        if (caseInfoHolder != null) {
            caseInfoHolder.setCaseInfos(xmlInfo);
        }
    }

    public final void bindFromArea(CLocationArea area) {
        if (fromAreaView != null) {
            String strArea = PublishTextFormatter.formatArea(area);
            setText(fromAreaView, strArea);
        }
    }

    public final void bindPic(String picPath) {
        if (picView != null) {
            loadRemoteImage(picView, picPath);
        }
    }

    public final void bindCategoryRoleList(String category, String roleList) {
        if (categoryRoleListView != null) {
            // The role list is formatted by formatPipe, then joinCommaAll places it after the
            // category.
            String rolelListWithPipe = PublishTextFormatter.formatPipe(getContext2(), roleList);
            String formatted = PublishTextFormatter.joinCommaAll(category, rolelListWithPipe);
            setText(categoryRoleListView, formatted);
        }
    }

    public final void bindExperienceScaleContacts(String contacts, String experience, String scale) {
        if (experienceScaleContactsView != null) {
            // The parameter order is contacts, experience, scale, and the joined text keeps that
            // order.
            String contactsWithUnit = PublishTextFormatter.formatName(getContext2(), contacts);
            String experienceWithUnit = PublishTextFormatter.formatExperience(getContext2(), experience);
            String scaleWithUnit = PublishTextFormatter.formatPeopleCount(scale);
            String formatted = PublishTextFormatter.joinCommaAll(contactsWithUnit, experienceWithUnit, scaleWithUnit);
            setText(experienceScaleContactsView, formatted);
        }
    }

    @Override
    public boolean accepts(CPublishParam param) {
        // Same acceptance rule as the list row and the edit page: a null param or category -1
        // passes; otherwise the category must be RLFW_SGD and the type may be any code except
        // RLFW_SGD_JXG.
        boolean rs = true;
        if (param != null) {
            int nCategoryId = param.getCategoryId();
            if (-1 != nCategoryId) {
                int nTypeId = param.getTypeId();
                // only the services kind, except its RLFW_SGD_JXG group
                if (PublishKind.RLFW_SGD.getX() != nCategoryId ||
                        nTypeId == PublishSubKind.RLFW_SGD_JXG.getCode()) {
                    rs = false;
                }
            }
        }
        return rs;
    }

    @Override
    public boolean handleInfo(PublishPart publishPart) {
        // Casts to CPublishInfo; any other PublishPart type throws ClassCastException.
        return bindPublishInfo((CPublishInfo) publishPart);
    }

    public final void bindArea(CLocationArea area) {
        if (areaView != null) {
            String strArea = PublishTextFormatter.formatArea(area);
            setText(areaView, strArea);
        }
    }

    public final void bindDetail(String detail) {
        if (detailView != null) {
            setText(detailView, detail);
        }
    }

    public final void bindPrice(String minPrice, String maxPrice) {
        if (priceView != null) {
            // formatScopeText builds one range text from the two values, using the card's context.
            String formatted = PublishTextFormatter.formatScopeText(
                    getContext2(),
                    minPrice,
                    maxPrice
                   );
            setText(priceView, formatted);
        }
    }

    public boolean bindPublishInfo(CPublishInfo publishInfo) {
        bindAll(publishInfo);
        // Always reports true, whether or not the info was null.
        return true;
    }

    public void bindAll(CPublishInfo publishInfo) {
        // Each bind method skips its view when the layout lacks it, so a card with fewer fields
        // still binds without errors.
        bindPic(publishInfo != null? publishInfo.getPicUrl() : null);
        bindExperienceScaleContacts(
                publishInfo != null? publishInfo.getContacts() : null,
                publishInfo != null? publishInfo.getExperience() : null,
                publishInfo != null? publishInfo.getScale() : null);
        bindCategoryRoleList(
                publishInfo != null? publishInfo.getCategory() : null,
                publishInfo != null? publishInfo.getRoleList() : null
        );
        bindPrice(
                publishInfo != null? publishInfo.getPriceLow() : null,
                publishInfo != null? publishInfo.getPriceUnit() : null);
        bindFromArea(publishInfo != null? publishInfo.getAreaFrom() : null);
        bindDetail(publishInfo != null? publishInfo.getDetailInfo() : null);
        bindCaseInfo(publishInfo != null? publishInfo.getCaseInfo() : null);
        bindArea(publishInfo != null? publishInfo.getArea() : null);
    }
}
