/*
 * Edit form for an RLFW_SXS listing. bindView looks up each widget and attaches a listener: text
 * fields get watchers, the sex radios get check listeners, and the picture, placeholder, category,
 * role list, education and area fields get click listeners that report the editor's current value
 * back through onFieldChanged. refreshView reads the current info and pushes each field into its
 * widget, with null info clearing them. isValid checks role list, contacts and phone in that
 * order, focusing and prompting on the first failure. The package-private widget fields are read
 * by listener classes in this package.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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

public class PublishSxsEditor extends PublishUserHolder {

    private ImageView picView;
    private View picLayout;
    private TextView categoryView;
    private TextView rolelistView;
    private TextView educationView;
    /**
     * These widgets are package-private so classes in this package can reach them;
     * ManCheckListener and WomanCheckListener read the radio buttons' labels.
     */
    EditText schoolNameEdit;
    EditText professionEdit;
    EditText nameEdit;
    RadioButton manRadio;
    RadioButton womanRadio;
    EditText ageEdit;
    EditText businessEdit;
    EditText priceEdit;
    EditText detailEdit;
    EditText contactsEdit;
    EditText phoneEdit;
    private TextView areaView;

    public PublishSxsEditor(final View mainView) {
        super(mainView);

    }

    /**
     * Inflates the SXS edit layout with no parent view and wraps its root in a new editor.
     */
    public static final PublishSxsEditor create(final Context c) {
        final LayoutInflater inflater = LayoutInflater.from(c);
        final View mainView = inflater.inflate(R.layout.publish_edit_services_sxs, null);
        return new PublishSxsEditor(mainView);
    }

    /**
     * Accepts a null param, a category id of -1 or the RLFW_SXS id; any other id is rejected.
     */
    @Override
    public boolean accepts(final CPublishParam value) {
        boolean ret = true;
        if (value != null) {
            final int kind = value.getCategoryId();
            if ((-1 != kind) && (PublishKind.RLFW_SXS.getX() != kind)) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Every lookup is null-checked, so a layout lacking a field leaves that field null and the
     * matching bind method skips it. Each listener receives this editor so it can read the current
     * value when it fires.
     */
    @Override
    protected void bindView(final View mainView) {

        picView = (ImageView) mainView.findViewById(R.id.publish_item_pic);
        if (picView != null) {
            picView.setOnClickListener(new PicClickListener(this));
        }
        // textView_def is the placeholder shown while no picture exists; clicking it reports the
        // same PIC change as clicking the image.
        picLayout = mainView.findViewById(R.id.textView_def);
        if (picLayout != null) {
            picLayout.setOnClickListener(new PicIconClickListener(this));
        }

        categoryView = (TextView) mainView.findViewById(R.id.publish_item_category);
        if (categoryView != null) {
            categoryView.setOnClickListener(new CategoryClickListener(this));
        }

        rolelistView = (TextView) mainView.findViewById(R.id.publish_item_rolelist);
        if (rolelistView != null) {
            rolelistView.setOnClickListener(new RoleListClickListener(this));
        }
        educationView = (TextView) mainView.findViewById(R.id.publish_item_education);
        if (educationView != null) {
            educationView.setOnClickListener(new EducationClickListener(this));
        }

        schoolNameEdit = (EditText) mainView.findViewById(R.id.publish_item_schoolname);
        if (schoolNameEdit != null) {
            schoolNameEdit.addTextChangedListener(new SchoolNameWatcher(this));
        }

        professionEdit = (EditText) mainView.findViewById(R.id.publish_item_professionname);
        if (professionEdit != null) {
            professionEdit.addTextChangedListener(new ProfessionWatcher(this));
        }

        nameEdit = (EditText) mainView.findViewById(R.id.publish_item_name);
        if (nameEdit != null) {
            nameEdit.addTextChangedListener(new NameWatcher(this));
        }

        // Each radio, when checked, stores its own label as the user sex, so the stored sex value
        // is the label text.
        manRadio = (RadioButton) mainView.findViewById(R.id.publish_item_sex_man);
        if (manRadio != null) {
            manRadio.setOnCheckedChangeListener(new ManCheckListener(this));
        }
        womanRadio = (RadioButton) mainView.findViewById(R.id.publish_item_sex_woman);
        if (womanRadio != null) {
            womanRadio.setOnCheckedChangeListener(new WomanCheckListener(this));
        }

        ageEdit = (EditText) mainView.findViewById(R.id.publish_item_age);
        if (ageEdit != null) {
            ageEdit.addTextChangedListener(new AgeWatcher(this));
        }

        businessEdit = (EditText) mainView.findViewById(R.id.publish_item_businessscope);
        if (businessEdit != null) {
            businessEdit.addTextChangedListener(new BusinessScopeWatcher(this));
        }

        priceEdit = (EditText) mainView.findViewById(R.id.publish_item_price);
        if (priceEdit != null) {
            priceEdit.addTextChangedListener(new PriceWatcher(this));
        }

        detailEdit = (EditText) mainView.findViewById(R.id.publish_item_detail);
        if (detailEdit != null) {
            detailEdit.addTextChangedListener(new DetailWatcher(this));
        }

        contactsEdit = (EditText) mainView.findViewById(R.id.publish_item_contacts);
        if (contactsEdit != null) {
            contactsEdit.addTextChangedListener(new ContactsWatcher(this));
        }

        phoneEdit = (EditText) mainView.findViewById(R.id.publish_item_phone);
        if (phoneEdit != null) {
            phoneEdit.addTextChangedListener(new PhoneWatcher(this));
        }

        areaView = (TextView) mainView.findViewById(R.id.publish_item_area);
        if (areaView != null) {
            areaView.setOnClickListener(new AreaClickListener(this));
        }

    }

    /**
     * Exactly one of image and placeholder is visible: a non-empty URL shows the image and hides
     * the placeholder, while null or an empty string does the reverse. loadRemoteImage is called
     * in both cases.
     */
    protected void bindPicAndVisibility(final CPublishInfo info) {
        final String s = (info != null) ? info.getPicUrl() : null;
        final boolean hasPic = ((s != null) && (s.length() > 0));

        if (picView != null) {
            this.loadRemoteImage(picView, s);
            picView.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        }

        if (picLayout != null) {
            picLayout.setVisibility(hasPic ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Like the other bind methods, this passes null to setText when info is null and does nothing
     * when the view is missing from the layout.
     */
    protected void bindCategory(final CPublishInfo info) {
        if (categoryView != null) {
            final String s = (info != null) ? info.getCategory() : null;
            this.setText(categoryView, s);
        }
    }

    protected void bindRolelist(final CPublishInfo info) {
        if (rolelistView != null) {
            final String s = (info != null) ? info.getRoleList() : null;
            this.setText(rolelistView, s);
        }
    }

    protected void bindEducation(final CPublishInfo info) {
        if (educationView != null) {
            final String s = (info != null) ? info.getEducation() : null;
            this.setText(educationView, s);
        }
    }

    protected void bindSchoolName(final CPublishInfo info) {
        if (schoolNameEdit != null) {
            final String s = (info != null) ? info.getSchoolName() : null;
            this.setText(schoolNameEdit, s);
        }
    }

    protected void bindProfession(final CPublishInfo info) {
        if (professionEdit != null) {
            final String s = (info != null) ? info.getProfName() : null;
            this.setText(professionEdit, s);
        }
    }

    protected void bindName(final CPublishInfo info) {
        if (nameEdit != null) {
            final String s = (info != null) ? info.getDisplayName() : null;
            this.setText(nameEdit, s);
        }
    }

    /**
     * A radio is checked only when its label equals the stored sex exactly; with null info, or a
     * sex matching neither label, both end up unchecked. Checking a radio here fires its check
     * listener, which writes the same label back as the sex.
     */
    protected void bindSex(final CPublishInfo info) {
        if (manRadio != null) {
            final String s = manRadio.getText().toString();
            final String sx = (info != null) ? info.getUserSex() : null;
            manRadio.setChecked((s != null) && s.equals(sx));
        }
        if (womanRadio != null) {
            final String s = womanRadio.getText().toString();
            final String sx = (info != null) ? info.getUserSex() : null;
            womanRadio.setChecked((s != null) && s.equals(sx));
        }
    }

    /**
     * Takes one getInfo() snapshot and runs every bind method with it, so all widgets show the
     * same info after a refresh.
     */
    @Override
    protected void refreshView() {
        final CPublishInfo info = this.getInfo();

        this.bindPicAndVisibility(info);

        this.bindCategory(info);
        this.bindRolelist(info);

        this.bindEducation(info);
        this.bindSchoolName(info);

        this.bindProfession(info);
        this.bindName(info);

        this.bindSex(info);
        this.bindAge(info);

        this.bindBusinessScope(info);
        this.bindPrice(info);

        this.bindDetail(info);

        this.bindContacts(info);
        this.bindPhone(info);
        this.bindArea(info);
    }



    protected void bindAge(final CPublishInfo info) {
        if (ageEdit != null) {
            final String s = (info != null) ? info.getUserAge() : null;
            this.setText(ageEdit, s);
        }
    }

    private void bindBusinessScope(final CPublishInfo info) {
        if (businessEdit != null) {
            final String s = (info != null) ? info.getBusScope() : null;
            this.setText(businessEdit, s);
        }
    }

    /**
     * The price field shows only the low price; the price unit is not bound in this form.
     */
    private void bindPrice(final CPublishInfo info) {
        if (priceEdit != null) {
            final String s = (info != null) ? info.getPriceLow() : null;
            this.setText(priceEdit, s);
        }
    }

    protected void bindDetail(final CPublishInfo info) {
        if (detailEdit != null) {
            final String s = (info != null) ? info.getDetailInfo() : null;
            this.setText(detailEdit, s);
        }
    }

    /**
     * Checks run in the order role list, contacts, phone and stop at the first failure, focusing
     * that widget and showing its prompt; e.g. with an empty role list and a bad phone only the
     * role-list prompt appears. Values come from the editor's getters rather than straight from
     * the widgets.
     */
    @Override
    protected boolean isValid() {
        boolean ret = false;

        final String plist = this.getRoleList();
        if ((plist == null) || (plist.length() == 0)) {
            this.focusView(rolelistView);
            AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_prof_list);
            return ret;
        }

        final String contacts = this.getContacts();
        if ((contacts == null) || (contacts.length() == 0)) {
            this.focusView(contactsEdit);
            AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_contacts);
            return ret;
        }

        // The phone format is judged by PhoneHelper.checkPhoneNumber, while contacts only need to
        // be non-empty.
        if (!PhoneHelper.checkPhoneNumber(this.getPhone())) {
            this.focusView(phoneEdit);
            AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_phone);
            return ret;
        }

        ret = true;

        return ret;
    }

    protected void bindContacts(final CPublishInfo info) {
        if (contactsEdit != null) {
            final String s = (info != null) ? info.getContacts() : null;
            this.setText(contactsEdit, s);
        }
    }

    protected void bindPhone(final CPublishInfo info) {
        if (phoneEdit != null) {
            final String s = (info != null) ? info.getPhone() : null;
            this.setText(phoneEdit, s);
        }
    }

    /**
     * The area is shown through PublishTextFormatter.formatArea, whereas AreaClickListener reports
     * the raw area name.
     */
    protected void bindArea(final CPublishInfo info) {
        if (areaView != null) {
            final CLocationArea a = (info != null) ? info.getArea() : null;
            final String s = PublishTextFormatter.formatArea(a);
            this.setText(areaView, s);
        }
    }

}
