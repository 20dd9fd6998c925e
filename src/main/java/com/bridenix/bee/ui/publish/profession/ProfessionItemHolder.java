/*
 * Read-only card that shows one publish entry. The constructor looks up every field view once, and
 * each may be null if the layout lacks it. It also keeps the picture view's initial drawable,
 * which clearImage restores. fillInfo splits a CPublishInfo into plain values and hands each to a
 * setter that null-checks its view. Names and contacts go through formatName, list fields through
 * joinPipe and the area through formatArea. accepts limits the card to RLFW_JSZJ or to an
 * unspecified category.
 */
package com.bridenix.bee.ui.publish.profession;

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
import com.bridenix.bee.ui.publish.query.CheckBoxGroup;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ProfessionItemHolder extends PublishCardBase {
    private final ImageView pictureView;
    private final TextView categoryView;
    private final TextView contactsView;
    private final TextView detailView;
    /**
     * Not final because it is created only when the status container exists; otherwise it stays
     * null, and setProfessionStatus skips it.
     */
    private CheckBoxGroup professionStatusView;
    private final TextView nameLevelView;
    private final TextView certificateListView;
    private final TextView projectListView;
    private final TextView professionListView;
    private final TextView areaView;
    private final TextView companyView;
    /**
     * The layout's original picture drawable, captured before any remote load so that clearImage
     * can put it back.
     */
    private final Drawable pictureDrawable;

    public ProfessionItemHolder(View view) {
        super(view);
        pictureView = (ImageView) view.findViewById(R.id.publish_item_pic);
        pictureDrawable = pictureView != null ? pictureView.getDrawable()
                : null;
        nameLevelView = (TextView) view.findViewById(R.id.publish_item_name_level);
        categoryView = (TextView) view.findViewById(R.id.publish_item_category);
        companyView = (TextView) view.findViewById(R.id.publish_item_company);
        professionListView = (TextView) view.findViewById(R.id.publish_item_professionlist);
        certificateListView = (TextView) view.findViewById(R.id.publish_item_certficiatelist);
        projectListView = (TextView) view.findViewById(R.id.publish_item_projectlist);
        View statusView = view.findViewById(R.id.publish_item_professionstatus);
        if (statusView != null) {
            // The two checkboxes inside the status container make up the group;
            // setProfessionStatus passes the entry's status texts to it.
            int checkboxIds[] = {
                    R.id.publish_item_professionstatus1,
                    R.id.publish_item_professionstatus2 };
            professionStatusView = new CheckBoxGroup(statusView, checkboxIds);
        }
        detailView = (TextView) view.findViewById(R.id.publish_item_detail);
        contactsView = (TextView) view.findViewById(R.id.publish_item_contacts);
        areaView = (TextView) view.findViewById(R.id.publish_item_area);
    }

    public static final ProfessionItemHolder create(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(
                R.layout.publish_propties_services_jszj, null);
        return new ProfessionItemHolder(view);
    }

    @Override
    protected void clearImage(ImageView imageView) {
        // Checked only when assertions are enabled; otherwise a null view throws
        // NullPointerException on the next line.
        assert imageView != null;
        imageView.setImageDrawable(pictureDrawable);
    }

    public final void setArea(CLocationArea cLocationArea) {
        TextView textView = areaView;
        if (textView != null) {
            String text = PublishTextFormatter.formatArea(cLocationArea);
            setText(textView, text);
        }
    }

    /**
     * Requests a remote load for any URL, including null; this setter never changes the picture
     * view's visibility.
     */
    public final void setPicUrl(String picUrl) {
        ImageView imageView = pictureView;
        if (imageView != null)
            loadRemoteImage(imageView, picUrl);
    }

    public final void setNameLevel(String name, String level) {
        TextView textView = nameLevelView;
        if (textView != null) {
            // The name is formatted with the card's context first, then joined with the raw level
            // through joinCommaAll into one line.
            String text = PublishTextFormatter.joinCommaAll(PublishTextFormatter
                    .formatName(getContext2(), name), level);
            setText(textView, text);
        }
    }

    public final void setProfessionStatus(String statuses[]) {
        if (professionStatusView != null)
            professionStatusView.setCheckedTexts(statuses);
    }

    @Override
    public boolean accepts(CPublishParam cPublishParam) {
        boolean match = true;
        if (cPublishParam != null) {
            int cateId = cPublishParam.getCategoryId();
            if (-1 != cateId && PublishKind.RLFW_JSZJ.getX() != cateId)
                match = false;
        }
        return match;
    }

    @Override
    public boolean handleInfo(PublishPart part) {
        // Casts the part to CPublishInfo, so only info parts may be passed; the result is always
        // true, via bindInfoResult.
        return bindInfoResult((CPublishInfo) part);
    }

    public final void setCategory(String category) {
        TextView textView = categoryView;
        if (textView != null)
            setText(textView, category);
    }

    public boolean bindInfoResult(CPublishInfo info) {
        fillInfo(info);
        return true;
    }

    public void fillInfo(CPublishInfo info) {
        // Every value starts as null, so a null info clears each field through the same setters
        // that fill it.
        String picUrl = null, name = null, level = null, category = null, company = null, professions = null, certificates = null, projects = null, contacts = null, detail = null;
        String[] statuses = null;
        if (info != null) {
            picUrl = info.getPicUrl();
            name = info.getName();
            level = info.getLevel();
            category = info.getCategory();
            company = info.getCompany();
            professions = info.getProfList();
            certificates = info.getCertList();
            projects = info.getProjList();
            statuses = info.getProfStatus();
            contacts = info.getContacts();
            detail = info.getDetailInfo();
        }
        setPicUrl(picUrl);
        setNameLevel(name, level);
        setCategory(category);
        setCompany(company);
        setProfessionList(professions);
        setCertificateList(certificates);
        setProjectList(projects);
        setProfessionStatus(statuses);
        setContacts(contacts);
        setDetail(detail);

        // The area is read separately but follows the same null rule, so a null info passes a null
        // area to formatArea.
        CLocationArea area = null;
        if (info != null) {
            area = info.getArea();
        }

        setArea(area);
    }

    public final void setCompany(String company) {
        TextView textView = companyView;
        if (textView != null)
            setText(textView, company);
    }

    public final void setProfessionList(String professions) {
        TextView textView = professionListView;
        if (textView != null) {
            // The raw list string is reformatted by joinPipe before display; certificates and
            // projects are handled the same way.
            String text = PublishTextFormatter.joinPipe(professions);
            setText(textView, text);
        }
    }

    public final void setCertificateList(String certificates) {
        TextView textView = certificateListView;
        if (textView != null) {
            String text = PublishTextFormatter.joinPipe(certificates);
            setText(textView, text);
        }
    }

    public final void setProjectList(String projects) {
        TextView textView = projectListView;
        if (textView != null) {
            String text = PublishTextFormatter.joinPipe(projects);
            setText(textView, text);
        }
    }

    public final void setDetail(String detail) {
        TextView textView = detailView;
        if (textView != null)
            setText(textView, detail);
    }

    public final void setContacts(String contacts) {
        TextView textView = contactsView;
        if (textView != null) {
            // Contacts go through the same formatName as the name field, using the card's context.
            String text = PublishTextFormatter.formatName(getContext2(), contacts);
            setText(textView, text);
        }
    }

}
