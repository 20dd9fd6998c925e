/*
 * Edit form for one services publish entry. bindView finds each widget and attaches a listener
 * from this package: click listeners report picks through onFieldChanged, text fields get watcher
 * objects, and the radios store the checked label. refreshView copies each field of the current
 * info into its widget through the fill methods. Each fill method skips a missing widget and
 * treats a null info as empty. isValid gates submission on the role list, business scope, contacts
 * and phone.
 */
package com.bridenix.bee.ui.publish.services3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;
import com.bridenix.bee.ui.publish.query.PublishUserHolder;

public class EditServicesView extends PublishUserHolder
{
	private ImageView picView;
	private View defPicView;
	private TextView categoryView;
	private TextView professionView;
	private TextView roleView;
	private TextView educationView;
	EditText experienceInput;
	EditText nameInput;
	/**
	 * Package-visible so the check listeners can read these buttons' labels.
	 */
	RadioButton manRadio;
	RadioButton womanRadio;
	EditText ageInput;
	EditText businessScopeInput;
	EditText priceInput;
	private TextView priceUnitView;
	EditText detailInput;
	EditText contactsInput;
	EditText phoneInput;
	/**
	 * Shows the formatted area; a click reports the area's name.
	 */
	private TextView areaView;
	
	public EditServicesView(View v)
	{
		super(v);
	}

	public static final EditServicesView create(Context ctx)
	{
		View v = LayoutInflater.from(ctx).inflate(R.layout.publish_edit_services_sgry, null);
		return new EditServicesView(v);
	}

	/**
	 * Passes when roles exist, or when roles are empty but getInfoId() is not -1. Only an empty
	 * role list with an id of -1 shows the prompt and returns false. Example: empty roles with id
	 * 42 gives true; empty roles with id -1 gives false.
	 */
	protected boolean validateRoles()
	{
		boolean valid = false;
		do
		{
			
			int[] roles = getRoleIdList();
			
			if(null == roles || roles.length <= 0)
			{
				if(-1 == getInfoId())
				{
					AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_sgry_role_list);
					break;
				}
			}
			
			valid = true;
		} while(false);
		
		return valid;
	}
	
	@Override
	public boolean accepts(CPublishParam dataParam)
	{
		// A null param matches. Otherwise a category id of -1 or one equal to RLFW_SGRY.getX()
		// matches, and every other id is rejected.
		boolean bMatch = true;
		
		if(null != dataParam)
		{
			int qty = dataParam.getCategoryId();
			if(-1 != qty
					&& (PublishKind.RLFW_SGRY.getX() != qty))
			{
				bMatch = false;
			}
		}
		
		return bMatch;
	}

	@Override
	protected void bindView(View v)
	{
		// Every lookup is null-checked, so a layout without one of these ids leaves that field
		// unbound, and its fill method then does nothing.
		picView = (ImageView)v.findViewById(R.id.publish_item_pic);
		if(null != picView)
		{
			picView.setOnClickListener(new PicClickListener(this));
		}

		defPicView = v.findViewById(R.id.textView_def);
		if(null != defPicView)
		{
			// The image and the placeholder both report the PIC field, so either one starts the
			// same picture change.
			defPicView.setOnClickListener(new DefPicClickListener(this));
		}

		categoryView = (TextView)v.findViewById(R.id.publish_item_category);
		if(null != categoryView)
		{
			categoryView.setOnClickListener(new CategoryClickListener(this));
		}

		professionView = (TextView)v.findViewById(R.id.publish_item_professionlist);
		if(null != professionView)
		{
			professionView.setOnClickListener(new ProfessionClickListener(this));
		}

		roleView = (TextView)v.findViewById(R.id.publish_item_rolelist);
		if(null != roleView)
		{
			roleView.setOnClickListener(new RoleClickListener(this));
		}

		educationView = (TextView)v.findViewById(R.id.publish_item_education);
		if(null != educationView)
		{
			educationView.setOnClickListener(new EducationClickListener(this));
		}

		experienceInput = (EditText)v.findViewById(R.id.publish_item_experience);
		if(null != experienceInput)
		{
			experienceInput.addTextChangedListener(new ExperienceWatcher(this));
		}

		nameInput = (EditText)v.findViewById(R.id.publish_item_name);
		if(null != nameInput)
		{
			nameInput.addTextChangedListener(new NameWatcher(this));
		}
		
		manRadio = (RadioButton)v.findViewById(R.id.publish_item_sex_man);
		if(null != manRadio)
		{
			manRadio.setOnCheckedChangeListener(new ManCheckListener(this));
		}
		
		womanRadio = (RadioButton)v.findViewById(R.id.publish_item_sex_woman);
		if(null != womanRadio)
		{
			womanRadio.setOnCheckedChangeListener(new WomanCheckListener(this));
		}
		
		ageInput = (EditText)v.findViewById(R.id.publish_item_age);
		if(null != ageInput)
		{
			ageInput.addTextChangedListener(new AgeWatcher(this));
		}

		businessScopeInput = (EditText)v.findViewById(R.id.publish_item_businessscope);
		if(null != businessScopeInput)
		{
			businessScopeInput.addTextChangedListener(new BusinessScopeWatcher(this));
		}

		priceInput = (EditText)v.findViewById(R.id.publish_item_price);
		if(null != priceInput)
		{
			priceInput.addTextChangedListener(new PriceWatcher(this));
		}

		priceUnitView = (TextView)v.findViewById(R.id.publish_item_price_unit);
		if(null != priceUnitView)
		{
			// Stores the layout's preset unit text so a unit is set before any info arrives. The
			// view keeps this text unless fillPriceUnit gets a non-empty unit from the info.
			String priceUnit = priceUnitView.getText().toString();
			setPriceUnit(priceUnit);
		}

		detailInput = (EditText)v.findViewById(R.id.publish_item_detail);
		if(null != detailInput)
		{
			detailInput.addTextChangedListener(new DetailWatcher(this));
		}

		contactsInput = (EditText)v.findViewById(R.id.publish_item_contacts);
		if(null != contactsInput)
		{
			contactsInput.addTextChangedListener(new ContactsWatcher(this));
		}

		phoneInput = (EditText)v.findViewById(R.id.publish_item_phone);
		if(null != phoneInput)
		{
			phoneInput.addTextChangedListener(new PhoneWatcher(this));
		}

		areaView = (TextView)v.findViewById(R.id.publish_item_area);
		if(null != areaView)
		{
			areaView.setOnClickListener(new AreaClickListener(this));
		}
	}
	
	protected void fillPic(CPublishInfo info)
	{
		final int GONE = View.GONE;

		String picUrl = null;
		
		if(null != info)
		{
			picUrl = info.getPicUrl();
		}
		

		// Example: a null or empty URL hides picView and shows the placeholder, and a non-empty
		// URL does the reverse. When both views exist, only one of them is visible.
		boolean hasPic = false;
		if(null != picUrl && picUrl.length() > 0)
		{
			hasPic = true;
		}
		
		if(null != picView)
		{
			loadRemoteImage(picView, picUrl);
			
			int showImg = GONE;
			if(hasPic)
			{
				showImg = View.VISIBLE;
			}
			picView.setVisibility(showImg);
		}
		
		if(null != defPicView)
		{
			int showDef = GONE;
			if(false == hasPic)
			{
				showDef = View.VISIBLE;
			}
			defPicView.setVisibility(showDef);
		}
	}

	protected void fillCategory(CPublishInfo info)
	{
		if(null != categoryView)
		{
			String category = null;

			if(null != info)
			{
				category = info.getCategory();
			}

			setText(categoryView, category);
		}
	}

	protected void fillRole(CPublishInfo info)
	{
		if(null != roleView)
		{
			String rolelist = null;
			if(null != info)
			{
				rolelist = info.getRoleList();
			}
			setText(roleView, rolelist);
		}
	}

	protected void fillProfession(CPublishInfo info)
	{
		if(null != professionView)
		{
			String profession = null;
			if(null != info)
			{
				profession = info.getProfList();
			}
			
			setText(professionView, profession);
		}
	}

	protected void fillExperience(CPublishInfo info)
	{
		if(null != experienceInput)
		{
			String experience = null;
			if(null != info)
			{
				experience = info.getExperience();
			}
			setText(experienceInput, experience);
		}
	}

	protected void fillEducation(CPublishInfo info)
	{
		if(null != educationView)
		{
			String education = null;
			if(null != info)
			{
				education = info.getEducation();
			}
			setText(educationView, education);
		}
	}

	protected void fillName(CPublishInfo info)
	{
		if(null != nameInput)
		{
			String name = null;
			if(null != info)
			{
				name = info.getDisplayName();
			}
			setText(nameInput, name);
		}
	}

	protected void fillSex(CPublishInfo info)
	{
		if(null != manRadio)
		{
			// Each radio is checked only when its label text equals the info's sex, so a null or
			// unmatched value leaves both unchecked. Checking a radio fires its listener, which
			// writes that same label back through setUserSex.
			String sex = manRadio.getText().toString();

			String userSex = null;
			if(null != info)
			{
				userSex = info.getUserSex();
			}
			manRadio.setChecked(null != sex && sex.equals(userSex));
		}

		if(null != womanRadio)
		{
			String sex = womanRadio.getText().toString();

			String userSex = null;
			if(null != info)
			{
				userSex = info.getUserSex();
			}
			womanRadio.setChecked(null != sex && sex.equals(userSex));
		}
	}

	@Override
	protected void refreshView()
	{
		// Every fill reads the same getInfo() result, and each one tolerates a null info.
		CPublishInfo info = getInfo();
		
		fillPic(info);
		fillCategory(info);
		fillProfession(info);
		fillRole(info);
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

	protected void fillAge(CPublishInfo info)
	{
		if(null != ageInput)
		{
			String age = null;
			if(null != info)
			{
				age = info.getUserAge();
			}
			setText(ageInput, age);
		}
	}

	protected void fillBusinessScope(CPublishInfo info)
	{
		if(null != businessScopeInput)
		{
			String businessScope = null;
			if(null != info)
			{
				businessScope = info.getBusScope();
			}
			setText(businessScopeInput, businessScope);
		}
	}

	@Override
	protected boolean isValid()
	{
		// Checks run in this order: role list, business scope, contacts, phone. The first failure
		// focuses its view, shows its prompt and returns false, so each call shows at most one
		// prompt. Unlike validateRoles, an empty role list fails here even for an existing entry.
		String roleList = this.getRoleList();
		if(null == roleList || roleList.length() <= 0)
		{
			this.focusView(roleView);
			AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_sgry_role_list);
			return false;
		}
		
		String businessScope = this.getBusScope();
		if(null == businessScope || businessScope.length() <= 0)
		{
			this.focusView(businessScopeInput);
			AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_sgry_businessscope);
			return false;
		}

		String contacts = this.getContacts();
		if(null == contacts || contacts.length() <= 0)
		{
			this.focusView(contactsInput);
			AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_contacts);
			return false;
		}

		// Unlike the checks above, the phone is judged by PhoneHelper.checkPhoneNumber rather than
		// by a length test.
		if(PhoneHelper.checkPhoneNumber(this.getPhone()) == false)
		{
			this.focusView(phoneInput);
			AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_phone);
			return false;
		}

		return true;
	}

	protected void fillPrice(CPublishInfo info)
	{
		if(null != priceInput)
		{
			String price = null;
			if(null != info)
			{
				// The price field shows the info's low price.
				price = info.getPriceLow();
			}
			setText(priceInput, price);
		}
	}	

	protected void fillPriceUnit(CPublishInfo info)
	{
		if(null != priceUnitView)
		{
			String priceUnit = null;
			if(null != info)
			{
				priceUnit = info.getPriceUnit();
			}
			// A null or empty unit leaves the current text, such as the layout preset, in place
			// instead of blanking it.
			if(null != priceUnit && priceUnit.length() > 0)
			{
				setText(priceUnitView, priceUnit);
			}
		}
	}

	protected void fillDetail(CPublishInfo info)
	{
		if(null != detailInput)
		{
			String detail = null;
			if(null != info)
			{
				detail = info.getDetailInfo();
			}
			setText(detailInput, detail);
		}
	}

	protected void fillContacts(CPublishInfo info)
	{
		if(null != contactsInput)
		{
			String contacts = null;
			if(null != info)
			{
				contacts = info.getContacts();
			}
			setText(contactsInput, contacts);
		}
	}

	protected void fillPhone(CPublishInfo info)
	{
		if(null != phoneInput)
		{
			String phone = null;
			if(null != info)
			{
				phone = info.getPhone();
			}
			setText(phoneInput, phone);
		}
	}

	protected void fillArea(CPublishInfo info)
	{
		if(null != areaView)
		{
			// A null info passes null to formatArea, so the view shows whatever the formatter
			// returns for no area.
			String area = PublishTextFormatter.formatArea(null != info ? info.getArea() : null);
			setText(areaView, area);
		}
	}
}
