/*
 * Edit form for an RLFW_YJS publish record. bindView finds each input and attaches a click
 * listener or text watcher that reports changes back to this holder, and refreshView copies every
 * field of the current CPublishInfo into the views. The option checkboxes decide whether the dog
 * field is shown, and copyInfo blanks that field when the option is off. isValid checks the
 * required fields in a fixed order, focuses the first one that fails and shows a toast. The
 * CheckBoxGroup used here is the query-package one, which supports check listeners and setting
 * checked labels.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.content.Context;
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
import com.bridenix.bee.data.publish.PublishOption;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.publish.query.CheckBoxGroup;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;
import com.bridenix.bee.ui.publish.query.PublishUserHolder;

public class EditServicesHolder extends PublishUserHolder {
    
    private ImageView picView;
    /**
     * View shown instead of the picture; setPic shows it only when the record has no picture URL.
     */
    private View defaultView;
    private TextView categoryText;
    private TextView roleListText;
    EditText experienceEdit;
    EditText detailEdit;
    CheckBoxGroup optionGroup;
    EditText dogEdit;

    EditText contactsEdit;
    EditText phoneEdit;
    private TextView areaText;
    
    public EditServicesHolder(View parentView) {
        super(parentView);
    }

    /**
     * A null parameter or a category of -1 is accepted as any kind; otherwise only the RLFW_YJS id
     * matches.
     */
    @Override
    public boolean accepts(CPublishParam param) {
        if(param == null) return true;
        
        int categoryId = param.getCategoryId();
        if(-1 == categoryId || PublishKind.RLFW_YJS.getX() == categoryId) return true;
        
        return false;
    }

    /**
     * Each lookup is null-checked, so a layout without some view just gets no listener for it. The
     * picture view and the default view both report the PIC field.
     */
    @Override
    protected void bindView(View containerView) {
        
        picView = (ImageView)containerView.findViewById(R.id.publish_item_pic);
        if(picView != null) {
            picView.setOnClickListener(new PicClickListener(this));
        }
        
        defaultView = containerView.findViewById(R.id.textView_def);
        if(defaultView != null) {
            defaultView.setOnClickListener(new DefaultClickListener(this));
        }
        
        categoryText = (TextView)containerView.findViewById(R.id.publish_item_category);
        if(categoryText != null) {
            categoryText.setOnClickListener(new CategoryClickListener(this));
        }
        
        roleListText = (TextView)containerView.findViewById(R.id.publish_item_rolelist);
        if(roleListText != null) {
            roleListText.setOnClickListener(new RoleListClickListener(this));
        }

        experienceEdit = (EditText)containerView.findViewById(R.id.publish_item_experience);
        if(experienceEdit != null) {
            experienceEdit.addTextChangedListener(new ExperienceWatcher(this));
        }
        
        detailEdit = (EditText)containerView.findViewById(R.id.publish_item_detail);
        if(detailEdit != null) {
            detailEdit.addTextChangedListener(new DetailWatcher(this));
        }
        
        dogEdit = (EditText)containerView.findViewById(R.id.publish_item_dog);
        if(dogEdit != null) {
            dogEdit.addTextChangedListener(new DogWatcher(this));
        }
        
        final int[] mappingResIds = new int[] {
                R.id.checkBox_option1,
                R.id.checkBox_option2,
                R.id.checkBox_option3,
                R.id.checkBox_option4
        };
        
        optionGroup = new CheckBoxGroup(containerView, mappingResIds);
        if(optionGroup != null) {
            optionGroup.setCheckListener(new ServiceCheckListener(this));
        }

        contactsEdit = (EditText)containerView.findViewById(R.id.publish_item_contacts);
        if(contactsEdit != null) {
            contactsEdit.addTextChangedListener(new ContactsWatcher(this));
        }

        phoneEdit = (EditText)containerView.findViewById(R.id.publish_item_phone);
        if(phoneEdit != null) {
            phoneEdit.addTextChangedListener(new PhoneWatcher(this));
        }
        
        areaText = (TextView)containerView.findViewById(R.id.publish_item_area);
        if(areaText != null) {
            areaText.setOnClickListener(new AreaClickListener(this));
        }
    }

    /**
     * The area is formatted by PublishTextFormatter.formatArea, and the result is passed on even
     * when info or its area is null.
     */
    protected void setArea(CPublishInfo info) {
        TextView view = areaText;
        if(view == null)  return;
        
        final CLocationArea area = (info != null) ? info.getArea() : null;
        String text = PublishTextFormatter.formatArea(area);
        
        setText(view, text);
    }

    /**
     * An empty URL counts as no picture, the same as null: an empty string hides the picture view
     * and shows the default view. loadRemoteImage is still called with that empty or null URL.
     */
    protected void setPic(CPublishInfo info) {
        final String picUrl = (info != null) ? info.getPicUrl() : null;
        final boolean hasPic = (picUrl != null && picUrl.length() > 0);
        
        if(picView != null) {
            loadRemoteImage(picView, picUrl);
            
            final int visibility = hasPic ? View.VISIBLE : View.GONE;
            picView.setVisibility(visibility);
        }
        
        if(defaultView != null) {
            
            final int visibility = hasPic ? View.GONE : View.VISIBLE;
            defaultView.setVisibility(visibility);
        }
    }

    protected void setCategory(CPublishInfo info) {
        TextView view = categoryText;
        if(view == null)  return;
        
        final String category = (info != null) ? info.getCategory() : null;
        setText(view, category);
    }

    protected void setRoleList(CPublishInfo info) {
        TextView view = roleListText;
        if(view == null)  return;
        
        final String list = (info != null) ? info.getRoleList() : null;
        setText(view, list);
    }

    protected void setExperience(CPublishInfo info) {
        TextView view = experienceEdit;
        if(view == null)  return;
        
        final String experience = (info != null) ? info.getExperience() : null;
        setText(view, experience);
    }

    protected void setDetail(CPublishInfo info) {
        TextView view = detailEdit;
        if(view == null)  return;
        
        final String detail = (info != null) ? info.getDetailInfo() : null;
        setText(view, detail);
    }

    protected void setOptions(CPublishInfo info) {
        final CheckBoxGroup group = optionGroup;
        if(group == null)  return;

        final String[] options = (info != null) ? info.getAddiInfos() : null;
        group.setCheckedTexts(options);
    }

    /**
     * Visibility follows the current state of the checkboxes, not the record. refreshView
     * therefore calls setOptions first, so the boxes already match the record when this runs.
     */
    protected void setDog(CPublishInfo info) {
        final TextView view = dogEdit;
        if(view == null)  return;
        
        final boolean enabled = isSoftdogEnabled();
        final String dog = (info != null) ? info.getAddiDog() : null;
        setText(view, dog);

        final int visibility = enabled ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
    }

    /**
     * True only when the box whose label equals SOFTDOG_ENABLE's label is checked; false when
     * there is no group.
     */
    private boolean isSoftdogEnabled() {
        final CheckBoxGroup group = optionGroup;
        if(group == null)  return false;
        
        final String text = PublishOption.SOFTDOG_ENABLE.getLabel();
        boolean useDog = group.hasChecked(text);
        return useDog;
    }

    protected void setContacts(CPublishInfo info) {
        TextView view = contactsEdit;
        if(view == null)  return;
        
        final String contacts = (info != null) ? info.getContacts() : null;
        setText(view, contacts);
    }

    protected void setPhone(CPublishInfo info) {
        TextView view = phoneEdit;
        if(view == null)  return;
        
        final String phone = (info != null) ? info.getPhone() : null;
        setText(view, phone);
    }

    /**
     * Writes straight into the record held by the base class, so getInfo must not return null when
     * this is called.
     */
    final void saveDog(String text) {
        getInfo().setString(PublishParam.ADDI_DOG, text);
    }

    void saveAddiInfo(String[] values) {
        getInfo().setStrings(PublishParam.ADDI_INFO, values);
    }

    /**
     * The order matters: setOptions must come before setDog, because the dog field's visibility
     * reads the checkboxes.
     */
    @Override
    protected void refreshView() {

        CPublishInfo info = getInfo();
        setPic(info);
        setCategory(info);
        setRoleList(info);
        setExperience(info);
        setDetail(info);
        setOptions(info);
        setDog(info);
        setContacts(info);
        setPhone(info);
        setArea(info);
    }

    @Override
    protected void resetUserAndLocation() {
        super.resetUserAndLocation();
    }

    /**
     * The copy is made first, and then the dog field is set to an empty string if the option is
     * off. A value typed while the option was on is therefore not carried into the copy.
     */
    @Override
    public CPublishInfo copyInfo(CPublishInfo template) {
        final CPublishInfo info = super.copyInfo(template);

        final boolean enabled = isSoftdogEnabled();
        if(!enabled) {
            info.setString(PublishParam.ADDI_DOG, "");
        }
        
        return info;
    }

    public static final EditServicesHolder create(final Context context) {
        
        final int layoutId = R.layout.publish_edit_services_yjs;
        final View inflatedView = LayoutInflater.from(context).inflate(layoutId, null);
        return new EditServicesHolder(inflatedView);
    }

    /**
     * Checks run in this order: role list, contacts, phone, experience, detail. Only the first
     * failure is reported, so a form missing both contacts and detail shows the contacts prompt.
     * The phone is judged by PhoneHelper.checkPhoneNumber, not merely by being empty.
     */
    @Override
    protected boolean isValid() {
        TextView view = null;
        String text = null;
        
        text = getRoleList();
        if(text == null || text.length() == 0) {
            view = roleListText;
            focusView(view);
            AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_prof_list);
            return false;
        }
        
        text = getContacts();
        if(text == null || text.length() == 0) {
            view = contactsEdit;
            focusView(view);
            AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_contacts);
            return false;
        }

        text = getPhone();
        if(!PhoneHelper.checkPhoneNumber(text)) {
            view = phoneEdit;
            focusView(view);
            AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_phone);
            return false;
        }
        
        text = getExperience();
        if(text == null || text.length() == 0) {
            view = experienceEdit;
            focusView(view);
            AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_exprience);
            return false;
        }
        

        text = getDetailInfo();
        if(text == null || text.length() == 0) {
            view = detailEdit;
            focusView(view);
            AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_detail);
            return false;
        }
        
        return true;
    }
}
