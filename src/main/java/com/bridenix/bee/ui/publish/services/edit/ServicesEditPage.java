/*
 * Edit form for a services publish entry. bindView looks up each field view and hooks it to a
 * click listener or text watcher built with this page, so user edits flow back through the page.
 * refreshView pushes the page's current CPublishInfo into every view through the bind methods.
 * Case-info entries live in a separate panel and are copied into the page before a submit
 * parameter is built and when an EDIT action arrives. isValid checks the required fields in a
 * fixed order, and upload decisions combine the base class result with the panel's own validation.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishSubKind;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.webxml.SubmitParam;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.publish.caseinfo.CaseInfoEditList;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;
import com.bridenix.bee.ui.publish.query.PublishUserHolder;

public class ServicesEditPage extends PublishUserHolder {

    private ImageView picView;
    private View defView;
    private TextView categoryView;
    private TextView roleListView;
    private TextView fromAreaView;
    private TextView areaView;
    EditText scaleView;
    EditText experienceView;
    EditText detailView;
    EditText contactsView;
    EditText phoneView;

    /**
     * Set only when the layout holds a layout_caseInfo view; every use checks for null, so a page
     * without that section skips case-info handling.
     */
    private CaseInfoEditList caseInfoPanel;
    public ServicesEditPage(View view) {
        super(view);
    }

    public static final ServicesEditPage create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.publish_edit_services_sgd, null);
        return new ServicesEditPage(view);
    }

    @Override
    public SubmitParam buildSubmitParam() {
        // Copies the panel's case infos into the page first, so the parameter built by the base
        // class includes them.
        if (caseInfoPanel != null) {
            setCaseInfo(caseInfoPanel.getCaseInfos());
        }
        return super.buildSubmitParam();
    }

    @Override
    public void onAction(String command, ElementData data, View view) {
        // On EDIT, the panel's current case infos are synced into the page before the base class
        // acts, so it sees the latest entries; every command, EDIT included, still reaches the
        // base class.
        if (("com.bridenix.bee.action.EDIT".equals(command))) {
            if (caseInfoPanel != null) {
                setCaseInfo(caseInfoPanel.getCaseInfos());
            }
        }
        super.onAction(command, data, view);
    }

    @Override
    public boolean addPhoto(CPhoto photoXml) {
        // Photos go into the case-info panel; without a panel the photo is refused with false.
        return (caseInfoPanel != null)? caseInfoPanel.addPhotoToCaseInfos(photoXml) : false;
    }

    @Override
    public boolean accepts(CPublishParam param) {
        // Same rule as the browse page's query match: a null param or category -1 is accepted;
        // otherwise the category must equal RLFW_SGD and the type must not be the RLFW_SGD_JXG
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
    protected void bindView(View view) {
        // Each lookup is null-checked, so a field missing from the layout is left unbound and gets
        // no listener.
        picView = (ImageView) view.findViewById(R.id.publish_item_pic);
        if (picView != null) {
            picView.setOnClickListener(new PicClickListener(this));
        }
        defView = view.findViewById(R.id.textView_def);
        if (defView != null) {
            defView.setOnClickListener(new DefClickListener(this));
        }
        categoryView = (TextView) view.findViewById(R.id.publish_item_category);
        if (categoryView != null) {
            categoryView.setOnClickListener(new CategoryClickListener(this));
        }
        roleListView = (TextView) view.findViewById(R.id.publish_item_rolelist);
        if (roleListView != null) {
            roleListView.setOnClickListener(new RoleListClickListener(this));
        }
        fromAreaView = (TextView) view.findViewById(R.id.publish_item_fromarea);
        if (fromAreaView != null) {
            fromAreaView.setOnClickListener(new FromAreaClickListener(this));
        }

        // Free-text fields get text watchers instead of click listeners; each watcher receives
        // this page so that changes are reported back to it.
        experienceView = (EditText) view.findViewById(R.id.publish_item_experience);
        if (experienceView!= null) {
            experienceView.addTextChangedListener(new ExperienceTextWatcher(this));
        }
        scaleView = (EditText)view.findViewById(R.id.publish_item_scale);
        if( scaleView != null) {
            scaleView.addTextChangedListener(new ScaleTextWatcher(this));
        }
        View viewCaseInfo = view.findViewById(R.id.layout_caseInfo);
        if (viewCaseInfo != null) {
            // The panel reports back to this page as its listener.
            caseInfoPanel = new CaseInfoEditList(viewCaseInfo);
            if (caseInfoPanel != null) {
                caseInfoPanel.setListener(this);
            }
        }
        detailView = (EditText)view.findViewById(R.id.publish_item_detail);
        if( detailView != null) {
            detailView.addTextChangedListener(new DetailTextWatcher(this));
        }
        contactsView = (EditText)view.findViewById(R.id.publish_item_contacts);
        if( contactsView != null) {
            contactsView.addTextChangedListener(new ContactsTextWatcher(this));
        }
        phoneView = (EditText)view.findViewById(R.id.publish_item_phone);
        if( phoneView != null) {
            phoneView.addTextChangedListener(new PhoneTextWatcher(this));
        }
        areaView = (TextView)view.findViewById(R.id.publish_item_area);
        if( areaView != null) {
            areaView.setOnClickListener(new AreaClickListener(this));
        }
    }

    @Override
    public boolean uploadAndRun(DataListener listener) {
        // Short-circuits: when the base upload returns true, the panel is not touched. Otherwise
        // the panel must exist and validate before applyToCaseInfos runs with the same listener,
        // and the result is true only if that call succeeds.
        return super.uploadAndRun(listener) ||
                (caseInfoPanel != null && caseInfoPanel.validateCaseInfos() &&
                caseInfoPanel.applyToCaseInfos(listener));
    }

    protected void bindPic(CPublishInfo info) {
        String picPath = (info!=null)?info.getPicUrl() : null;
        // A picture counts as present only when the URL is non-null and non-empty; for example, an
        // empty string hides the picture view and shows the placeholder view instead.
        boolean picActived = (picPath!=null && picPath.length()>0)? true : false;
        if (picView != null) {
            // The image is requested even for a missing path; the picture and the placeholder then
            // get opposite visibility.
            loadRemoteImage(picView, picPath);
            picView.setVisibility(picActived? View.VISIBLE : View.GONE);
        }
        if (defView != null) {
            defView.setVisibility(picActived? View.GONE : View.VISIBLE);
        }
    }

    protected void bindCategory(CPublishInfo info) {
        if (categoryView != null) {
            String category = (info != null)? info.getCategory() : null;
            setText(categoryView, category);
        }
    }

    protected void bindRoleList(CPublishInfo info) {
        if (roleListView != null) {
            String name = (info != null)? info.getRoleList() : null;
            setText(roleListView, name);
        }
    }

    /**
     * formatArea turns the area into display text; the area is null when info is null.
     */
    protected void bindFromArea(CPublishInfo info) {
        if (fromAreaView != null) {
            CLocationArea fromArea = (info != null)? info.getAreaFrom() : null;
            String fromAreaText = PublishTextFormatter.formatArea(fromArea);
            setText(fromAreaView, fromAreaText);
        }
    }

    protected void bindScale(CPublishInfo info) {
        if (scaleView != null) {
            String scale = (info != null)? info.getScale() : null;
            setText(scaleView, scale);
        }
    }

    protected void bindExperience(CPublishInfo info) {
        if (experienceView != null) {
            String experience = (info != null)? info.getExperience() : null;
            setText(experienceView, experience);
        }
    }

    protected void bindDetail(CPublishInfo info) {
        if (detailView != null) {
            String detail = (info != null)? info.getDetailInfo() : null;
            setText(detailView, detail);
        }
    }

    protected void bindCaseInfo(CPublishInfo info) {
        if (caseInfoPanel != null) {
            caseInfoPanel.loadFromPublish(info);
        }
    }

    @Override
    protected void refreshView() {
        // Each bind method passes null values when info is null and skips any view the layout
        // lacks.
        CPublishInfo infoPublish = getInfo();
        bindPic(infoPublish);
        bindCategory(infoPublish);
        bindRoleList(infoPublish);
        bindFromArea(infoPublish);
        bindExperience(infoPublish);
        bindScale(infoPublish);
        bindCaseInfo(infoPublish);
        bindDetail(infoPublish);
        bindContacts(infoPublish);
        bindPhone(infoPublish);
        bindArea(infoPublish);
    }

    protected void bindContacts(CPublishInfo info) {
        if (contactsView != null) {
            String contacts = (info != null)? info.getContacts() : null;
            setText(contactsView, contacts);
        }
    }

    protected void bindPhone(CPublishInfo info) {
        if (phoneView != null) {
            String phone = (info != null)? info.getPhone() : null;
            setText(phoneView, phone);
        }
    }

    @Override
    protected boolean isValid() {
        // Fields are checked in a fixed order: role list, experience, scale, detail, contacts,
        // phone. Only the first failure focuses its view and shows its prompt toast, so the user
        // fixes one field at a time, and the result is true only when all pass. Text fields fail
        // on null or empty text, while the phone must pass PhoneHelper.checkPhoneNumber.
        boolean rs = false;
        String work = getRoleList();
        if (work == null || work.length() == 0) {
            focusView(roleListView);
            AppNavigator.showToastRes(this.getContext2(),R.string.prompt_publish_check_prof_list);
        } else {
            String experience = getExperience();
            if (experience == null || experience.length() == 0) {
                focusView(experienceView);
                AppNavigator.showToastRes(this.getContext2(),R.string.prompt_publish_check_exprience);
            } else {
                String scale = getScale();
                if (scale == null || scale.length() == 0) {
                    focusView(scaleView);
                    AppNavigator.showToastRes(this.getContext2(),R.string.prompt_publish_check_scale);
                } else {
                    String detail = getDetailInfo();
                    if (detail == null || detail.length() == 0) {
                        focusView(detailView);
                        AppNavigator.showToastRes(this.getContext2(),R.string.prompt_publish_check_detail);
                    } else {
                        String contacts = getContacts();
                        if (contacts == null || contacts.length() == 0) {
                            focusView(contactsView);
                            AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_contacts);
                        } else {
                            String phone = getPhone();
                            if (!PhoneHelper.checkPhoneNumber(phone)) {
                                focusView(phoneView);
                                AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_phone);
                            } else {
                                rs = true;
                            }
                        }
                    }
                }
            }
        }
        return rs;
    }

    protected void bindArea(CPublishInfo info) {
        if (areaView != null) {
            CLocationArea area = (info != null)? info.getArea() : null;
            String name = PublishTextFormatter.formatArea(area);
            setText(areaView, name);
        }
    }

    @Override
    public boolean needsUpload() {
        // An upload is needed when the base class says so, or when a case-info panel exists and
        // its entries validate.
        return super.needsUpload()||
                (caseInfoPanel != null && caseInfoPanel.validateCaseInfos());
    }
}
