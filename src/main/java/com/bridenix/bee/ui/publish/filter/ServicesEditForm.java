/*
 * Edit form for an equipment listing. bindView looks up each input and wires it to a click
 * listener, text watcher or spinner listener that takes this form. refreshView copies the current
 * CPublishInfo from getInfo into those inputs, and isValid checks the contact name and phone
 * number. Each update method skips a view the layout lacks and writes null text when there is no
 * info.
 */
package com.bridenix.bee.ui.publish.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.StringSpinner;
import com.bridenix.bee.ui.publish.query.ProfilePublishBase;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ServicesEditForm extends ProfilePublishBase {

	/**
	 * Placeholder shown instead of the picture when the listing has no picture URL.
	 */
	private View defaultView;
	private ImageView pictureView;
	private TextView categoryView;
	private TextView equipmentView;
	private TextView brandView;
	private TextView equipmentTypeView;
	TextView ageView;
	TextView priceView;
	StringSpinner priceUnitMenu;
	EditText detailView;
	EditText contactsView;
	EditText phoneView;
	private TextView areaView;
	
	/**
	 * Only passes the root view to the base class; the view fields stay null until bindView
	 * assigns them.
	 */
	public ServicesEditForm(View rootView) {
		super(rootView);
	}

	public static final ServicesEditForm create(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.publish_edit_services_sbcz, null);
		return new ServicesEditForm(view);
	}
	
	@Override
	public boolean accepts(CPublishParam param) {
		if (param != null) {
			int category = param.getCategoryId();
			if (!(-1 == category || PublishKind.CZSB_SBCZ.getX() == category || PublishKind.CZSB_CLCZ.getX() == category)) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	protected void refreshView() {
	    
	    CPublishInfo info = this.getInfo();
	    
	    updatePicture(info);
	    updateCategory(info);
	    updateEquipment(info);
	    updateBrand(info);
	    updateEquipmentType(info);        
	    updateAge(info);
	    updatePrice(info);
	    updatePriceUnit(info);
	    updateDetail(info);
	    updateContacts(info);
	    updatePhone(info);
	    updateArea(info);
	}
	
	/**
	 * The picture and the placeholder are shown one at a time: a null or empty path shows the
	 * placeholder and hides the picture, otherwise the reverse. loadRemoteImage is still called
	 * when the path is empty.
	 */
	protected void updatePicture(CPublishInfo info) {
        String path = (info != null) ? info.getPicUrl() : null;
        boolean exist = (path != null && path.length() > 0);
        
        if (pictureView != null) {
            loadRemoteImage(pictureView, path);
            int visibility = (exist ? View.VISIBLE : View.GONE);
            pictureView.setVisibility(visibility);
        }
        
        if (defaultView != null) {
            int visibility = (!exist ? View.VISIBLE : View.GONE);
            defaultView.setVisibility(visibility);
        }	    
	}
	
	protected void updateCategory(CPublishInfo info) {
	    if (categoryView != null) {
	        String text = (info != null) ? info.getCategory() : null;
	        setText(categoryView, text);
	    }	    
	}
	
	protected void updateEquipment(CPublishInfo info) {
        if (equipmentView != null) {
            String text = (info != null) ? info.getEquipment() : null;
            setText(equipmentView, text);
        }       
	}
	
	protected void updateBrand(CPublishInfo info) {
        if (brandView != null) {
            String text = (info != null) ? info.getBrand() : null;
            setText(brandView, text);
        }       	    
	}
	
	protected void updateEquipmentType(CPublishInfo info) {
        if (equipmentTypeView != null) {
            String text = (info != null) ? info.getEquipType() : null;
            setText(equipmentTypeView, text);
        }       
	}	
	
	protected void updateAge(CPublishInfo info) {
        if (ageView != null) {
            String text = (info != null) ? info.getUserAge() : null;
            setText(ageView, text);
        }       	    
	}
	
	protected void updatePrice(CPublishInfo info) {
        if (priceView != null) {
            String text = (info != null) ? info.getPriceLow() : null;
            setText(priceView, text);
        }       	    
	}
	
	protected void updatePriceUnit(CPublishInfo info) {
	    // The unit is selected by its stored text rather than by an index.
	    if (priceUnitMenu != null) {
	        String text = (info != null) ? info.getPriceUnit() : null;
	        priceUnitMenu.selectItem(text);
	    }
	}
	
	protected void updateDetail(CPublishInfo info) {
        if (detailView != null) {
            String text = (info != null) ? info.getDetailInfo() : null;
            setText(detailView, text);
        }       	    	    
	}
	
	protected void updateContacts(CPublishInfo info) {
        if (contactsView != null) {
            String text = (info != null) ? info.getContacts() : null;
            setText(contactsView, text);
        }       	    	    
	}
	
	protected void updatePhone(CPublishInfo info) {
        if (phoneView != null) {
            String text = (info != null) ? info.getPhone() : null;
            setText(phoneView, text);
        }       	    	    
	}
	
	protected void updateArea(CPublishInfo info) {
        // Area text is built by PublishTextFormatter, not ItemTextFormatter; a null info passes a
        // null area.
        if (areaView != null) {
            CLocationArea area = null;
            String text = null;
            
            area = (info != null) ? info.getArea() : area;
            text = PublishTextFormatter.formatArea(area);
            setText(areaView, text);
        }       	    	    	    
	}
	
	@Override
	protected boolean isValid() {
	    String contacts = getContacts();
	    if (contacts == null || contacts.length() == 0) {
            this.focusView(contactsView);
            AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_contacts);
            return false;
	    }
        
        if (!PhoneHelper.checkPhoneNumber(getPhone())) {
            this.focusView(phoneView);
            AppNavigator.showToastRes(getContext(), R.string.prompt_publish_check_phone);
            return false;
        }	    

        return true;
	}
	
	@Override
	protected void bindView(View rootView) {
	    
	    //图片
	    pictureView = (ImageView)rootView.findViewById(R.id.publish_item_pic);
	    if (pictureView != null) {
	        pictureView.setOnClickListener(new PicClickListener(this));
	    }
	    
	    defaultView = rootView.findViewById(R.id.textView_def);
	    if (defaultView != null) {
	        defaultView.setOnClickListener(new PicTextClickListener(this));
	    }
	    
	    //类型
	    categoryView = (TextView)rootView.findViewById(R.id.publish_item_category);
	    if (categoryView != null) {
	        categoryView.setOnClickListener(new CategoryClickListener(this));
	    }
	    
	    //设备名称
	    equipmentView = (TextView)rootView.findViewById(R.id.publish_item_equipment);
	    if (equipmentView != null) {
	        equipmentView.setOnClickListener(new EquipClickListener(this));
	    }
	    
	    //品牌
	    brandView = (TextView)rootView.findViewById(R.id.publish_item_brand);
	    if (brandView != null) {
	        brandView.setOnClickListener(new BrandClickListener(this));
	    }
	    
	    //设备型号
	    equipmentTypeView = (TextView)rootView.findViewById(R.id.publish_item_equipmenttype);
	    if (equipmentTypeView != null) {
	        // The equipment type responds both to taps and to typed text.
	        equipmentTypeView.setOnClickListener(new EquipTypeClickListener(this));
	        equipmentTypeView.addTextChangedListener(new EquipTypeTextWatcher(this));
	    }	
	    
	    //年龄
	    ageView = (EditText)rootView.findViewById(R.id.publish_item_age);
	    if (ageView != null) {
	        ageView.addTextChangedListener(new AgeTextWatcher(this));
	    }
	    
	    //价格
	    priceView = (EditText)rootView.findViewById(R.id.publish_item_price);
	    if (priceView != null) {
	        priceView.addTextChangedListener(new PriceTextWatcher(this));
	    }
	    
	    //价格单位
	    final Spinner spinner = (Spinner)rootView.findViewById(R.id.publish_item_price_unit);
	    if (spinner != null) {
	    	final int layoutId = R.layout.publish_edit_spinner_item;
	    	final int dropLayoutId = R.layout.publish_edit_spinner_drop_item;
	    	final int arrayId = R.array.menu_items_price_unit_sbcz;
	    	priceUnitMenu = new StringSpinner(spinner, layoutId, dropLayoutId, arrayId);
	    	if (priceUnitMenu != null) {
	    		priceUnitMenu.setItemSelectedListener(new ItemSelectedListener(this));
	    	}
	    }
	    
	    //设备描述
	    detailView = (EditText)rootView.findViewById(R.id.publish_item_detail);
	    if (detailView != null) {
	        detailView.addTextChangedListener(new DetailTextWatcher(this));
	    }	
	    
	    //联系人
	    contactsView = (EditText)rootView.findViewById(R.id.publish_item_contacts);
	    if (contactsView != null) {
	        contactsView.addTextChangedListener(new ContactsTextWatcher(this));
	    }	
	    
	    //联系电话
	    phoneView = (EditText)rootView.findViewById(R.id.publish_item_phone);
	    if (phoneView != null) {
	        phoneView.addTextChangedListener(new PhoneTextWatcher(this));
	    }	
	    
	    //地区
	    areaView = (TextView)rootView.findViewById(R.id.publish_item_area);
	    if (areaView != null) {
	        areaView.setOnClickListener(new AreaClickListener(this));
	    }
	    
	}
}
