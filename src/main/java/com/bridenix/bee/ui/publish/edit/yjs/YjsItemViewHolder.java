/*
 * Renders one publish entry as a list row: picture, contact name, experience joined with the role
 * list, detail text, an optional line of additional items, and the distance from the current
 * location. bindInfo is the single path from data to views, and both bind and handleInfo cast
 * their argument to CPublishInfo and delegate to it. With a null info, every text and picture
 * setter receives null, the addition line is hidden and the distance text is left as it was. Two
 * NamedClickBinder instances report taps on the row bar and on the phone status to this holder
 * under named actions.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.content.Context;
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

public class YjsItemViewHolder extends PublishTextViewBase {

    /**
     * The layout is inflated with no parent, so the returned view is not attached to any container
     * yet.
     */
    public static final YjsItemViewHolder inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.publish_list_item_services_yjs, null);
        YjsItemViewHolder itemviewholder = new YjsItemViewHolder(view);
        return itemviewholder;
    }

    public YjsItemViewHolder(View view) {
        super(view);
        picView = (ImageView) view.findViewById(R.id.publish_item_pic);
        nameView = (TextView) view.findViewById(R.id.publish_item_name);
        experienceView = (TextView) view.findViewById(R.id.publish_item_experience);
        detailView = (TextView) view.findViewById(R.id.publish_item_detail);
        additionView = (TextView) view.findViewById(R.id.publish_item_addition);
        distanceView = (TextView) view.findViewById(R.id.publish_item_distance);
        // Taps on item_bar reach this holder under the SHOW action name, and bindInfo later gives
        // the binder the entry it belongs to.
        barButton = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, view);
        if (barButton != null) {
            barButton.setListener(this);
        }
        // Taps on item_status_phone are reported the same way under the PHONE action name.
        phoneButton = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, view);
        if (phoneButton != null) {
            phoneButton.setListener(this);
        }
    }

    public void setDistance(float distance) {
        String text = PublishTextFormatter.formatDistance(getContext2(), distance);
        setText(distanceView, text);
    }

    /**
     * Asks the app-wide LocationManager for the distance to the given point and shows it. When no
     * manager is available, nothing is written, so the distance view keeps whatever text it had.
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

    public void setName(String name) {
        String text = PublishTextFormatter.formatName(this.nameView.getContext(), name);
        setText(nameView, text);
    }

    /**
     * Builds one line: the formatted experience comes first and the role list, passed through
     * formatPipe, comes second, and joinPipeAll combines the two. Either input may be null when
     * bindInfo has no info.
     */
    public final void setExperience(String experence, String gw) {
        Context ctx = getContext2();
        String s;
        String h;
        h = PublishTextFormatter.formatPipe(ctx, gw);
        s = PublishTextFormatter.formatExperience(ctx, experence);
        s = PublishTextFormatter.joinPipeAll(s, h);
        setText(experienceView, s);
    }

    public final void setDetail(String detail) {
        setText(detailView, detail);
    }

    /**
     * A null array hides the addition view. A non-null array, even an empty one, is joined and the
     * view is made visible.
     */
    public void setAddition(String[] items) {
        if (items != null) {
            String text = PublishTextUtils.join(items);
            setText(additionView, text);
            setViewVisible(additionView, true);
        } else {
            setViewVisible(additionView, false);
        }
    }

    /**
     * A null parameter or a category id of -1 is accepted, and otherwise only the id equal to
     * PublishKind.RLFW_YJS.getX() is. For example, an id of -1 returns true, while any id other
     * than -1 or that value returns false.
     */
    @Override
    public boolean accepts(CPublishParam p) {
        boolean ret = true;
        if (p != null) {
            int pt = p.getCategoryId();
            if ((-1 != pt) && (PublishKind.RLFW_YJS.getX() != pt)) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean handleInfo(PublishPart part) {
        CPublishInfo info = (CPublishInfo) part;
        return bindInfo(info);
    }

    @Override
    public boolean bind(ElementData info) {
        return bindInfo((CPublishInfo) info);
    }

    /**
     * Each field is read only when info is not null, so a null info still runs every setter, with
     * null, and rebinds both buttons. The method always returns true.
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
        setName(contacts);

        String experience;
        if (info != null) {
            experience = info.getExperience();
        } else {
            experience = null;
        }

        String services;
        if (info != null) {
            services = info.getRoleList();
        } else {
            services = null;
        }
        // The role list is passed as the second part of the experience line, not to a view of its
        // own.
        setExperience(experience, services);

        String detail;
        if (info != null) {
            detail = info.getDetailInfo();
        } else {
            detail = null;
        }
        setDetail(detail);

        String[] addition;
        if (info != null) {
            addition = info.getAddiInfos();
        } else {
            addition = null;
        }
        setAddition(addition);

        Float lat;
        if (info != null) {
            lat = info.getRegLat();
        } else {
            lat = null;
        }
        Float lng;
        if (info != null) {
            lng = info.getRegLng();
        } else {
            lng = null;
        }
        // Both coordinates are boxed Floats. Checking them before unboxing keeps an entry with no
        // registered position from throwing, and it leaves the distance text unchanged.
        if (lat != null && lng != null) {
            updateDistance(lat.floatValue(), lng.floatValue());
        }

        // Both binders receive the same info, so the actions they raise carry the entry shown in
        // this row.
        barButton.bind(info);
        phoneButton.bind(info);

        return true;
    }

    private final ImageView picView;

    private final TextView nameView;

    private final TextView experienceView;

    private final TextView detailView;

    private final TextView additionView;

    private final TextView distanceView;

    private final NamedClickBinder barButton;

    private final NamedClickBinder phoneButton;

}
