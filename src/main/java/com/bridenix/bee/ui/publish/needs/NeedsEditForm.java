/*
 * Binds the needs publishing form: each text edit is copied into the stored publish info, while
 * the category and area views report clicks through onFieldChanged. refreshView pushes the stored
 * info back into the widgets, and setUser fills picture, phone and contacts only where they are
 * still empty. isValid checks the required fields, and performAction submits a CNeedsSubmitParam
 * built from the info through the user manager. Widgets are set only in bindView and each use
 * checks for null, so a layout missing a view skips that field.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.param.CNeedsSubmitParam;
import com.bridenix.bee.data.webxml.param.CPublishSubmitParam;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.publish.editor.AbstractPublishEditor;

/**
 * 编辑列表。
 * 
 */
public class NeedsEditForm extends AbstractPublishEditor {

	/** Widget */

	private TextView categoryView;
	EditText contentEdit, contactsEdit, phoneEdit;
	private TextView areaView;

	/**
	 * Inflates the needs edit layout without a parent view and wraps it in a new form.
	 */
	public static final NeedsEditForm create(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		View newView = inflater.inflate(R.layout.publish_edit_needs, null);
		return new NeedsEditForm(newView);
	}

	public NeedsEditForm(View list) {
		super(list);
	}

	/**
	 * Content lives in the stored fields rather than in the widget, so getContent reads what the
	 * text watcher last stored.
	 */
	private void setContent(String text) {
		storeField(PublishParam.CONTENT, text);
	}

	private String getContent() {
		return getFieldValue(PublishParam.CONTENT, null);
	}

	/**
	 * Each default is applied only when the current value is null or empty, so data already loaded
	 * or typed is kept; a null user fills empty fields with null.
	 */
	@Override
	protected void setUser(CUsersInfo user) {
		super.setUser(user);
		// 用户头像
		String pic = getPictureUrl();
		if (pic == null || pic.length() == 0) {
			pic = user != null ? user.getPic() : null;
			setPictureUrl(pic);
		}
		// 用户电话
		String phone = getPhone();
		if (phone == null || phone.length() == 0) {
			phone = user != null ? user.getPhone() : null;
			setPhone(phone);
		}
		// 用户昵称
		String contacts = getContacts();
		if (contacts == null || contacts.length() == 0) {
			contacts = user != null ? user.getNickName() : null;
			setContacts(contacts);
		}
	}

	/**
	 * Returns false without sending when no user manager is available, otherwise the result of
	 * saveNeeds, with the reply going to callback; the cast holds because buildSubmitParam creates
	 * a CNeedsSubmitParam.
	 */
	@Override
	protected boolean performAction(DataListener callback) {
		UserManager client = AppManagers.getUserManager();
		return client != null ? client.saveNeeds((CNeedsSubmitParam) buildSubmitParam(), callback) : false;
	}

	/**
	 * Accepts a null param, or one whose category id is -1 or equals the needs kind's value; for
	 * example id -1 gives true, while any other kind's id gives false.
	 */
	@Override
	public boolean accepts(CPublishParam param) {
		boolean accept = true;
		if (param != null) {
			final int typeId = param.getCategoryId();
			if (-1 != typeId && PublishKind.EXTERN_NEEDS.getX() != typeId)
				return false;
		}
		return accept;
	}

	/**
	 * Looks up each widget by id and hooks it up: the three text fields copy their text into the
	 * stored fields after every edit, so the info keeps pace with the screen, while the category
	 * and area views get click listeners.
	 */
	@Override
	protected void bindView(View list) {
		contentEdit = (EditText) list.findViewById(R.id.publish_item_content);
		if (contentEdit != null)
			contentEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
				}

				@Override
				public void beforeTextChanged(CharSequence charsequence, int i, int j, int l) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					// A null editable is stored as null rather than an empty string.
					String text = editable != null ? editable.toString() : null;
					setContent(text);
				}
			});
		categoryView = (TextView) list.findViewById(R.id.publish_item_category);
		if (categoryView != null)
			categoryView.setOnClickListener(new CategoryClickListener(this));

		areaView = (TextView) list.findViewById(R.id.publish_item_area);
		if (areaView != null)
			areaView.setOnClickListener(new AreaClickListener(this));
		contactsEdit = (EditText) list.findViewById(R.id.publish_item_contacts);
		if (contactsEdit != null)
			contactsEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
				}

				@Override
				public void beforeTextChanged(CharSequence charsequence, int i, int j, int l) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					String text = editable != null ? editable.toString() : null;
					storeField(PublishParam.CONTACTS, text);
				}
			});

		phoneEdit = (EditText) list.findViewById(R.id.publish_item_phone);
		if (phoneEdit != null)
			phoneEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
				}

				@Override
				public void beforeTextChanged(CharSequence charsequence, int i, int j, int l) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					String text = editable != null ? editable.toString() : null;
					storeField(PublishParam.PHONE, text);
				}
			});
	}

	protected void showContent(CPublishInfo info) {
		if (contentEdit != null) {
			final String value = info != null ? info.getContent() : null;
			setText(contentEdit, value);
		}
	}

	protected void showCategory(CPublishInfo info) {
		if (categoryView != null) {
			final String value = info != null ? info.getCategory() : null;
			// PublishFormatter picks the displayed name, which may be a default when the value is
			// null.
			final String name = PublishFormatter.categoryOrDefault(value, categoryView.getContext());
			setText(categoryView, name);
		}
	}

	protected void showArea(CPublishInfo info) {
		if (areaView != null) {
			String name = null;
			final CLocationArea area = info.getArea();
			if (area != null) {
				String town = area.getProvince();
				String city = area.getCity();
				String district = area.getDistrict();
				// Joins province and city with a space first, then joins that result with the
				// district by another space.
				name = AreaFormatter.join(AreaFormatter.join(town, city, " "), district, " ");
			}
			setText(areaView, name);
		}
	}

	protected void showContacts(CPublishInfo info) {
		if (contactsEdit != null) {
			// Contacts and phone are read from the info's string fields by key, with null as the
			// default.
			final String value = info.getString(PublishParam.CONTACTS, null);
			setText(contactsEdit, value);
		}
	}

	protected void showPhone(CPublishInfo info) {
		if (phoneEdit != null) {
			final String value = info.getString(PublishParam.PHONE, null);
			setText(phoneEdit, value);
		}
	}

	/**
	 * Fetches the stored info once and hands the same object to every show method, so all widgets
	 * reflect one snapshot.
	 */
	@Override
	protected void refreshView() {
		final CPublishInfo info = getInfo();
		showContent(info);
		showCategory(info);
		showArea(info);
		showContacts(info);
		showPhone(info);
	}

	/**
	 * Checks content, category, contacts and phone in that order; the first failure focuses its
	 * widget, shows its toast and returns false, so only one problem is reported per call.
	 */
	@Override
	protected boolean isValid() {
		boolean valid = false;
		// content不能为空
		String content = getContent();
		if (content == null || content.length() == 0) {
			focusView(contentEdit);
			AppNavigator.showToastRes(getContext(), R.string.prompt_needs_check_content);
			return valid;
		}
		// category不能为空
		String category = getCategory();
		if (category == null || category.length() == 0) {
			focusView(categoryView);
			AppNavigator.showToastRes(getContext(), R.string.prompt_needss_check_category);
			return valid;
		}
		// contacts不能为空
		String contacts = getContacts();
		if (contacts == null || contacts.length() == 0) {
			focusView(contactsEdit);
			AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_contacts);
			return valid;
		}
		// Unlike the fields above, the phone is judged by PhoneHelper.checkPhoneNumber instead of
		// a plain empty test.
		if (!PhoneHelper.checkPhoneNumber(getPhone())) {
			focusView(phoneEdit);
			AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_phone);
			return valid;
		}
		return true;
	}

	@Override
	protected void resetUserAndLocation() {
		super.resetUserAndLocation();
	}

	/**
	 * Builds a new CNeedsSubmitParam from the current info on each call; performAction relies on
	 * it being that type.
	 */
	protected CPublishSubmitParam buildSubmitParam() {
		final CPublishInfo info = getInfo();
		CNeedsSubmitParam param = new CNeedsSubmitParam();
		param.copyFrom(info);
		return param;
	}

}
