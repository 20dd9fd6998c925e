/*
 * An edit form for one RLFW_ZCS publish entry. bindView looks up each field view and wires it. The
 * picture, the default placeholder, category, role list and area get click listeners that report
 * that field back to this panel through onFieldChanged, while price, detail, contacts and phone
 * get text watchers. refreshView pushes the current info into every field in a fixed order.
 * isValid checks the role list, contacts and phone in that order and stops at the first failure,
 * focusing that field and showing its prompt.
 */
package com.bridenix.bee.ui.publish.service.property;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;
import com.bridenix.bee.ui.publish.query.PublishUserHolder;

/**
 * 发布编辑界面。
 */
public class ZcsEditPanel extends PublishUserHolder {

    /**
     * The layout is inflated from the given context with no parent and wrapped in a new panel.
     */
    public static final ZcsEditPanel inflate(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.publish_edit_services_zcs, null);
        ZcsEditPanel holder = new ZcsEditPanel(v);
        return holder;
    }

    public ZcsEditPanel(View root) {
        super(root);
    }

    /**
     * A null parameter or a category id of -1 is accepted, and otherwise only the id equal to
     * PublishKind.RLFW_ZCS.getX() is.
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

    /**
     * Every lookup is null-checked, so the layout may omit any of these ids. The matching bind
     * step in refreshView then skips that field as well.
     */
    @Override
    protected void bindView(View root) {
        this.picView = (ImageView) root.findViewById(R.id.publish_item_pic);
        if (picView != null) {
            // The picture and the default placeholder use two listeners that both report
            // PublishParam.PIC.
            this.picView.setOnClickListener(new ZcsPicClickListener(this));
        }
        this.defaultView = root.findViewById(R.id.textView_def);
        if (defaultView != null) {
            this.defaultView.setOnClickListener(new ZcsDefaultClickListener(this));
        }
        this.categoryView = (TextView) root.findViewById(R.id.publish_item_category);
        if (categoryView != null) {
            this.categoryView.setOnClickListener(new ZcsCategoryClickListener(this));
        }
        this.roleListView = (TextView) root.findViewById(R.id.publish_item_rolelist);
        if (this.roleListView != null) {
            this.roleListView.setOnClickListener(new ZcsRoleClickListener(this));
        }
        this.priceEdit = (EditText) root.findViewById(R.id.publish_item_price);
        if (this.priceEdit != null) {
            this.priceEdit.addTextChangedListener(new ZcsPriceWatcher(this));
        }
        this.detailEdit = (EditText) root.findViewById(R.id.publish_item_detail);
        if (this.detailEdit != null) {
            this.detailEdit.addTextChangedListener(new ZcsDetailWatcher(this));
        }
        this.contactsEdit = (EditText) root.findViewById(R.id.publish_item_contacts);
        if (this.contactsEdit != null) {
            this.contactsEdit.addTextChangedListener(new ZcsContactsWatcher(this));
        }
        this.phoneEdit = (EditText) root.findViewById(R.id.publish_item_phone);
        if (this.phoneEdit != null) {
            this.phoneEdit.addTextChangedListener(new ZcsPhoneWatcher(this));
        }
        this.areaView = (TextView) root.findViewById(R.id.publish_item_area);
        if (this.areaView != null) {
            this.areaView.setOnClickListener(new ZcsAreaClickListener(this));
        }
    }

    /**
     * Reads the info once and hands the same object to each bind step, so all fields reflect one
     * snapshot. A null info passes null text to every field and shows the placeholder instead of
     * the picture.
     */
    @Override
    protected void refreshView() {
        CPublishInfo info = this.getInfo();

        bindPic(info);
        bindCategory(info);
        bindRole(info);
        bindPrice(info);
        bindDetail(info);
        bindContacts(info);
        bindPhone(info);
        bindArea(info);
    }

    /**
     * The picture and the placeholder take turns: a non-empty URL shows the picture and hides the
     * placeholder, while a null or empty URL hides the picture and shows the placeholder. The
     * image load is still requested when the URL is empty.
     */
    protected void bindPic(CPublishInfo info) {
        String url;
        if (info != null) {
            url = info.getPicUrl();
        } else {
            url = null;
        }
        boolean show = false;
        if (url != null && url.length() > 0) {
            show = true;
        }
        if (picView != null) {
            loadRemoteImage(this.picView, url);
            int visibility = View.GONE;
            if (show) {
                visibility = View.VISIBLE;
            }
            this.picView.setVisibility(visibility);
        }
        if (this.defaultView != null) {
            int visibility = View.GONE;
            if (!show) {
                visibility = View.VISIBLE;
            }
            this.defaultView.setVisibility(visibility);
        }
    }

    /**
     * Shows the raw category text; unlike the list rows, no formatter is applied.
     */
    protected void bindCategory(CPublishInfo info) {
        if (this.categoryView != null) {
            String text;
            if (info != null) {
                text = info.getCategory();
            } else {
                text = null;
            }
            setText(this.categoryView, text);
        }
    }

    /**
     * Shows the raw role list text; the list rows pass the same value through formatPipe instead.
     */
    protected void bindRole(CPublishInfo info) {
        if (this.roleListView != null) {
            String text;
            if (info != null) {
                text = info.getRoleList();
            } else {
                text = null;
            }
            setText(this.roleListView, text);
        }
    }

    /**
     * The price field shows only the low price of the info, and it is private while the other bind
     * steps are protected.
     */
    private void bindPrice(CPublishInfo info) {
        if (priceEdit != null) {
            String text;
            if (info != null) {
                text = info.getPriceLow();
            } else {
                text = null;
            }
            setText(this.priceEdit, text);
        }
    }

    protected void bindDetail(CPublishInfo info) {
        if (this.detailEdit != null) {
            String text;
            if (info != null) {
                text = info.getDetailInfo();
            } else {
                text = null;
            }
            setText(this.detailEdit, text);
        }
    }

    protected void bindContacts(CPublishInfo info) {
        if (this.contactsEdit != null) {
            String text;
            if (info != null) {
                text = info.getContacts();
            } else {
                text = null;
            }
            setText(this.contactsEdit, text);
        }
    }

    protected void bindPhone(CPublishInfo info) {
        if (this.phoneEdit != null) {
            String text;
            if (info != null) {
                text = info.getPhone();
            } else {
                text = null;
            }
            setText(this.phoneEdit, text);
        }
    }

    /**
     * The area object goes to formatArea, which receives null both when there is no info and when
     * the info has no area.
     */
    protected void bindArea(CPublishInfo info) {
        if (this.areaView != null) {
            CLocationArea area;
            if (info != null) {
                area = info.getArea();
            } else {
                area = null;
            }
            String text = PublishTextFormatter.formatArea(area);
            setText(this.areaView, text);
        }
    }

    /**
     * Checks stop at the first failure. For example, with a role list set but empty contacts, the
     * contacts field is focused, the contacts prompt is shown and the phone is never checked. Only
     * when all three pass does it return true. Price, detail, area and picture are not checked
     * here.
     */
    @Override
    protected boolean isValid() {
        boolean ret = false;
        String temp;
        temp = getRoleList();
        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(temp)) {
            focusView(this.roleListView);
            AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_prof_list);
        } else {
            temp = getContacts();
            if (TextUtils.isEmpty(temp)) {
                focusView(this.contactsEdit);
                AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_contacts);
            } else {
                temp = getPhone();
                // The phone must pass PhoneHelper.checkPhoneNumber rather than a plain emptiness
                // check, so a non-empty but rejected number also fails.
                if (!PhoneHelper.checkPhoneNumber(temp)) {
                    focusView(this.phoneEdit);
                    AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_phone);
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * The four edit fields are package-private, unlike the views below, so other classes in this
     * package can reach them directly.
     */
    EditText priceEdit;

    EditText detailEdit;

    EditText contactsEdit;

    EditText phoneEdit;

    private ImageView picView;

    private View defaultView;

    private TextView categoryView;

    private TextView roleListView;

    private TextView areaView;

}
