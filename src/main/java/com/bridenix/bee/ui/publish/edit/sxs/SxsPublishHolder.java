/*
 * Binds one published record into a card inflated from a fixed layout. The constructor looks up
 * each sub-view once, and fillFields reads every field from a CPublishInfo and routes it to its
 * own setter. Each setter formats its value through PublishTextFormatter before writing it. Every
 * sub-view is optional: a setter whose view is absent returns at once, so a layout without some of
 * the views still binds. handleInfo is the entry point for a record, and accepts limits the card
 * to the RLFW_SXS kind or to queries that name no kind.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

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

public class SxsPublishHolder extends PublishCardBase {
    
    /**
     * Image view for the record's picture, or null when the layout has no such view.
     */
    private final ImageView picView;
    /**
     * Drawable the layout gave the picture view at inflation. It is kept so clearImage can put it
     * back after a remote image has replaced it.
     */
    private final Drawable picDrawable;
    private final TextView educationText;
    private final TextView categoryRoleText;
    private final TextView sexAgeText;
    private final TextView professionText;
    private final TextView schoolText;
    private final TextView priceText;
    private final TextView businessScopeText;
    private final TextView detailText;
    private final TextView areaText;

    /**
     * Creates and attaches a new view-holder.
     * @param parentView the view to hold.
     */
    public SxsPublishHolder(final View parentView) {
        super(parentView);
        
        picView = (ImageView)parentView.findViewById(R.id.publish_item_pic);
        // This must be read here, before setPic runs. Read later, it would capture a loaded remote
        // image instead of the layout's default.
        picDrawable = (picView != null) ? picView.getDrawable() : null;
        educationText = (TextView)parentView.findViewById(R.id.publish_item_name_education);
        categoryRoleText = (TextView)parentView.findViewById(R.id.publish_item_category_rolelist);
        sexAgeText = (TextView)parentView.findViewById(R.id.publish_item_sex_age);
        professionText = (TextView)parentView.findViewById(R.id.publish_item_professionname);
        schoolText = (TextView)parentView.findViewById(R.id.publish_item_schoolname);
        priceText = (TextView)parentView.findViewById(R.id.publish_item_price);
        businessScopeText = (TextView)parentView.findViewById(R.id.publish_item_businessscope);
        detailText = (TextView)parentView.findViewById(R.id.publish_item_detail);
        areaText = (TextView)parentView.findViewById(R.id.publish_item_area);
    }

    /**
     * Shows the region's name, or hands null to setText when no region is given.
     */
    public final void setArea(CLocationArea region) {
        final TextView view = areaText;
        if(view == null) return;
        
        final String text = (region != null) ? region.getName() : null;
        setText(view, text);
    }

    public final void setPic(String url) {
        if(picView == null) return;
        loadRemoteImage(picView, url);
    }

    /**
     * The formatted name and the education string are joined by PublishTextFormatter.joinPipeAll
     * into a single line of text.
     */
    public final void setEducation(String name, String education) {
        final TextView view = educationText;
        if(view == null) return;
        
        final String text0 = PublishTextFormatter.joinPipeAll(PublishTextFormatter.formatName(getContext2(), name), education);
        setText(view, text0);
    }

    /**
     * Each field falls back to null when info is null. A null record therefore still runs through
     * every setter, so each view gets a null value instead of being left untouched.
     */
    public void fillFields(CPublishInfo info) {
        setPic((info != null) ? info.getPicUrl() : null);
        setEducation((info != null) ? info.getName() : null, (info != null) ? info.getEducation() : null);
        setCategoryRole((info != null) ? info.getCategory() : null, (info != null) ? info.getRoleList() : null);
        setSexAge((info != null) ? info.getUserSex() : null, (info != null) ? info.getUserAge() : null);
        setPrice((info != null) ? info.getPriceLow() : null, (info != null) ? info.getPriceUnit() : null);
        setProfession((info != null) ? info.getProfName() : null);
        setSchool((info != null) ? info.getSchoolName() : null);
        setBusinessScope((info != null) ? info.getBusScope() : null);
        setDetail((info != null) ? info.getDetailInfo() : null);
        setArea((info != null) ? info.getArea() : null);
    }

    public final void setProfession(String useProfession) {
        final TextView view = professionText;
        if(view == null) return;
        
        setText(view, useProfession);
    }

    /**
     * The role list is first run through formatPipe and then joined after the category, so both
     * end up in the one text view.
     */
    public final void setCategoryRole(String category, String category_role) {
        final TextView view = categoryRoleText;
        if(view == null) return;
        
        final String category_role_X = PublishTextFormatter.formatPipe(getContext2(), category_role);
        final String text0 = PublishTextFormatter.joinPipeAll(category, category_role_X);
        setText(view, text0);
    }

    /**
     * Sex and age are combined by formatAge into one string for a single view.
     */
    public final void setSexAge(String sex, String age) {
        final TextView view = sexAgeText;
        if(view == null) return;
        
        final String text0 = PublishTextFormatter.formatAge(getContext2(), sex, age);
        setText(view, text0);
    }

    public final void setBusinessScope(String businessScope) {
        final TextView view = businessScopeText;
        if(view == null) return;
        
        setText(view, businessScope);
    }

    /**
     * The low price and its unit are formatted together by formatExperienceScope before display.
     */
    public final void setPrice(String priceLow, String priceUnit) {
        final TextView view = priceText;
        if(view == null) return;
        
        final String text0 = PublishTextFormatter.formatExperienceScope(getContext2(), priceLow, priceUnit);
        setText(view, text0);
    }

    public final void setDetail(String detailInfo) {
        final TextView view = detailText;
        if(view == null) return;
        
        setText(view, detailInfo);
    }

    public final void setSchool(String school) {
        final TextView view = schoolText;
        if(view == null) return;
        
        setText(view, school);
    }

    /**
     * A null parameter or a category id of -1 is treated as any kind and accepted. Otherwise only
     * the RLFW_SXS id matches: an id equal to PublishKind.RLFW_SXS.getX() returns true, and any
     * other id returns false.
     */
    @Override
    public boolean accepts(CPublishParam param) {
        if(param == null) return true;
        
        int categoryId = param.getCategoryId();
        if(-1 == categoryId || PublishKind.RLFW_SXS.getX() == categoryId) return true;
        
        return false;
    }

    /**
     * Always returns true; binding never rejects a record, even a null one.
     */
    public boolean bindInfo(CPublishInfo info) {
        fillFields(info);
        return true;
    }

    /**
     * The cast is unchecked, so a PublishPart that is not a CPublishInfo throws ClassCastException
     * here.
     */
    @Override
    public boolean handleInfo(PublishPart part) {
        PublishPart info = part;
        return bindInfo((CPublishInfo)info);
    }

    /**
     * Resets an image slot to the drawable captured in the constructor, so the view shows the
     * layout's default and not a stale image.
     */
    @Override
    protected void clearImage(ImageView view) {
        assert(view != null);
        
        // ReUse the Default image of current Layout
        view.setImageDrawable(picDrawable);
    }

    /**
     * The layout is inflated with no parent, so the root view's layout parameters are not applied
     * until it is attached somewhere.
     */
    public static final SxsPublishHolder create(final Context context) {
        final int layoutId = R.layout.publish_propties_services_sxs;
        final View inflatedView = LayoutInflater.from(context).inflate(layoutId, null);
        return new SxsPublishHolder(inflatedView);
    }
}
