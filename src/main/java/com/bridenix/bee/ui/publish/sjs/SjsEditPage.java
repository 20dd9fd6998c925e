/*
 * Edit form for a publish record of the RLFW_SJS kind. bindView finds each widget and attaches its
 * handler. Click listeners send the current value to onFieldChanged, text watchers cover typed
 * fields, a spinner listener handles the price unit, and a CaseInfoEditList panel reports back to
 * this page. refreshView pushes the current record into every widget, and isValid checks role
 * list, contacts and phone in that order. Case infos live in the panel; setCaseInfo copies them
 * into the page before a submit parameter is built or an EDIT action is handled.
 */
package com.bridenix.bee.ui.publish.sjs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.SubmitParam;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.StringSpinner;
import com.bridenix.bee.ui.publish.caseinfo.CaseInfoEditList;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;
import com.bridenix.bee.ui.publish.query.PublishUserHolder;

public class SjsEditPage extends PublishUserHolder {

    private ImageView picView;
    private View defView;
    private TextView categoryView;
    private TextView roleListView;
    TextView priceEdit;
    StringSpinner priceUnitSpinner;
    EditText businessScopeEdit;
    private CaseInfoEditList caseInfoPanel;
    EditText detailEdit;
    EditText contactsEdit;
    EditText phoneEdit;
    private TextView areaView;

	/**
	 * Assigns no widget fields; they stay null until bindView runs.
	 */
	public SjsEditPage(View v) {
		super(v);
	}

	public static final SjsEditPage create(Context context) {
		LayoutInflater factory = LayoutInflater.from(context);
		View v = factory.inflate(R.layout.publish_edit_services_sjs, null);
		return new SjsEditPage(v);
	}

	/**
	 * Copies the panel's case infos into the page first, so the base class builds the parameter
	 * from the current panel contents; with no panel, whatever case info was set earlier is used.
	 */
	@Override
	public SubmitParam buildSubmitParam() {
		if (caseInfoPanel != null) {
			setCaseInfo(caseInfoPanel.getCaseInfos());
		}
		return super.buildSubmitParam();
	}

	/**
	 * Only the EDIT action triggers the case info copy. The copy happens before the base handler
	 * runs, so that handler sees current values; every action then goes to super.
	 */
	@Override
	public void onAction(String action, ElementData data, View source) {
		if ("com.bridenix.bee.action.EDIT".equals(action)) {
			if (caseInfoPanel != null) {
				setCaseInfo(caseInfoPanel.getCaseInfos());
			}
		}
		super.onAction(action, data, source);
	}

	/**
	 * Photos go to the case info panel; false is returned when the layout has no panel.
	 */
	@Override
	public boolean addPhoto(CPhoto photo) {
		if (caseInfoPanel != null) {
			return caseInfoPanel.addPhotoToCaseInfos(photo);
		}
		return false;
	}

	/**
	 * Accepts a null parameter, a category id of -1, or exactly PublishKind.RLFW_SJS.getX().
	 */
	@Override
	public boolean accepts(CPublishParam ps) {
		if (ps != null) {
			int x = ps.getCategoryId();
			if (-1 != x && PublishKind.RLFW_SJS.getX() != x) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Every widget is optional: a missing one leaves its field null, and both its listener and its
	 * show method are skipped.
	 */
	@Override
	protected void bindView(View v) {
	    picView = (ImageView) v.findViewById(R.id.publish_item_pic);
        if (picView != null) {
            picView.setOnClickListener(new PicClickListener(this));
        }
        defView = v.findViewById(R.id.textView_def);
        if (defView != null) {
            defView.setOnClickListener(new DefClickListener(this));
        }

        categoryView = (TextView) v.findViewById(R.id.publish_item_category);
        if (categoryView != null) {
            categoryView.setOnClickListener(new CategoryClickListener(this));
        }

		roleListView = (TextView) v.findViewById(R.id.publish_item_rolelist);
		if (roleListView != null) {
			roleListView.setOnClickListener(new RoleListClickListener(this));
		}

		priceEdit = (EditText) v.findViewById(R.id.publish_item_price);
        if (priceEdit != null) {
            priceEdit.addTextChangedListener(new PriceWatcher(this));
		}

		Spinner spItem = (Spinner) v.findViewById(R.id.publish_item_price_unit);
	    if (spItem != null) {
	    	// Entries come from the menu_items_price_unit_sjs array; PriceUnitSelectListener
	    	// copies each selection into the page's price unit.
	    	priceUnitSpinner = new StringSpinner(spItem, R.layout.publish_edit_spinner_item, R.layout.publish_edit_spinner_drop_item, R.array.menu_items_price_unit_sjs);
	    	if (priceUnitSpinner != null) {
	    		priceUnitSpinner.setItemSelectedListener(new PriceUnitSelectListener(this));
	    	}
	    }

		businessScopeEdit = (EditText)v.findViewById(R.id.publish_item_businessscope);
        if (businessScopeEdit != null) {
            businessScopeEdit.addTextChangedListener(new BusinessScopeWatcher(this));
        }

        View layoutCaseInfo = v.findViewById(R.id.layout_caseInfo);
        if (layoutCaseInfo != null) {
        	// The panel reports its events to this page as its listener.
        	caseInfoPanel = new CaseInfoEditList(layoutCaseInfo);
            if (caseInfoPanel != null) {
            	caseInfoPanel.setListener(this);
            }
        }

        detailEdit = (EditText) v.findViewById(R.id.publish_item_detail);
        if (detailEdit != null) {
            detailEdit.addTextChangedListener(new DetailWatcher(this));
        }

        contactsEdit = (EditText) v.findViewById(R.id.publish_item_contacts);
        if (contactsEdit != null) {
            contactsEdit.addTextChangedListener(new ContactsWatcher(this));
        }

        phoneEdit = (EditText) v.findViewById(R.id.publish_item_phone);
        if (phoneEdit != null) {
            phoneEdit.addTextChangedListener(new PhoneWatcher(this));
        }

		areaView = (TextView) v.findViewById(R.id.publish_item_area);
		if (areaView != null) {
			areaView.setOnClickListener(new AreaClickListener(this));
		}

	}

	/**
	 * Short-circuits: when the base upload returns true, the case info panel is neither validated
	 * nor applied. Otherwise the result is true only if a panel exists, its case infos validate,
	 * and applyToCaseInfos returns true.
	 */
	@Override
	public boolean uploadAndRun(DataListener l) {
		return super.uploadAndRun(l) || (caseInfoPanel != null && caseInfoPanel.validateCaseInfos() && caseInfoPanel.applyToCaseInfos(l));
	}

	protected void showPic(CPublishInfo info) {
	    String pic = info != null ? info.getPicUrl() : null;
	    // Null and empty URLs both count as no picture. For example, "" gives b false, so the
	    // picture view is hidden and the placeholder shown.
	    boolean b = pic != null && pic.length() > 0;
	    // Show the picture when one is set, otherwise the placeholder.
	    if (picView != null) {
	        loadRemoteImage(picView, pic);
	        picView.setVisibility(b ? View.VISIBLE : View.GONE);
	    }
	    if (defView != null) {
	        defView.setVisibility(b ? View.GONE : View.VISIBLE);
	    }
	}

    protected void showCategory(CPublishInfo info) {
        if (categoryView != null) {
            String s = info != null ? info.getCategory() : null;
            setText(categoryView, s);
        }
    }

	protected void showRoleList(CPublishInfo info) {
	    if (roleListView != null) {
	        String s = info != null ? info.getRoleList() : null;
	        setText(roleListView, s);
	    }
	}

    protected void showPrice(CPublishInfo info) {
        if (priceEdit != null) {
            String s = info != null ? info.getPriceLow() : null;
            setText(priceEdit, s);
        }
    }

    protected void showPriceUnit(CPublishInfo info) {
        if (priceUnitSpinner != null) {
            String s = info != null ? info.getPriceUnit() : null;
            priceUnitSpinner.selectItem(s);
        }
    }

    /**
     * Reads business scope by the BUS_SCOPE key with a null default rather than through a
     * dedicated getter.
     */
    protected void showBusinessScope(CPublishInfo info) {
        if (businessScopeEdit != null) {
            String s = info != null ? info.getString(PublishParam.BUS_SCOPE, null) : null;
            setText(businessScopeEdit, s);
        }
    }

    /**
     * The panel loads its own entries from the whole record.
     */
    protected void showCaseInfo(CPublishInfo info) {
        if (caseInfoPanel != null) {
        	caseInfoPanel.loadFromPublish(info);
        }
    }

    protected void showDetail(CPublishInfo info) {
        if (detailEdit != null) {
            String s = info != null ? info.getDetailInfo() : null;
            setText(detailEdit, s);
        }
    }

    protected void showContacts(CPublishInfo info) {
        if (contactsEdit != null) {
            String s = info != null ? info.getContacts() : null;
            setText(contactsEdit, s);
        }
    }

    protected void showPhone(CPublishInfo info) {
        if (phoneEdit != null) {
            String s = info != null ? info.getPhone() : null;
            setText(phoneEdit, s);
        }
    }

	/**
	 * Shows the area through formatArea, while AreaClickListener reports the area's raw name.
	 */
	protected void showArea(CPublishInfo info) {
		if (areaView != null) {
			String text = PublishTextFormatter.formatArea(info != null ? info.getArea() : null);
			setText(areaView, text);
		}
	}

	/**
	 * With a null record, each show method passes null on to its widget or panel.
	 */
	@Override
    protected void refreshView() {
	    CPublishInfo info = getInfo();
	    showPic(info);
	    showCategory(info);
	    showRoleList(info);
	    showPrice(info);
	    showPriceUnit(info);
	    showBusinessScope(info);
	    showCaseInfo(info);
	    showDetail(info);
	    showContacts(info);
	    showPhone(info);
	    showArea(info);
	}

	/**
	 * Stops at the first failure, focusing that widget and showing its prompt. The checks run in
	 * order: a null or empty role list, then null or empty contacts, then a phone number rejected
	 * by PhoneHelper.checkPhoneNumber. For example, a role list of "" focuses roleListView and
	 * shows prompt_publish_check_prof_list without checking contacts or phone.
	 */
	@Override
	protected boolean isValid() {
		View err = null;
		String text = getRoleList();

		if (null == text || text.length() == 0) {
			err = roleListView;
		}

		if (err != null) {
			focusView(err);
			AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_prof_list);
			return false;
		}

		// err is still null here, because any earlier non-null err has already returned.
		text = getContacts();

		if (null == text || text.length() == 0) {
			err = contactsEdit;
		}

		if (err != null) {
			focusView(err);
			AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_contacts);
			return false;
		}

		if (!PhoneHelper.checkPhoneNumber(getPhone())) {
			err = phoneEdit;
		}

		if (err != null) {
			focusView(err);
			AppNavigator.showToastRes(getContext2(), R.string.prompt_publish_check_phone);
			return false;
		}

		return true;
	}

	/**
	 * Upload is needed when the base class needs it, or when a case info panel exists and its case
	 * infos validate.
	 */
	@Override
	public boolean needsUpload() {
		return super.needsUpload() || (caseInfoPanel != null && caseInfoPanel.validateCaseInfos());
	}

}
