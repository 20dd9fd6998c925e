/*
 * Edit form for an RLFW_ZXG service publish, built on PublishUserHolder. bindView finds each field
 * and attaches either a click listener (picture, placeholder, category, role list, area) or a text
 * watcher (experience, price, detail, contacts, phone). refreshView copies the CPublishInfo from
 * getInfo() into each of them. Case infos live in a separate CaseInfoEditList panel and are copied
 * into the info before a submit param is built or an EDIT action is handled. Their upload is
 * chained after the superclass upload. isValid requires a role list, contacts and a phone number
 * that passes PhoneHelper.
 */
package com.bridenix.bee.ui.publish.service.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.webxml.SubmitParam;
import com.bridenix.bee.ui.publish.caseinfo.CaseInfoEditList;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;
import com.bridenix.bee.ui.publish.query.PublishUserHolder;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;

/**
 * 发布对象 - 角色服务编辑界面
 * 
 */

public class ServiceEditHolder extends PublishUserHolder {
	
	// set in bindView(), which the super constructor calls; no initializer here
	private CaseInfoEditList caseInfoPanel;	
	
	public ServiceEditHolder(View fragmentView) {
		super(fragmentView);		
	}

	public static final ServiceEditHolder create(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.publish_edit_services_zxg, null);
					
		final ServiceEditHolder holder = new ServiceEditHolder(view);
		return holder;
	}
	
	@Override
	public SubmitParam buildSubmitParam() {
		//先更新案例再提交
		if (caseInfoPanel != null) {				
			//获取caseInfo的数据并保存到property中
			setCaseInfo(caseInfoPanel.getCaseInfos());								
		}
		
		return super.buildSubmitParam();
	}
	
	@Override
	public void onAction(String action, ElementData sender, View senderView) {			
		//获取caseInfo的数据并保存到property中
		if ("com.bridenix.bee.action.EDIT".equals(action)
				&& caseInfoPanel != null) {				
			
			setCaseInfo(caseInfoPanel.getCaseInfos());			
		}
		
		// The superclass still handles every action, EDIT included, after the case infos are
		// saved.
		super.onAction(action, sender, senderView);		
	}
	
	@Override
	public boolean addPhoto(CPhoto photo) {
		// Photos are added only to the case-info panel; without that panel the photo is refused
		// and false is returned.
		return (caseInfoPanel != null) ? caseInfoPanel.addPhotoToCaseInfos(photo) : false;				
	}
	
	@Override
	public boolean needsUpload() {
		// An upload is needed when the superclass needs one or when the case-info panel's
		// validateCaseInfos returns true.
		return super.needsUpload() || (caseInfoPanel != null && caseInfoPanel.validateCaseInfos());
	}
	
	@Override
	public boolean uploadAndRun(DataListener listener) {
		// Short-circuit order matters. When the superclass upload returns true, the case-info part
		// is not attempted in this call. Only when it returns false are the case infos validated
		// and then applied with the same listener.
		return super.uploadAndRun(listener)
				|| (caseInfoPanel != null
				&& caseInfoPanel.validateCaseInfos()
				&& caseInfoPanel.applyToCaseInfos(listener));
	}
	
    ///////////////////////////////////////////////////////	

	@Override
	protected boolean isValid() {
		// Checks run in a fixed order and stop at the first failure, which gets focus and a toast:
		// role list, then contacts, then phone. A null or empty string counts as missing, so with
		// a role list set and contacts of "" the contacts input is focused and false is returned.
		String roleList = getRoleList();
		if (roleList == null || roleList.length() == 0) {
			focusView(rolelistView);
			AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_prof_list);
			return false;
		}		
		
		String contacts = getContacts();
		if (contacts == null || contacts.length() == 0) {
			focusView(contactsInput);
			AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_contacts);
			return false;
		}

		// The phone is checked only after role list and contacts pass, and
		// PhoneHelper.checkPhoneNumber alone decides whether it is acceptable.
		if (!PhoneHelper.checkPhoneNumber(getPhone())){
			focusView(phoneInput);
			AppNavigator.showToastRes(getContext2(),	R.string.prompt_publish_check_phone);
			return false;
		}
		
		return true;
	}	
	
	/////////////////////////////////////////////////////////////////
	// PublishUserHolder
	
    private ImageView picView;	
	private TextView categoryView;
	private TextView rolelistView;
	EditText experienceInput;	
	EditText priceInput;	
	EditText detailInput;
	EditText contactsInput;
	EditText phoneInput;
	private TextView areaView;		
	private View defaultPicView;	
    
    @Override
    protected void bindView(View view) {
    	// Every lookup is null-checked, so a layout may omit any field. The matching fill method
    	// then skips that field too.
    	this.picView = (ImageView) view.findViewById(R.id.publish_item_pic);    	
    	if (picView != null) {
    		picView.setOnClickListener(new PicClickListener(this));
    	}  
    	
    	this.defaultPicView = view.findViewById(R.id.textView_def);
        if (defaultPicView != null) {
        	defaultPicView.setOnClickListener(new DefaultPicClickListener(this));
        }    	
		
    	this.categoryView = (TextView) view.findViewById(R.id.publish_item_category);
    	if (categoryView != null) {
    		categoryView.setOnClickListener(new CategoryClickListener(this));
    	}  
    	
    	this.rolelistView = (TextView) view.findViewById(R.id.publish_item_rolelist);
    	if (rolelistView != null) {
    		rolelistView.setOnClickListener(new RoleListClickListener(this));
    	}

    	this.experienceInput = (EditText)view.findViewById(R.id.publish_item_experience);
    	if (experienceInput != null) {
    		experienceInput.addTextChangedListener(new ExperienceWatcher(this));
    	}

    	this.priceInput = (EditText)view.findViewById(R.id.publish_item_price);
    	if (priceInput != null) {
    		priceInput.addTextChangedListener(new PriceWatcher(this));
    	}  
    	
    	// caseInfoPanel stays null when the layout lacks layout_caseInfo. That turns off case-info
    	// saving, photo adding and the case-info upload in the methods above.
    	View caseView = view.findViewById(R.id.layout_caseInfo);
    	 if (caseView != null) {			
 			caseInfoPanel = new CaseInfoEditList(caseView);
 			
 			if (caseInfoPanel != null) {
 				caseInfoPanel.setListener(this);
 			}
 		}	   
    	
    	this.detailInput = (EditText)view.findViewById(R.id.publish_item_detail);
    	if (detailInput != null) {
    		detailInput.addTextChangedListener(new DetailWatcher(this));
    	}
    	
    	this.contactsInput = (EditText) view.findViewById(R.id.publish_item_contacts);
    	if (contactsInput != null) {
    		contactsInput.addTextChangedListener(new ContactsWatcher(this));
    	}
    	
    	this.phoneInput = (EditText) view.findViewById(R.id.publish_item_phone);
    	if (phoneInput != null) {
    		phoneInput.addTextChangedListener(new PhoneWatcher(this));
    	}
    	
    	this.areaView = (TextView) view.findViewById(R.id.publish_item_area);    	
    	if (areaView != null) {
    		areaView.setOnClickListener(new AreaClickListener(this));
    	}
	}
    
    @Override
	protected void refreshView() {
    	// Every fill method gets the same info, which may be null; each then passes null on to its
    	// field.
    	CPublishInfo info = getInfo();
    	fillPic(info);
    	fillCategory(info);
    	fillRolelist(info);
    	fillExperience(info);
    	fillPrice(info);
    	fillCaseInfo(info);
    	fillDetail(info);
    	fillContacts(info);
    	fillPhone(info);
    	fillArea(info);
	}    
    
    protected void fillArea(CPublishInfo info) {
    	if (areaView != null) {
			CLocationArea area = (info != null) ? info.getArea() : null;
			// The area is shown through formatArea rather than as the raw area name.
			String value = PublishTextFormatter.formatArea(area);
			setText(areaView, value);
		}
	}

	protected void fillPhone(CPublishInfo info) {
    	if (phoneInput != null) {
    		String phone = (info != null) ? info.getPhone() : null;
    		setText(phoneInput, phone);
		}
	}


	protected void fillContacts(CPublishInfo info) {
    	if (contactsInput != null) {
    		String contacts = (info != null) ? info.getContacts() : null;
			setText(contactsInput, contacts);
		}		
	}

	protected void fillDetail(CPublishInfo info) {
    	if (detailInput != null) {
    		String detail = (info != null) ? info.getDetailInfo() : null;
			setText(detailInput, detail);
		}
	}

	protected void fillCaseInfo(CPublishInfo info) {
    	if (caseInfoPanel != null ) {				
			//装载案例到视图		
			caseInfoPanel.loadFromPublish(info);			
		}
	}

	protected void fillPrice(CPublishInfo info) {
    	if (priceInput != null) {
    		String priceLow = (info != null) ? info.getPriceLow() : null;
			setText(priceInput, priceLow);
		}		
	}

	protected void fillExperience(CPublishInfo info) {
    	if (experienceInput != null) {
    		String experience = (info != null) ? info.getExperience() : null;
			setText(experienceInput, experience);
		}
		
	}

	protected void fillRolelist(CPublishInfo info) {
    	if (rolelistView != null) {
			String rolelist = (info != null) ? info.getRoleList() : null;
			setText(rolelistView, rolelist);
		}		
	}

	protected void fillCategory(CPublishInfo info) {
    	if (categoryView != null) {				
			String category = (info != null) ? info.getCategory() : null;
			setText(categoryView, category);
		}		
	}
	
	protected void fillPic(CPublishInfo info) {
    	// A picture counts as present only if the URL is non-null and non-empty. For example, ""
    	// hides picView and shows defaultPicView, and a real URL does the opposite.
    	// loadRemoteImage is called in either case.
    	String image = (info != null) ? info.getPicUrl() : null;
		boolean hasPic = (image != null && image.length() > 0);
		if (picView != null) {
			loadRemoteImage(picView, image);
			picView.setVisibility(hasPic ? View.VISIBLE : View.GONE);
		}		
		if(defaultPicView != null){
			defaultPicView.setVisibility(hasPic? View.GONE : View.VISIBLE);
		}
	}	
    
    //////////////////////////////////////////////////////////////////

	@Override
	public boolean accepts(CPublishParam param) {
		// Same category rule as the detail and list holders: a null param, id -1 or
		// RLFW_ZXG.getX() is accepted, and any other id is refused.
		boolean ok = true;
		if (param != null) {
			int id = param.getCategoryId();
			ok = ( -1 == id
					|| PublishKind.RLFW_ZXG.getX() == id);			
		}		
		return ok;
	}
	
}
