/*
 * Fills a read-only details view for one publish entry. It shows contacts with experience,
 * category with roles, the detail text, the joined additional items, and a dog addition line that
 * appears only when it is non-empty. bindAll lets the superclass bind first, then reads each field
 * from the info, using null for every field when info is null. Each setter does nothing when the
 * view it writes to is absent from the layout.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.ui.publish.query.PublishItemHolder;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

/**
 * 发布详情属性界面。
 */
public class YjsPropertiesViewHolder extends PublishItemHolder {

    /**
     * The layout is inflated from the given context with no parent, so the caller decides where
     * the returned view goes.
     */
    public static final YjsPropertiesViewHolder inflate(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.publish_propties_services_yjs, null);
        YjsPropertiesViewHolder holder = new YjsPropertiesViewHolder(v);
        return holder;
    }

    public YjsPropertiesViewHolder(View root) {
        super(root);
        this.contactsView = (TextView) root.findViewById(R.id.publish_item_contacts);
        this.categoryView = (TextView) root.findViewById(R.id.publish_item_category);
        this.detailView = (TextView) root.findViewById(R.id.publish_item_detail);
        this.additionView = (TextView) root.findViewById(R.id.publish_item_addition);
        this.additionDogView = (TextView) root.findViewById(R.id.publish_item_addition_dog);
    }

    /**
     * The name and the experience are formatted separately and then joined by joinPipeAll into one
     * line. The contacts parameter is reused to hold that joined result before it is shown.
     */
    public final void setContacts(String contacts, String experience) {
        if (this.contactsView != null) {
            Context context = this.contactsView.getContext();
            String name;
            String ex;
            name = PublishTextFormatter.formatName(context, contacts);
            ex = PublishTextFormatter.formatExperience(context, experience);
            contacts = PublishTextFormatter.joinPipeAll(name, ex);
            setText(this.contactsView, contacts);
        }
    }

    public final void setDetail(String detail) {
        if (this.detailView != null) {
            setText(this.detailView, detail);
        }
    }

    /**
     * The category comes first, and the role list, passed through formatPipe, follows it in the
     * same line. The formatter's context is taken from the contacts view rather than the category
     * view.
     */
    public final void setCategory(String category, String roleList) {
        if (categoryView != null) {
            String roles;
            roles = PublishTextFormatter.formatPipe(this.contactsView.getContext(), roleList);
            category = PublishTextFormatter.joinPipeAll(category, roles);
            setText(categoryView, category);
        }
    }

    /**
     * The items go through PublishTextUtils.join, and the result is written as-is; this view's
     * visibility is not changed here.
     */
    public final void setAddition(String[] items) {
        if (additionView != null) {
            String text = PublishTextUtils.join(items);
            setText(additionView, text);
        }
    }

    /**
     * Visibility follows the text: null or empty gives GONE, and anything else gives VISIBLE. The
     * text is written after the visibility in both cases, so an empty value is still set on the
     * hidden view.
     */
    public final void setDogAddition(String text) {
        if (additionDogView != null) {
            int visible = View.GONE;
            if (text != null && text.length() > 0) {
                visible = View.VISIBLE;
            }
            additionDogView.setVisibility(visible);
            setText(additionDogView, text);
        }
    }

    /**
     * A null parameter or a category id of -1 is accepted, and otherwise only the id equal to
     * PublishKind.RLFW_YJS.getX() is.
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

    /**
     * The superclass binds first, then the five own setters run in order. When info is null, each
     * one receives null.
     */
    @Override
    public void bindAll(CPublishInfo info) {
        super.bindAll(info);
        String contacts;
        contacts = info != null ? info.getContacts() : null;
        String experience;
        experience = info != null ? info.getExperience() : null;
        setContacts(contacts, experience);

        String category;
        category = info != null ? info.getCategory() : null;
        String roleList;
        roleList = info != null ? info.getRoleList() : null;
        setCategory(category, roleList);

        String detail;
        detail = info != null ? info.getDetailInfo() : null;
        setDetail(detail);

        String[] addition;
        addition = info != null ? info.getAddiInfos() : null;
        setAddition(addition);

        String dog;
        dog = info != null ? info.getAddiDog() : null;
        setDogAddition(dog);
    }

    private final TextView contactsView;

    private final TextView categoryView;

    private final TextView detailView;

    private final TextView additionView;

    private final TextView additionDogView;

}
