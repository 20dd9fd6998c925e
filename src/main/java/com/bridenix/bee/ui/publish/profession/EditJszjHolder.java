/*
 * Edit form for an RLFW_JSZJ entry, built on PublishUserHolder. bindView looks up each field view
 * and attaches a listener. Click targets report their current value to onFieldChanged through the
 * small click listener classes, text fields get text watchers, and the status check boxes write
 * back through ProfStatusListener. refreshView pushes the CPublishInfo from getInfo() into every
 * view through the update methods. isValid checks the required fields in a fixed order and stops
 * at the first one that fails.
 */
package com.bridenix.bee.ui.publish.profession;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.publish.query.CheckBoxGroup;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;
import com.bridenix.bee.ui.publish.query.PublishUserHolder;

public class EditJszjHolder
  extends PublishUserHolder
{
  EditText nameEdit;
  EditText detailEdit;
  EditText contactsEdit;
  EditText phoneEdit;
  /**
   * Package-visible because ProfStatusListener reads it through its owner to collect the checked
   * texts.
   */
  CheckBoxGroup statusGroup;
  /**
   * These are set only in bindView and stay null when the layout lacks the id, which is why every
   * update method checks its view first.
   */
  private ImageView picView;
  private View defView;
  private TextView categoryView;
  private TextView companyView;
  private TextView professionListView;
  private TextView certView;
  private TextView levelView;
  private TextView projectListView;
  private TextView areaView;
  
  public EditJszjHolder(View rootView)
  {
    super(rootView);
  }
  
  public static final EditJszjHolder create(Context context)
  {
    // Inflates the layout without a parent view, then wraps it in a new holder.
    View view = LayoutInflater.from(context).inflate(R.layout.publish_edit_services_jszj, null);
    EditJszjHolder holder = new EditJszjHolder(view);
    
    return holder;
  }
  
  @Override
  public boolean accepts(CPublishParam param)
  {
    if (param != null)
    {
      // A null param is accepted; otherwise only a category id of -1 or the value of
      // RLFW_JSZJ.getX() is accepted.
      int categoryId = param.getCategoryId();
      boolean matches = -1 == categoryId;
      if (!matches) {
        matches = PublishKind.RLFW_JSZJ.getX() == categoryId;
      }
      return matches;
    }
    
    return true;
  }
  
  @Override
  protected void bindView(View view)
  {
    // Every lookup is null-checked, so a layout missing a view skips that field instead of
    // failing; each listener gets this holder as its owner.
    picView = ((ImageView)view.findViewById(R.id.publish_item_pic));
    if (picView != null) {
      picView.setOnClickListener(new PicClickListener(this));
    }
    defView = view.findViewById(R.id.textView_def);
    if (defView != null) {
      defView.setOnClickListener(new DefClickListener(this));
    }
    categoryView = ((TextView)view.findViewById(R.id.publish_item_category));
    if (categoryView != null) {
      categoryView.setOnClickListener(new CategoryClickListener(this));
    }
    nameEdit = ((EditText)view.findViewById(R.id.publish_item_name));
    if (nameEdit != null) {
      nameEdit.addTextChangedListener(new NameTextWatcher(this));
    }
    View checkView = view.findViewById(R.id.publish_item_professionstatus);
    if (checkView != null)
    {
      // The two check box ids form the status group, and the listener is attached only after the
      // group exists, so ProfStatusListener never reads a null group.
      statusGroup = new CheckBoxGroup(checkView, new int[] { R.id.publish_item_professionstatus1, R.id.publish_item_professionstatus2 });
      if (statusGroup != null) {
        statusGroup.setCheckListener(new ProfStatusListener(this));
      }
    }
    companyView = ((TextView)view.findViewById(R.id.publish_item_company));
    if (companyView != null) {
      companyView.setOnClickListener(new CompanyClickListener(this));
    }
    professionListView = ((TextView)view.findViewById(R.id.publish_item_professionlist));
    if (professionListView != null) {
      professionListView.setOnClickListener(new ProfListClickListener(this));
    }
    certView = ((TextView)view.findViewById(R.id.publish_item_certficiatelist));
    if (certView != null) {
      certView.setOnClickListener(new CertClickListener(this));
    }
    levelView = ((TextView)view.findViewById(R.id.publish_item_level));
    if (levelView != null) {
      levelView.setOnClickListener(new LevelClickListener(this));
    }
    projectListView = ((TextView)view.findViewById(R.id.publish_item_projectlist));
    if (projectListView != null) {
      projectListView.setOnClickListener(new ProjectClickListener(this));
    }
    detailEdit = ((EditText)view.findViewById(R.id.publish_item_detail));
    if (detailEdit != null) {
      detailEdit.addTextChangedListener(new DetailTextWatcher(this));
    }
    contactsEdit = ((EditText)view.findViewById(R.id.publish_item_contacts));
    if (contactsEdit != null) {
      contactsEdit.addTextChangedListener(new ContactsTextWatcher(this));
    }
    phoneEdit = ((EditText)view.findViewById(R.id.publish_item_phone));
    if (phoneEdit != null) {
      phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }
    areaView = ((TextView)view.findViewById(R.id.publish_item_area));
    if (areaView != null) {
      areaView.setOnClickListener(new AreaClickListener(this));
    }
  }
  
  protected void updatePic(CPublishInfo info)
  {
    String pic = info != null ? info.getPicUrl() : null;
    // A null or empty URL counts as no picture, and the picture view and defView are shown in
    // turn; for example, an empty URL hides picView and shows defView.
    boolean hasPic = (pic != null) && (pic.length() > 0);
    if (picView != null)
    {
      loadRemoteImage(picView, pic);
      int visibility = hasPic ? View.VISIBLE : View.GONE;
      picView.setVisibility(visibility);
    }
    if (defView != null)
    {
      int visibility = hasPic ? View.GONE : View.VISIBLE;
      defView.setVisibility(visibility);
    }
  }
  
  protected void updateCategory(CPublishInfo info)
  {
    if (categoryView != null)
    {
      String category = info != null ? info.getCategory() : null;
      setText(categoryView, category);
    }
  }
  
  protected void updateName(CPublishInfo info)
  {
    if (nameEdit != null)
    {
      String name = info != null ? info.getName() : null;
      setText(nameEdit, name);
    }
  }
  
  protected void updateStatus(CPublishInfo info)
  {
    if (statusGroup != null)
    {
      // A null info passes null to setCheckedTexts.
      String[] status = info != null ? info.getProfStatus() : null;
      statusGroup.setCheckedTexts(status);
    }
  }
  
  protected void updateCompany(CPublishInfo info)
  {
    if (companyView != null)
    {
      String company = info != null ? info.getCompany() : null;
      setText(companyView, company);
    }
  }
  
  protected void updateProfessionList(CPublishInfo info)
  {
    if (professionListView != null)
    {
      String list = info != null ? info.getProfList() : null;
      setText(professionListView, list);
    }
  }
  
  protected void updateCert(CPublishInfo info)
  {
    if (certView != null)
    {
      String cert = info != null ? info.getCertList() : null;
      setText(certView, cert);
    }
  }
  
  protected void updateLevel(CPublishInfo info)
  {
    if (levelView != null)
    {
      String level = info != null ? info.getLevel() : null;
      setText(levelView, level);
    }
  }
  
  @Override
  protected void refreshView()
  {
    // Every field is refreshed from this one info object; a null info gives each update method
    // null to write.
    CPublishInfo info = getInfo();
    updatePic(info);
    updateCategory(info);
    updateName(info);
    updateStatus(info);
    updateCompany(info);
    updateProfessionList(info);
    updateCert(info);
    updateLevel(info);
    updateProject(info);
    updateDetail(info);
    updateContacts(info);
    updatePhone(info);
    updateArea(info);
  }
  
  protected void updateProject(CPublishInfo info)
  {
    if (projectListView != null)
    {
      String project = info != null ? info.getProjList() : null;
      setText(projectListView, project);
    }
  }
  
  protected void updateDetail(CPublishInfo info)
  {
    if (detailEdit != null)
    {
      String detail = info != null ? info.getDetailInfo() : null;
      setText(detailEdit, detail);
    }
  }
  
  @Override
  protected boolean isValid()
  {
    // Checks stop at the first failure, which gets focus and a toast; with an empty level and a
    // bad phone, only the level is reported. Category, name, company, certificates, detail and
    // area are not checked here.
    String prof = getProfList();
    if ((prof == null) || (prof.length() == 0)) {
      focusView(professionListView);
      AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_jszj_professionlist);
      return false;
    }
    String level = getLevel();
    if ((level == null) || (level.length() == 0)) {
      focusView(levelView);
      AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_jszj_level);
      return false;
    }
    String project = getProjList();
    if ((project == null) || (project.length() == 0)) {
      focusView(projectListView);
      AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_jszj_projectlist);
      return false;
    }
    String contacts = getContacts();
    if ((contacts == null) || (contacts.length() == 0)) {
      focusView(contactsEdit);
      AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_contacts);
      return false;
    }
    String phone = getPhone();
    // The phone is judged by PhoneHelper.checkPhoneNumber rather than only by being non-empty.
    if (!PhoneHelper.checkPhoneNumber(phone)) {
      focusView(phoneEdit);
      AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_phone);
      return false;
    }
    return true;
  }
  
  protected void updateContacts(CPublishInfo info)
  {
    if (contactsEdit != null)
    {
      String contacts = info != null ? info.getContacts() : null;
      setText(contactsEdit, contacts);
    }
  }
  
  protected void updatePhone(CPublishInfo info)
  {
    if (phoneEdit != null)
    {
      String phone = info != null ? info.getPhone() : null;
      setText(phoneEdit, phone);
    }
  }
  
  protected void updateArea(CPublishInfo info)
  {
    if (areaView != null)
    {
      // The area object is turned into text by formatArea rather than read by name; a null info
      // passes null to it.
      String area = PublishTextFormatter.formatArea(info != null ? info.getArea() : null);
      setText(areaView, area);
    }
  }
}
