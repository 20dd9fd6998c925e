/*
 * Row view for one services entry in a list. The constructor finds the row's text and image views,
 * wires the whole row to a SHOW action and the phone status area to a PHONE action, and builds a
 * case-photo panel when the layout has one; all of these report to this holder. bindPublishInfo
 * fills every part from a CPublishInfo, and both bind and handleInfo cast their argument and
 * delegate to it. Distance text is computed from the entry's coordinates through the app's
 * location manager.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.caseinfo.CaseInfoXml;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishSubKind;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;
import com.bridenix.bee.ui.publish.caseinfo.CasePhotoHolder;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ServicesListItemHolder extends PublishTextViewBase {

    private final ImageView picView;
    private final TextView contactsView;
    private final TextView experienceScaleRoleListView;
    private final TextView detailView;
    private final TextView distanceView;
    private final NamedClickBinder itemBar;
    private final NamedClickBinder phoneStatusBar;

    /**
     * Stays null when the row layout has no layout_caseInfo view, in which case bindCaseInfo does
     * nothing.
     */
    private CasePhotoHolder caseInfoPanel = null;

    public ServicesListItemHolder(View view) {
        super(view);
        picView = (ImageView) view.findViewById(R.id.publish_item_pic);
        
        contactsView = (TextView) view.findViewById(R.id.publish_item_contacts);
        experienceScaleRoleListView = (TextView) view.findViewById(R.id.publish_item_experience_scale_rolelist);
        detailView = (TextView) view.findViewById(R.id.publish_item_detail);
        distanceView = (TextView) view.findViewById(R.id.publish_item_distance);
        // Each binder is built from an action name and a view id and reports to this holder as its
        // listener.
        itemBar = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, view);
        if (itemBar != null) {
            itemBar.setListener(this);
        }
        phoneStatusBar = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, view);
        if (phoneStatusBar != null) {
            phoneStatusBar.setListener(this);
        }
        View viewCaseInfo = view.findViewById(R.id.layout_caseInfo);
        if (viewCaseInfo != null) {
            caseInfoPanel = new CasePhotoHolder(viewCaseInfo);
            caseInfoPanel.setListener(this);
        }
    }

    public static final ServicesListItemHolder create(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.publish_list_item_services_sgd, null);
        return new ServicesListItemHolder(view);
    }

    public void bindDistance(float distance) {
        String strDistance = PublishTextFormatter.formatDistance(getContext2(), distance);
        setText(distanceView, strDistance);
    }

    public void bindLocation(float latitude, float longeitude) {
        // The distance comes from the location manager's distanceFromBaidu for the given
        // coordinates. When no manager is available, the distance view keeps whatever text it
        // already had.
        LocationManager locationManager = AppManagers.getLocationManager();
        if (locationManager != null) {
            float distance = locationManager.distanceFromBaidu(latitude, longeitude);
            bindDistance(distance);
        }
    }

    public final void bindCaseInfo(CaseInfoXml xmlInfo) {
        if (caseInfoPanel != null) {
            caseInfoPanel.bindCaseInfos(xmlInfo);
        }
    }

    public final void bindPic(String picPath) {
        loadRemoteImage(picView, picPath);
    }

    public final void bindExperienceScaleRoleList(String experience, String scale, String roleList) {
        if (experienceScaleRoleListView != null) {
            // Each part is formatted on its own, then joinCommaAll combines the three results, in
            // this order, into one line.
            String experienceWithUnit = PublishTextFormatter.formatExperience(getContext2(), experience);
            String scaleWithUnit = PublishTextFormatter.formatPeopleCount(scale);
            String roleListWithPipe = PublishTextFormatter.formatPipe(getContext2(), roleList);
            String text = PublishTextFormatter.joinCommaAll(experienceWithUnit, scaleWithUnit, roleListWithPipe);
            setText(experienceScaleRoleListView, text);
        }
    }

    @Override
    public boolean accepts(CPublishParam param) {
        // Same rule as the other services pages: a null param or category -1 is accepted;
        // otherwise the category must be RLFW_SGD and the type must differ from the RLFW_SGD_JXG
        // code.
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
        // Casts the part to CPublishInfo; any other PublishPart type throws ClassCastException.
        return bindPublishInfo((CPublishInfo) publishPart);
    }

    public final void bindContacts(String contacts) {
        if (contactsView != null) {
            String value = PublishTextFormatter.formatName(getContext2(), contacts);
            setText(contactsView, value);
        }
    }

    @Override
    public boolean bind(ElementData data) {
        return bindPublishInfo((CPublishInfo) data);
    }

    /**
     * With a null info, every part receives null, the location gets coordinates 0 and 0, and both
     * click binders are bound with null. The method always reports true.
     */
    public boolean bindPublishInfo(CPublishInfo publishInfo) {
        bindPic(publishInfo!= null? publishInfo.getPicUrl():null);
        bindContacts(publishInfo!= null? publishInfo.getContacts():null);

        bindExperienceScaleRoleList(
                publishInfo!= null? publishInfo.getExperience():null,
                publishInfo!= null? publishInfo.getScale():null,
                publishInfo!= null? publishInfo.getRoleList():null);

        bindDetail(publishInfo!= null? publishInfo.getDetailInfo():null);
        bindCaseInfo(publishInfo!= null? publishInfo.getCaseInfo():null);
        // Coordinates are passed latitude first, then longitude, matching bindLocation's parameter
        // order.
        bindLocation(
                publishInfo!= null? publishInfo.getRegLat():0,
                publishInfo!= null? publishInfo.getRegLng():0
        );
        itemBar.bind(publishInfo);
        phoneStatusBar.bind(publishInfo);
        return true;
    }

    public void bindDetail(String detail) {
        setText(detailView, detail);
    }
}
