/*
 * Edit form for an enterprise-qualification publish entry. bindView looks up each field view,
 * which may be missing. It attaches click listeners to the picture, placeholder, category,
 * quality, project, level and area views, and text watchers to the quality, detail, contacts and
 * phone inputs. Each click handler reads a value back from this holder and passes it to
 * onFieldChanged. refreshView pushes the current CPublishInfo into every view. isValid requires
 * non-empty contacts first, then a phone number accepted by PhoneHelper.
 */
package com.bridenix.bee.ui.publish.enterprise;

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
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.publish.query.ProfilePublishBase;

public class EnterpriseEditHolder extends ProfilePublishBase {

	public EnterpriseEditHolder(View view) {
		super(view);

	}

	/**
	 * Inflates the layout without a parent, so the root view has no container layout params until
	 * it is attached somewhere.
	 */
	public static final EnterpriseEditHolder create(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(
				R.layout.publish_edit_services_qyzz, null);
		return new EnterpriseEditHolder(view);
	}

	private TextView categoryView;
	private TextView enterpriseQualityView;
	private TextView projectListView;
	private ImageView picView;
	private TextView levelView;
	private View defaultPicView;
	private TextView areaView;

	@Override
	public boolean accepts(CPublishParam param) {
		boolean match = true;
		if (param != null) {
			int type = param.getCategoryId();
			if (-1 != type && PublishKind.QYFW_QYZZ.getX() != type) {
				match = false;
			}
		}
		return match;
	}

	@Override
	protected void bindView(View view) {
		// Each lookup is null-checked, so a layout without a given field still binds; that view
		// gets no listener, and its setter skips it later.
		picView = (ImageView) view.findViewById(R.id.publish_item_pic);
		if (picView != null) {
			PicClickListener clickListener = new PicClickListener(this);
			picView.setOnClickListener(clickListener);
		}

		// The placeholder has its own handler, but it reports the same PIC value as the picture
		// view's handler.
		defaultPicView = view.findViewById(R.id.textView_def);
		if (defaultPicView != null) {
			DefaultPicClickListener clickListener = new DefaultPicClickListener(
					this);
			defaultPicView.setOnClickListener(clickListener);
		}

		categoryView = (TextView) view.findViewById(R.id.publish_item_category);
		if (categoryView != null) {
			CategoryClickListener clickListener = new CategoryClickListener(
					this);
			categoryView.setOnClickListener(clickListener);
		}
		enterpriseQualityView = (TextView) view
				.findViewById(R.id.publish_item_enterprisequality);
		if (enterpriseQualityView != null) {
			EnterQualityClickListener clickListener = new EnterQualityClickListener(
					this);
			enterpriseQualityView.setOnClickListener(clickListener);
			// The quality view gets both a click listener and a text watcher, so both taps and
			// text edits reach this holder.
			enterpriseQualityView.addTextChangedListener(new EnterQualityTextWatcher(this));
		}
		projectListView = (TextView) view
				.findViewById(R.id.publish_item_projectlist);
		if (projectListView != null) {
			ProjectClickListener clickListener = new ProjectClickListener(this);
			projectListView.setOnClickListener(clickListener);
		}

		levelView = (TextView) view.findViewById(R.id.publish_item_level);
		if (levelView != null) {
			LevelClickListener clickListener = new LevelClickListener(this);
			levelView.setOnClickListener(clickListener);
		}

		detailInput = (EditText) view.findViewById(R.id.publish_item_detail);
		if (detailInput != null) {
			DetailTextWatcher textWatcher = new DetailTextWatcher(this);
			detailInput.addTextChangedListener(textWatcher);
		}

		contactsInput = (EditText) view.findViewById(R.id.publish_item_contacts);
		if (contactsInput != null) {
			ContactsTextWatcher textWatcher = new ContactsTextWatcher(this);
			contactsInput.addTextChangedListener(textWatcher);
		}

		phoneInput = (EditText) view.findViewById(R.id.publish_item_phone);
		if (phoneInput != null) {
			PhoneTextWatcher textWatcher = new PhoneTextWatcher(this);
			phoneInput.addTextChangedListener(textWatcher);
		}

		areaView = (TextView) view.findViewById(R.id.publish_item_area);
		if (areaView != null) {
			AreaClickListener clickListener = new AreaClickListener(this);
			areaView.setOnClickListener(clickListener);
		}

	}

	/**
	 * Assigned in bindView and left null when the layout has no matching view; every setter and
	 * focus call that uses them must allow for that.
	 */
	EditText detailInput;
	EditText contactsInput;
	EditText phoneInput;

	protected void setPicture(CPublishInfo param) {
		String picUrl = null;
		if (param != null) {
			picUrl = param.getPicUrl();
		}
		boolean hasPic = false;
		// An empty URL counts as no picture. For example, "" hides picView and shows the
		// placeholder, and any non-empty URL does the reverse.
		if ((picUrl != null) && (picUrl.length() > 0)) {
			hasPic = true;
		}

		if (picView != null) {
			// The remote load is requested even for a null or empty URL; only visibility depends
			// on hasPic.
			loadRemoteImage(picView, picUrl);

			int visibility = View.GONE;

			if (hasPic) {
				visibility = View.VISIBLE;
			}

			picView.setVisibility(visibility);
		}

		if (defaultPicView != null) {
			int visibility = View.GONE;
			if (!hasPic) {
				visibility = View.VISIBLE;
			}

			defaultPicView.setVisibility(visibility);
		}
	}

	protected void setCategory(CPublishInfo info) {
		if (categoryView != null) {
			String text = null;

			// A null info passes null text to setText, so the same setter both fills the view and
			// clears it; the other text setters follow this pattern.
			text = (info != null) ? info.getCategory() : text;
			setText(categoryView, text);
		}
	}

	protected void setEnterpriseQuality(CPublishInfo info) {
		if (enterpriseQualityView != null) {
			String text = null;

			text = (info != null) ? info.getEnterQuality() : text;
			setText(enterpriseQualityView, text);
		}
	}

	protected void setProjectList(CPublishInfo info) {
		if (projectListView != null) {
			String text = null;

			text = (info != null) ? info.getProjList() : text;
			setText(projectListView, text);
		}
	}

	protected void setLevel(CPublishInfo info) {
		if (levelView != null) {
			String text = null;

			text = (info != null) ? info.getLevel() : text;
			setText(levelView, text);
		}

	}

	protected void setDetail(CPublishInfo info) {
		if (detailInput != null) {
			String text = null;

			text = (info != null) ? info.getDetailInfo() : text;

			setText(detailInput, text);
		}

	}

	protected void setContacts(CPublishInfo info) {
		if (contactsInput != null) {
			String text = null;
			text = (info != null) ? info.getContacts() : text;
			setText(contactsInput, text);
		}
	}

	protected void setPhone(CPublishInfo info) {
		if (phoneInput != null) {
			String text = null;

			text = (info != null) ? info.getPhone() : text;
			setText(phoneInput, text);
		}
	}

	@Override
	protected void refreshView() {
		// Reads the holder's info once and feeds it to every setter; each one tolerates both a
		// null info and a missing view.
		CPublishInfo info = getInfo();
		setPicture(info);
		setCategory(info);
		setEnterpriseQuality(info);
		setProjectList(info);
		setLevel(info);
		setDetail(info);
		setContacts(info);
		setPhone(info);
		setArea(info);
	}

	protected void setArea(CPublishInfo info) {
		if (areaView != null) {
			String text = null;

			CLocationArea area = null;
			area = (info != null) ? info.getArea() : area;

			// Formatting goes through ItemTextFormatter even when the area is null, so the
			// formatter decides what an empty area shows.
			text = ItemTextFormatter.formatArea(area);

			setText(areaView, text);
		}
	}

	@Override
	protected boolean isValid() {
		boolean valid = false;

		// Checks stop at the first failure. Empty contacts focus the contacts input and show a
		// toast, and the phone is not checked; the method returns true only when both checks pass.
		String contacts = getContacts();
		if (contacts == null || contacts.length() == 0) {
			focusView(contactsInput);
			AppNavigator.showToastRes(getContext2(),
					R.string.prompt_publish_check_contacts);
		} else {
			String phone = getPhone();
			// PhoneHelper.checkPhoneNumber decides whether the number is valid; a rejected number
			// focuses the phone input before the toast.
			if (!PhoneHelper.checkPhoneNumber(phone)) {
				focusView(phoneInput);
				AppNavigator.showToastRes(getContext2(),
						R.string.prompt_publish_check_phone);
			} else {
				valid = true;
			}
		}
		return valid;
	}

}
