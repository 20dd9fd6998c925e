/*
 * Renders one RLFW_ZCS publish entry as a list row with picture, contact name, role list, detail
 * and distance. Taps on the row bar and on the phone status go through two NamedClickBinder
 * instances. Both bind and handleInfo cast their argument to CPublishInfo and go through bindInfo.
 * A null info passes null to every text and picture setter and uses 0 for both coordinates, so the
 * distance is still recalculated.
 */
package com.bridenix.bee.ui.publish.service.property;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ZcsItemViewHolder extends PublishTextViewBase {

    /**
     * The row layout is inflated with no parent and wrapped in a new holder.
     */
    public static final ZcsItemViewHolder inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.publish_list_item_services_zcs, null);
        ZcsItemViewHolder itemviewholder = new ZcsItemViewHolder(view);
        return itemviewholder;
    }

    public ZcsItemViewHolder(View view) {
        super(view);
        picView = (ImageView) view.findViewById(R.id.publish_item_pic);
        contactsView = (TextView) view.findViewById(R.id.publish_item_contacts);
        roleListView = (TextView) view.findViewById(R.id.publish_item_rolelist);
        detailView = (TextView) view.findViewById(R.id.publish_item_detail);
        distanceView = (TextView) view.findViewById(R.id.publish_item_distance);
        // Taps on item_bar reach this holder under the SHOW action name, and bindInfo later gives
        // the binder its entry.
        barButton = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, view);
        if (barButton != null) {
            barButton.setListener(this);
        }
        phoneButton = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, view);
        if (phoneButton != null) {
            phoneButton.setListener(this);
        }
    }

    public void setDistance(float distance) {
        String text = PublishTextFormatter.formatDistance(getContext2(), distance);
        setText(this.distanceView, text);
    }

    /**
     * Asks the app-wide LocationManager for the distance to the given point and shows it. Without
     * a manager, the distance view keeps its previous text.
     */
    public void updateDistance(float lat, float lng) {
        LocationManager lm = AppManagers.getLocationManager();
        if (lm != null) {
            setDistance(lm.distanceFromBaidu(lat, lng));
        }
    }

    public final void setPic(String url) {
        loadRemoteImage(this.picView, url);
    }

    /**
     * Skips the work when the layout has no contacts view. Otherwise the name is formatted by
     * formatName with the holder's context.
     */
    public final void setContacts(String contacts) {
        if (this.contactsView != null) {
            String text = PublishTextFormatter.formatName(getContext2(), contacts);
            setText(this.contactsView, text);
        }
    }

    /**
     * Skips the work when the layout has no role list view. Otherwise the role list is passed
     * through formatPipe before it is shown.
     */
    public final void setRole(String roleList) {
        if (this.roleListView != null) {
            String text = PublishTextFormatter.formatPipe(getContext2(), roleList);
            setText(this.roleListView, text);
        }
    }

    public void setDetail(String detail) {
        setText(this.detailView, detail);
    }

    /**
     * For example, a category id of -1 returns true, the id equal to PublishKind.RLFW_ZCS.getX()
     * returns true, and any other id returns false; a null parameter also returns true.
     */
    @Override
    public boolean accepts(CPublishParam p) {
        boolean ret = true;
        if (p != null) {
            int pt = p.getCategoryId();
            if ((-1 != pt) && (PublishKind.RLFW_ZCS.getX() != pt)) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean handleInfo(PublishPart part) {
        return bindInfo((CPublishInfo) part);
    }

    @Override
    public boolean bind(ElementData info) {
        return bindInfo((CPublishInfo) info);
    }

    /**
     * The row always returns true and always refreshes the distance. Unlike the yjs row, it does
     * not first test the coordinates for null. With no info, both coordinates default to 0.0f, so
     * the shown distance is measured to the point (0, 0).
     */
    public boolean bindInfo(CPublishInfo info) {
        String url;
        if (info != null) {
            url = info.getPicUrl();
        } else {
            url = null;
        }
        setPic(url);

        String contacts;
        if (info != null) {
            contacts = info.getContacts();
        } else {
            contacts = null;
        }
        setContacts(contacts);

        String roleList;
        if (info != null) {
            roleList = info.getRoleList();
        } else {
            roleList = null;
        }
        setRole(roleList);

        String detail;
        if (info != null) {
            detail = info.getDetailInfo();
        } else {
            detail = null;
        }
        setDetail(detail);

        Float lat;
        if (info != null) {
            lat = info.getRegLat();
        } else {
            lat = 0.0f;
        }
        Float lng;
        if (info != null) {
            lng = info.getRegLng();
        } else {
            lng = 0.0f;
        }
        updateDistance(lat.floatValue(), lng.floatValue());

        // Both binders receive the same info, so their actions carry the entry shown in this row.
        barButton.bind(info);
        phoneButton.bind(info);

        return true;
    }

    private final ImageView picView;

    private final TextView contactsView;

    private final TextView roleListView;

    private final TextView detailView;

    private final TextView distanceView;

    private final NamedClickBinder barButton;

    private final NamedClickBinder phoneButton;

}
