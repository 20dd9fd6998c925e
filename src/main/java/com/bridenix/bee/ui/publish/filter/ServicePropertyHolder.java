/*
 * Card that shows the full properties of one CPublishInfo listing. bindInfo and handleInfo both
 * route to fillFields, which writes picture, a joined brand-and-type line, equipment, age, detail,
 * contacts and area into views looked up once in the constructor. Every setter skips a view that
 * is absent from the layout. The image view's initial drawable is captured at construction and
 * reused by clearImage. accepts applies the same category rule as the list-row holder.
 */
package com.bridenix.bee.ui.publish.filter;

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

public class ServicePropertyHolder extends PublishCardBase {

    private final ImageView picView;
    private final Drawable picDrawable;
    private final TextView brandEquipmentTypeView;
    private final TextView equipmentView;
    private final TextView priceView;
    private final TextView ageView;
    private final TextView detailView;
    private final TextView contactsView;
    private final TextView areaView;

    /**
     * Inflates the property layout without a parent, using an inflater obtained from the given
     * context.
     */
    public static final ServicePropertyHolder inflate2(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.publish_propties_services_sbcz, null);
        return new ServicePropertyHolder(view);
    }

    public ServicePropertyHolder(View it) {
        super(it);
        picView = (ImageView) it.findViewById(R.id.publish_item_pic);
        // Whatever drawable the layout put on the image view is kept as the fallback image; it is
        // null when either the view or its drawable is absent.
        picDrawable = (null != picView ? picView.getDrawable() : null);
        brandEquipmentTypeView = (TextView) it.findViewById(R.id.publish_item_brand_equipmenttype);
        equipmentView = (TextView) it.findViewById(R.id.publish_item_equipment);
        priceView = (TextView) it.findViewById(R.id.publish_item_price);
        ageView = (TextView) it.findViewById(R.id.publish_item_age);
        detailView = (TextView) it.findViewById(R.id.publish_item_detail);
        contactsView = (TextView) it.findViewById(R.id.publish_item_contacts);
        areaView = (TextView) it.findViewById(R.id.publish_item_area);
    }

    /**
     * Resets an image to the drawable captured in the constructor, instead of leaving it blank.
     */
    @Override
    protected void clearImage(ImageView imageView) {
        assert null != imageView;
        imageView.setImageDrawable(picDrawable);
    }

    /**
     * The area object, possibly null, is formatted by PublishTextFormatter.formatArea before
     * display.
     */
    public final void setArea(CLocationArea area) {
        if (null != areaView) {
            final String text = PublishTextFormatter.formatArea(area);
            setText(areaView, text);
        }
    }

    public final void setPic(String url) {
        if (null != picView) {
            loadRemoteImage(picView, url);
        }
    }

    /**
     * Brand and type share one view; both values go through PublishTextFormatter.joinPipeAll to
     * form a single string.
     */
    public final void setBrandEquipmentType(String brand, String type) {
        if (null != brandEquipmentTypeView) {
            final String text = PublishTextFormatter.joinPipeAll(brand, type);
            setText(brandEquipmentTypeView, text);
        }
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

    public final void setEquipment(String before) {
        if (null != equipmentView) {
            final String text = before;
            setText(equipmentView, text);
        }
    }

    /**
     * Always reports success; a null info is passed through to every setter as null values.
     */
    public boolean bindInfo(CPublishInfo info) {
        fillFields(info);
        return true;
    }

    /**
     * Unlike the list row, this shows the area instead of a distance and binds no click actions.
     * Price is not filled here.
     */
    public void fillFields(CPublishInfo info) {
        setPic(info != null ? info.getPicUrl() : null);
        setBrandEquipmentType((info != null ? info.getBrand() : null), info != null ? info.getEquipType() : null);
        setEquipment(info != null ? info.getEquipment() : null);
        setAge(info != null ? info.getUserAge() : null);
        setDetail(info != null ? info.getDetailInfo() : null);
        setContacts(info != null ? info.getContacts() : null);
        setArea(info != null ? info.getArea() : null);
    }

    /**
     * The age line always carries the LABEL_AGE prefix; null, empty or "0" ages show
     * LABEL_NO_AGE_YET.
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
     * Missing or empty contacts display DeviceText.DEVICE_UNKNOWN rather than an empty field.
     */
    public final void setContacts(String before) {
        if (null != contactsView) {
            final String text = DeviceText.orUnknown(getContext(), before);
            setText(contactsView, text);
        }
    }
}
