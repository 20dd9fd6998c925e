/*
 * Edit form for a service entry of the RLFW_SGD kind with the RLFW_SGD_JXG subtype. bindView looks
 * up each input in the inflated layout and attaches a click listener or a text watcher to it. Each
 * click listener reports back through onFieldChanged with the field's current value. refreshView
 * pushes the current CPublishInfo into every view, and isValid checks the required fields in a
 * fixed order.
 */
package com.bridenix.bee.ui.publish.services2;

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
import com.bridenix.bee.data.publish.PublishSubKind;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;
import com.bridenix.bee.ui.publish.query.PublishUserHolder;

public class PublishEditPanel extends PublishUserHolder {
	private ImageView picView;
	private View defaultPicView;
	private TextView categoryView;
	private TextView roleListView;
	private TextView certView;
	EditText experienceEdit;
	EditText priceEdit;
	EditText detailEdit;
	EditText contactsEdit;
	EditText phoneEdit;
	private TextView areaView;
	
	public PublishEditPanel(View rootView) {
		super(rootView);
	}
	
	/**
	 * Inflates the edit layout with a null parent, so no container's layout params apply to the
	 * root view until the caller attaches it.
	 */
	public static final PublishEditPanel create(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.publish_edit_services_sgd_jxg, null);
		PublishEditPanel holder = new PublishEditPanel(rootView);
		return holder;
	}
	
	@Override
	public boolean accepts(CPublishParam param) {
		// A null parameter imposes no filter, so the panel accepts it.
		if (param == null)
			return true;
		
		int kind = param.getCategoryId();
		// A category id of -1 means no category is requested, and any type id passes. Otherwise
		// only category RLFW_SGD.getX() together with type RLFW_SGD_JXG.getCode() is accepted; for
		// example, the right category with another subtype returns false.
		if (-1 != kind) { // 有指定门类
			int type = param.getTypeId();
			if ( 
				!(PublishKind.RLFW_SGD.getX() == kind
				&& type == PublishSubKind.RLFW_SGD_JXG.getCode())) {
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	protected void bindView(View rootView) {
		// Each view is optional. A lookup that returns null gets no listener and leaves the field
		// null, and the show methods skip null fields.
		picView = (ImageView) rootView.findViewById(R.id.publish_item_pic);
		if (picView != null) {
			picView.setOnClickListener(new PicClickListener(this));
		}
		defaultPicView = rootView
				.findViewById(R.id.textView_def);
		if (defaultPicView != null) {
			defaultPicView.setOnClickListener(new DefaultPicClickListener(this));
		}
		categoryView = (TextView) rootView
				.findViewById(R.id.publish_item_category);
		if (categoryView != null) {
			categoryView.setOnClickListener(new CategoryClickListener(this));
		}
		roleListView = (TextView) rootView
				.findViewById(R.id.publish_item_rolelist);
		if (roleListView != null) {
			roleListView
					.setOnClickListener(new RoleListClickListener(this));
		}
		certView = (TextView) rootView
				.findViewById(R.id.publish_item_opcertficiate);
		if (certView != null) {
			certView.setOnClickListener(new CertClickListener(this));
		}
		experienceEdit = (EditText) rootView
				.findViewById(R.id.publish_item_experience);
		if (experienceEdit != null) {
			experienceEdit.addTextChangedListener(new ExperienceWatcher(this));
		}
		priceEdit = (EditText) rootView.findViewById(R.id.publish_item_price);
		if (priceEdit != null) {
			priceEdit.addTextChangedListener(new PriceWatcher(this));
		}
		detailEdit = (EditText) rootView.findViewById(R.id.publish_item_detail);
		if (detailEdit != null) {
			detailEdit.addTextChangedListener(new DetailWatcher(this));
		}
		contactsEdit = (EditText) rootView
				.findViewById(R.id.publish_item_contacts);
		if (contactsEdit != null) {
			contactsEdit.addTextChangedListener(new ContactsWatcher(this));
		}
		phoneEdit = (EditText) rootView.findViewById(R.id.publish_item_phone);
		if (phoneEdit != null) {
			phoneEdit.addTextChangedListener(new PhoneWatcher(this));
		}
		areaView = (TextView) rootView
				.findViewById(R.id.publish_item_area);
		if (areaView != null) {
			areaView.setOnClickListener(new AreaClickListener(this));
		}
	}
	
	protected void showPic(CPublishInfo info) {
		String url = null;
		if (info != null)
			url = info.getPicUrl();

		// An empty URL counts like null, so hasImage is false. The picture is then set to GONE and
		// the default view is shown instead; the two views are always toggled opposite each other.
		boolean hasImage = (url != null && url.length() > 0);

		if (picView != null) {
			loadRemoteImage(picView, url);
			picView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
		}
		if (defaultPicView != null) {
			defaultPicView.setVisibility(hasImage ? View.GONE : View.VISIBLE);
		}
	}
	
	protected void showCategory(CPublishInfo info) {
		if (categoryView != null) {
			String text = null;
			if (info != null) {
				text = info.getCategory();
			}
			setText(categoryView, text);
		}
	}
	
	protected void showRoleList(CPublishInfo info) {
		if (roleListView != null) {
			String text = null;
			if (info != null) {
				text = info.getRoleList();
			}
			setText(roleListView, text);
		}
	}
	
	protected void showCert(CPublishInfo info) {
		if (certView != null) {
			String cert = null;
			if (info != null) {
				cert = info.getCertOp();
			}
			setText(certView, cert);
		}
	}
	
	protected void showExperience(CPublishInfo info) {
		if (experienceEdit != null) {
			String experience = null;
			if (info != null) {
				experience = info.getExperience();
			}
			setText(experienceEdit, experience);
		}
	}
	
	protected void showPrice(CPublishInfo info) {
		if (priceEdit != null) {
			String price = null;
			if (info != null) {
				// Only the lower price is shown for editing; the price unit is not edited in this
				// panel.
				price = info.getPriceLow();
			}
			setText(priceEdit, price);
		}
	}
	
	protected void showDetail(CPublishInfo info) {
		if (detailEdit != null) {
			String detail = null;
			if (info != null) {
				detail = info.getDetailInfo();
			}
			setText(detailEdit, detail);
		}
	}
	
	protected void showContacts(CPublishInfo info) {
		if (contactsEdit != null) {
			String contacts = null;
			if (info != null) {
				contacts = info.getContacts();
			}
			setText(contactsEdit, contacts);
		}
	}
	
	@Override
	protected void refreshView() {
		CPublishInfo info = getInfo();
		showPic(info);
		showCategory(info);
		showRoleList(info);
		showCert(info);
		showExperience(info);
		showPrice(info);
		showDetail(info);
		showContacts(info);
		showPhone(info);
		showArea(info);
	}
	
	protected void showPhone(CPublishInfo info) {
		if (phoneEdit != null) {
			String phone = null;
			if (info != null) {
				phone = info.getPhone();
			}
			setText(phoneEdit, phone);
		}
	}
	
	protected void showArea(CPublishInfo info) {
		if (areaView != null) {
			CLocationArea val = null;
			if (info != null)
				val = info.getArea();
			// The formatter receives null when there is no info or no area.
			String text = PublishTextFormatter.formatArea(val);
			setText(areaView, text);
		}
	}
	
	@Override
	protected boolean isValid() {
		String proflist = getRoleList();
		if (proflist == null || proflist.length() == 0) {
			focusView(roleListView);
			AppNavigator.showToastRes(getContext(),
					R.string.prompt_publish_check_prof_list);
			return false;
		}
		
		String experience = getExperience();
		if (experience == null || experience.length() == 0) {
			focusView(experienceEdit);
			AppNavigator.showToastRes(getContext(),
					R.string.prompt_publish_check_exprience);
			return false;
		}
		
		String cert = getCertOp();
		if (cert == null || cert.length() == 0) {
			focusView(certView);
			AppNavigator.showToastRes(getContext(),
					R.string.prompt_publish_check_opcertficiate);
			return false;
		}
		
		String detail = getDetailInfo();
		if (detail == null || detail.length() == 0) {
			focusView(detailEdit);
			AppNavigator.showToastRes(getContext(),
					R.string.prompt_publish_check_detail);
			return false;
		}
		
		String contacts = getContacts();
		if (contacts == null || contacts.length() == 0) {
			focusView(contactsEdit);
			AppNavigator.showToastRes(getContext(),
					R.string.prompt_publish_check_contacts);
			return false;
		}

		String phone = getPhone();
		// The phone is judged by PhoneHelper's number check rather than by an emptiness check.
		if (!PhoneHelper.checkPhoneNumber(phone)) {
			focusView(phoneEdit);
			AppNavigator.showToastRes(getContext(),
					R.string.prompt_publish_check_phone);
			return false;
		}
		
		return true;
	}
}
