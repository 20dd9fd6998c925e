/*
 * Binds one CPublishInfo listing to a service list row. The constructor looks up the row's child
 * views and wires two named click actions. bindInfo then fills picture, brand, equipment, age,
 * detail, contacts and distance, and finally hands the record to both actions. bind and handleInfo
 * both cast their argument to CPublishInfo and route to bindInfo. accepts restricts the holder to
 * listings whose category id is -1 or one of two PublishKind ids.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ServiceItemHolder extends PublishTextViewBase {

    private final ImageView picView;
    private final TextView brandView;
    private final TextView equipmentTypeView;
    private final TextView equipmentView;
    private final TextView priceView;
    private final TextView ageView;
    private final TextView detailView;
    private final TextView contactsView;
    private final TextView distanceView;
    private final NamedClickBinder phoneAction;
    private final NamedClickBinder barAction;

    /**
     * Inflates the service list-item layout with no parent, so no container layout params are
     * applied, and wraps it in a new holder.
     */
    public static final ServiceItemHolder inflate(LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.publish_list_item_services_sbcz, null);
        return new ServiceItemHolder(view);
    }

    /**
     * Any lookup returns null if the layout lacks that id; the text setters for brand, type,
     * equipment, age, detail and contacts skip a view that was not found.
     */
    public ServiceItemHolder(View it) {
        super(it);
        picView = (ImageView) it.findViewById(R.id.publish_item_pic);
        brandView = (TextView) it.findViewById(R.id.publish_item_brand);
        equipmentTypeView = (TextView) it.findViewById(R.id.publish_item_equipmenttype);
        equipmentView = (TextView) it.findViewById(R.id.publish_item_equipment);
        priceView = (TextView) it.findViewById(R.id.publish_item_price);
        ageView = (TextView) it.findViewById(R.id.publish_item_age);
        detailView = (TextView) it.findViewById(R.id.publish_item_detail);
        contactsView = (TextView) it.findViewById(R.id.publish_item_contacts);
        distanceView = (TextView) it.findViewById(R.id.publish_item_distance);

        // The bar and phone areas each get a NamedClickBinder tagged with its own action string,
        // with this holder registered as the listener.
        barAction = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, it);
        if (null != barAction) {
            barAction.setListener(this);
        }
        phoneAction = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, it);
        if (null != phoneAction) {
            phoneAction.setListener(this);
        }
    }

    /**
     * Formatting of the raw distance value is delegated to PublishTextFormatter, and the resulting
     * string is written to the distance view.
     */
    public void setDistance(float distance) {
        final String txt = PublishTextFormatter.formatDistance(getContext(), distance);
        setText(distanceView, txt);
    }

    /**
     * Converts the coordinates to a distance through the app's location manager. If that manager
     * is unavailable, the distance view keeps whatever text it already held, which on a reused row
     * may belong to an earlier listing.
     */
    public void setLocation(float lat, float lng) {
        final LocationManager locationService = AppManagers.getLocationManager();
        if (null != locationService) {
            setDistance(locationService.distanceFromBaidu(lat, lng));
        }
    }

    public final void setPic(String url) {
        loadRemoteImage(picView, url);
    }

    @Override
    public boolean accepts(CPublishParam param) {
        boolean match = true;
        if (null != param) {
            final int cat = param.getCategoryId();
            match = (-1 == cat) || (PublishKind.CZSB_SBCZ.getX() == cat) || (PublishKind.CZSB_CLCZ.getX() == cat);
        }
        return match;
    }

    @Override
    public boolean handleInfo(PublishPart part) {
        return bindInfo((CPublishInfo) part);
    }

    /**
     * The brand is shown exactly as given; null is passed to setText unchanged.
     */
    public final void setBrand(String before) {
        if (null != brandView) {
            final String text = before;
            setText(brandView, text);
        }
    }

    @Override
    public boolean bind(ElementData data) {
        return bindInfo((CPublishInfo) data);
    }

    /**
     * A null info does not fail. Every text setter receives null, both actions are bound with
     * null, and the coordinates default to 0,0, so a distance to that point is still computed and
     * shown. Always returns true.
     */
    public boolean bindInfo(CPublishInfo info) {
        setPic(info != null ? info.getPicUrl() : null);
        setBrand(info != null ? info.getBrand() : null);
        setEquipmentType(info != null ? info.getEquipType() : null);
        setEquipment(info != null ? info.getEquipment() : null);
        setAge(info != null ? info.getUserAge() : null);
        setDetail(info != null ? info.getDetailInfo() : null);
        setContacts(info != null ? info.getContacts() : null);
        setLocation(info != null ? info.getRegLat() : 0, info != null ? info.getRegLng() : 0);
        barAction.bind(info);
        phoneAction.bind(info);
        return true;
    }

    public final void setEquipmentType(String before) {
        if (null != equipmentTypeView) {
            final String text = before;
            setText(equipmentTypeView, text);
        }
    }

    public final void setEquipment(String equipment) {
        if (null != equipmentView) {
            final String text = equipment;
            setText(equipmentView, text);
        }
    }

    /**
     * The age line always starts with LABEL_AGE; deviceAgeText handles the null, empty and "0"
     * cases.
     */
    public final void setAge(String before) {
        if (null != ageView) {
            final String text = DeviceText.deviceAgeText(getContext(), before);
            setText(ageView, text);
        }
    }

    public final void setDetail(String before) {
        if (null != detailView) {
            final String text = before;
            setText(detailView, text);
        }
    }

    /**
     * Missing or empty contacts display DeviceText.DEVICE_UNKNOWN instead of an empty field.
     */
    public final void setContacts(String before) {
        if (null != contactsView) {
            final String text = DeviceText.orUnknown(getContext(), before);
            setText(contactsView, text);
        }
    }
}
