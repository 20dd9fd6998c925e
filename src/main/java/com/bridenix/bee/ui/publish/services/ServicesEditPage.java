/*
 * Builds and drives the edit form for a services publish entry: create inflates the layout,
 * bindView looks up each widget and attaches a click listener or text watcher that reports changes
 * back to this page, and refreshView copies the current info into the widgets through the fill
 * methods. Each lookup and each fill step is skipped when its view is absent from the layout, so a
 * layout lacking a field still works. Before submission, isValid checks role list, business scope,
 * contacts and phone in that order, stopping at the first failure.
 */
package com.bridenix.bee.ui.publish.services;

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

public class ServicesEditPage extends PublishUserHolder
{
	private ImageView picView;
	private View defaultView;

	private TextView categoryText;
	private TextView professionText;
	private TextView roleText;
	private TextView educationText;
	EditText experienceEdit;
	
	EditText nameEdit;
	/**
	 * Package-visible because ManCheckedListener and WomanCheckedListener read these buttons'
	 * label text directly.
	 */
	RadioButton manRadio;
	RadioButton womanRadio;
	EditText ageEdit;

	EditText businessScopeEdit;	
	EditText priceEdit;
	private TextView priceUnitText;
	EditText detailEdit;

	EditText contactsEdit;
	EditText phoneEdit;
	
	private TextView areaText;
	
	public ServicesEditPage(final View parentView)
	{
		super(parentView);
	}
	
	/**
	 * Inflating with a null root gives a view with no parent, so the layout_ attributes of the
	 * layout's root element are not applied until a caller attaches it.
	 */
	public final static ServicesEditPage create(final Context ctx)
	{
		final LayoutInflater inflater = LayoutInflater.from(ctx);

		final View view = inflater.inflate(R.layout.publish_edit_services_jlry, null);

		return new ServicesEditPage(view);
	}

	/**
	 * Fails, and shows the role prompt, only when no role ids are selected and getInfoId() is -1;
	 * with any other id an empty role list passes. Example: empty roles and info id 7 returns
	 * true, empty roles and id -1 returns false.
	 */
	protected boolean checkRoleSelected()
	{
		boolean validRoles = true;
		
		final int[] roles = getRoleIdList();
		if((null == roles || roles.length <= 0) && -1 == getInfoId())
		{
			AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_sgry_role_list);
			validRoles = false;
		}
		
		return validRoles;
	}

	@Override
	public boolean accepts(final CPublishParam param)
	{
		boolean supported = true;
		
		if(null != param)
		{
			final int cid = param.getCategoryId();
			if(-1 != cid && PublishKind.RLFW_JLRY.getX() != cid)
			{
				supported = false;
			}
		}
		
		return supported;
	}

	@Override
	protected void bindView(final View parentView)
	{
		picView = (ImageView)parentView.findViewById(R.id.publish_item_pic);
		if(null != picView)
		{
			picView.setOnClickListener(new PicClickListener(this));
		}
		
		defaultView = parentView.findViewById(R.id.textView_def);
		if(null != defaultView)
		{
			defaultView.setOnClickListener(new DefClickListener(this));
		}
		
		categoryText = (TextView)parentView.findViewById(R.id.publish_item_category);
		if(null != categoryText)
		{
			categoryText.setOnClickListener(new CategoryClickListener(this));
		}

		professionText = (TextView)parentView.findViewById(R.id.publish_item_professionlist);
		if(null != professionText)
		{
			professionText.setOnClickListener(new ProfessionClickListener(this));
		}
		
		roleText = (TextView)parentView.findViewById(R.id.publish_item_rolelist);
		if(null != roleText)
		{
			roleText.setOnClickListener(new RoleClickListener(this));
		}

		educationText = (TextView)parentView.findViewById(R.id.publish_item_education);
		if(null != educationText)
		{
			educationText.setOnClickListener(new EducationClickListener(this));
		}

		experienceEdit = (EditText)parentView.findViewById(R.id.publish_item_experience);
		if(null != experienceEdit)
		{
			experienceEdit.addTextChangedListener(new ExperienceWatcher(this));
		}

		nameEdit = (EditText)parentView.findViewById(R.id.publish_item_name);
		if(null != nameEdit)
		{
			nameEdit.addTextChangedListener(new NameWatcher(this));
		}

		manRadio = (RadioButton)parentView.findViewById(R.id.publish_item_sex_man);
		if(null != manRadio)
		{
			manRadio.setOnCheckedChangeListener(new ManCheckedListener(this));
		}
		
		womanRadio = (RadioButton)parentView.findViewById(R.id.publish_item_sex_woman);
		if(null != womanRadio)
		{
			womanRadio.setOnCheckedChangeListener(new WomanCheckedListener(this));
		}

		ageEdit = (EditText)parentView.findViewById(R.id.publish_item_age);
		if(null != ageEdit)
		{
			ageEdit.addTextChangedListener(new AgeWatcher(this));
		}

		businessScopeEdit = (EditText)parentView.findViewById(R.id.publish_item_businessscope);
		if(null != businessScopeEdit)
		{
			businessScopeEdit.addTextChangedListener(new BusinessScopeWatcher(this));
		}

		priceEdit = (EditText)parentView.findViewById(R.id.publish_item_price);
		if(null != priceEdit)
		{
			priceEdit.addTextChangedListener(new PriceWatcher(this));
		}

		// The price unit gets no listener; its label text from the layout seeds the page's price
		// unit once, at bind time.
		priceUnitText = (TextView)parentView.findViewById(R.id.publish_item_price_unit);
		if(null != priceUnitText)
		{
			setPriceUnit(priceUnitText.getText().toString());
		}

		detailEdit = (EditText)parentView.findViewById(R.id.publish_item_detail);
		if(null != detailEdit)
		{
			detailEdit.addTextChangedListener(new DetailWatcher(this));
		}

		contactsEdit = (EditText)parentView.findViewById(R.id.publish_item_contacts);
		if(null != contactsEdit)
		{
			contactsEdit.addTextChangedListener(new ContactsWatcher(this));
		}

		phoneEdit = (EditText)parentView.findViewById(R.id.publish_item_phone);
		if(null != phoneEdit)
		{
			phoneEdit.addTextChangedListener(new PhoneWatcher(this));
		}

		areaText = (TextView)parentView.findViewById(R.id.publish_item_area);
		if(null != areaText)
		{
			areaText.setOnClickListener(new AreaClickListener(this));
		}
	}
	
	/**
	 * The picture and the default view are shown in turn: a non-empty URL shows the picture and
	 * hides the default, while a null or empty URL does the reverse. The image load is requested
	 * with whatever URL was found, null or empty included.
	 */
	protected void fillPic(final CPublishInfo info)
	{		
		final String url = null != info ? info.getPicUrl() : null;
		final boolean exists = (null != url && url.length() > 0) ? true : false;
		
		if(null != picView)
		{		
			loadRemoteImage(picView, url);
			
			picView.setVisibility(exists ? View.VISIBLE : View.GONE);
		}
		
		if(null != defaultView)
		{
			defaultView.setVisibility(exists ? View.GONE : View.VISIBLE);
		}
	}
	
	protected void fillCategory(final CPublishInfo info)
	{
		if(null != categoryText)
		{
			final String text = null != info ? info.getCategory() : null;
			setText(categoryText, text);
		}
	}
	
	protected void fillRoleList(final CPublishInfo info)
	{
		if(null != roleText)
		{
			final String text = null != info ? info.getRoleList() : null;
			setText(roleText, text);
		}
	}

	protected void fillProfession(final CPublishInfo info)
	{
		if(null != professionText)
		{
			final String text = null != info ? info.getProfList() : null;
			setText(professionText, text);
		}
	}

	protected void fillExperience(final CPublishInfo info)
	{
		if(null != experienceEdit )
		{
			final String text = null != info ? info.getExperience() : null;
			setText(experienceEdit, text);
		}
	}

	protected void fillEducation(final CPublishInfo info)
	{
		if(null != educationText)
		{
			final String text = null != info ? info.getEducation() : null;
			setText(educationText, text);
		}
	}

	protected void fillName(final CPublishInfo info)
	{
		if(null != nameEdit)
		{
			final String text = null != info ? info.getDisplayName() : null;
			setText(nameEdit, text);
		}
	}

	/**
	 * Checks whichever radio button's label equals the stored sex and unchecks the other; if the
	 * sex matches neither label, or info is null, both end up unchecked. Checking a button fires
	 * its checked listener, which writes the same label back through setUserSex.
	 */
	protected void fillSex(final CPublishInfo info)
	{
		if(null != manRadio)
		{
			final String text = manRadio.getText().toString();
			final String sex = null != info ? info.getUserSex() : null;			
			manRadio.setChecked(null != text && text.equals(sex));
		}

		if(null != womanRadio)
		{
			final String text = womanRadio.getText().toString();
			final String sex = null != info ? info.getUserSex() : null;
			womanRadio.setChecked(null != text && text.equals(sex));
		}
	}
	
	/**
	 * Reads the info once and passes the same object to every fill method, so all fields reflect
	 * one snapshot; with a null info each field receives null text, while the price unit keeps its
	 * current label.
	 */
	@Override
	protected void refreshView()
	{
		final CPublishInfo info = getInfo();
		
		fillPic(info);
		fillCategory(info);
		fillProfession(info);
		fillRoleList(info);
		fillExperience(info);
		fillEducation(info);		
		fillName(info);
		fillSex(info);
		fillAge(info);
		fillBusinessScope(info);
		fillPrice(info);
		fillPriceUnit(info);
		fillDetail(info);
		fillContacts(info);
		fillPhone(info);
		fillArea(info);
	}

	protected void fillAge(final CPublishInfo info)
	{
		if(null != ageEdit)
		{
			final String text = null != info ? info.getUserAge() : null;
			setText(ageEdit, text);
		}
	}

	@Override
	protected boolean isValid()
	{
		boolean valid = false;
		
		final String role = getRoleList();
		if(null == role || role.length() == 0)
		{
			focusView(roleText);
			AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_sgry_role_list);
		} 
		else
		{
			final String business = getBusScope();
			if(null == business || business.length() == 0)
			{
				focusView(businessScopeEdit);
				AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_sgry_businessscope);
			}
			else
			{
				final String contacts = getContacts();
				if(null == contacts || contacts.length() == 0)
				{
					focusView(contactsEdit);
					AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_contacts);
				}
				else
				{
					final String phone = getPhone();
					if(!PhoneHelper.checkPhoneNumber(phone))
					{
						focusView(phoneEdit);
						AppNavigator.showToastRes(this.getContext2(), R.string.prompt_publish_check_phone);
					}
					else
					{
						valid = true;
					}
					
				}
			}
		}
		
		return valid;
	}

	protected void fillBusinessScope(final CPublishInfo info)
	{
		if(null != businessScopeEdit)
		{
			final String text = null != info ? info.getBusScope() : null;
			setText(businessScopeEdit, text);
		}
	}

	protected void fillPrice(final CPublishInfo info)
	{		
		if(null != priceEdit)
		{
			final String text = null != info ? info.getPriceLow() : null;
			setText(priceEdit, text);
		}
	}

	/**
	 * A null or empty unit leaves the label untouched rather than clearing it, so the unit from
	 * the layout or an earlier fill stays.
	 */
	protected void fillPriceUnit(final CPublishInfo info)
	{
		if(null != priceUnitText)
		{
			final String unit = null != info ? info.getPriceUnit() : null;
			if(null != unit && unit.length() > 0)
			{
				setText(priceUnitText, unit);
			}
		}
	}

	protected void fillDetail(final CPublishInfo info)
	{
		if(null != detailEdit)
		{
			final String text = null != info ? info.getDetailInfo() : null;
			setText(detailEdit, text);
		}
	}

	protected void fillContacts(final CPublishInfo info)
	{
		if(null != contactsEdit)
		{
			final String text = null != info ? info.getContacts() : null;
			setText(contactsEdit, text);
		}
	}

	protected void fillPhone(final CPublishInfo info)
	{
		if(null != phoneEdit)
		{
			final String text = null != info ? info.getPhone() : null;
			setText(phoneEdit, text);
		}
	}

	/**
	 * Unlike the plain text fields, the area object goes through PublishTextFormatter.formatArea,
	 * which receives null when info or its area is missing.
	 */
	protected void fillArea(final CPublishInfo info)
	{
		if(null != areaText)
		{
			final CLocationArea area = null != info ? info.getArea() : null;
			final String text = PublishTextFormatter.formatArea(area);
			setText(areaText, text);
		}
	}
}
