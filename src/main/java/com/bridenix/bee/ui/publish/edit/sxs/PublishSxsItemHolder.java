/*
 * Row view for one RLFW_SXS listing in a list. The constructor looks up the row's image and text
 * views and wires two NamedClickBinders, one for the row bar and one for the phone icon, to this
 * holder. bind and handleInfo both cast their argument to CPublishInfo and call bindInfo, which
 * fills picture, name, education and role line, price, school, detail and distance, then passes
 * the info to both binders. The distance comes from the app's LocationManager, measured to the
 * listing's registered latitude and longitude.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class PublishSxsItemHolder extends PublishTextViewBase {

    
    private final ImageView picView;
    private final TextView nameView;
    private final TextView educationView;
    private final TextView priceView; 
    private final TextView schoolNameView; 
    private final TextView detailView;
    private final TextView distanceView;

    /**
     * Each binder pairs an action name with a view id; bindInfo passes each one the row's info
     * every time the row is bound.
     */
    private final NamedClickBinder barAction;
    private final NamedClickBinder phoneAction;

    public PublishSxsItemHolder(final View mainView) {
        super(mainView);
        
        picView = (ImageView) mainView.findViewById(R.id.publish_item_pic);
        
        nameView = (TextView) mainView.findViewById(R.id.publish_item_name);
        educationView = (TextView) mainView.findViewById(R.id.publish_item_education_rolelist);
        schoolNameView= (TextView) mainView.findViewById(R.id.publish_item_schoolname);
        priceView = (TextView) mainView.findViewById(R.id.publish_item_price);
        detailView = (TextView) mainView.findViewById(R.id.publish_item_detail);
        
        distanceView = (TextView) mainView.findViewById(R.id.publish_item_distance);

        barAction = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, mainView);
        if (barAction != null) {
            barAction.setListener(this);
        }
        
        phoneAction = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, mainView);
        if (phoneAction != null) {
            phoneAction.setListener(this);
        }
    }

    /**
     * Inflates the row layout with no parent view and wraps it in a new holder.
     */
    public static final PublishSxsItemHolder inflate(final LayoutInflater i) {
        final View mainView = i.inflate(R.layout.publish_list_item_services_sxs, null);
        return new PublishSxsItemHolder(mainView);
    }
    
	/**
	 * The distance float is turned into display text by formatDistance using this row's context.
	 */
	public void setDistance(final float baiduDistanceInMeters) {
		final String s = PublishTextFormatter.formatDistance(this.getContext2(), baiduDistanceInMeters);
        this.setText(distanceView, s);
	}
    
    /**
     * When no LocationManager is available the distance view keeps whatever text it already had.
     */
    public void setLocation(final float latitude, final float longitude) {
    	final LocationManager lm = AppManagers.getLocationManager();
    	if (lm != null) {
            setDistance(lm.distanceFromBaidu(latitude, longitude));
    	}
    }
    
	public final void setPic(final String value) {
		loadRemoteImage(picView, value); 
	}

    /**
     * bindInfo passes education as the first argument and the role list as the second: the role
     * list is formatted with formatPipe, then joined after the education text by joinPipeAll.
     */
    public void setEducation(final String topRoleName, final String value) {
        if (educationView != null) {
            String s = PublishTextFormatter.formatPipe(this.getContext2(), value);
              s = PublishTextFormatter.joinPipeAll(topRoleName, s);
            this.setText(educationView, s);
        }
    }

    /**
     * Accepts a null param, a category id of -1 or the RLFW_SXS id; any other id is rejected.
     */
    @Override
    public boolean accepts(final CPublishParam value) {
        boolean ret = true;
        if (value != null) {
            final int kind = value.getCategoryId();
            if ((-1 != kind) && (PublishKind.RLFW_SXS.getX() != kind)) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Casts without a type check, so param must be a CPublishInfo or a ClassCastException is
     * thrown; null passes through to bindInfo.
     */
    @Override
    public boolean handleInfo(final PublishPart param) {
        final CPublishInfo info = (CPublishInfo) param;
        return this.bindInfo(info);
    }
   
    public void setName(final String name) {
    	final String s = PublishTextFormatter.formatName(this.getContext2(), name);
    	this.setText(nameView, s);
    }
    
    /**
     * Low price and unit are combined into one string by formatExperienceScope.
     */
    public final void setPrice(final String priceLow, final String priceUnit) {
        if (priceView != null) {
            final String s = PublishTextFormatter.formatExperienceScope(getContext2(), priceLow, priceUnit);
            this.setText(priceView, s);
        }
    }  
    
    /**
     * Same cast and path as handleInfo, for the list adapter's element binding.
     */
    @Override
    public boolean bind(final ElementData param) {
        final CPublishInfo info = (CPublishInfo) param;
        return this.bindInfo(info);
    }

    /**
     * With null info every field is set from null and the location becomes 0,0, so the distance is
     * measured to that point; both binders then receive null. Always returns true.
     */
    public boolean bindInfo(final CPublishInfo info) {
        this.setPic((info != null) ? info.getPicUrl() : null);
        this.setName((info != null) ? info.getName() : null);
        this.setEducation((info != null) ? info.getEducation() : null, (info != null) ? info.getRoleList() : null);
        this.setPrice((info != null) ? info.getPriceLow() : null, (info != null) ? info.getPriceUnit() : null);
        
        this.setSchoolName((info != null) ? info.getSchoolName() : null);
        this.setDetail((info != null) ? info.getDetailInfo() : null);
        this.setLocation((info != null) ? info.getRegLat() : 0.0f, (info != null) ? info.getRegLng() : 0.0f);
        barAction.bind(info);
        phoneAction.bind(info);
        return true;
    }
	public final void setSchoolName(final String value) {
		if (schoolNameView != null) {
			this.setText(schoolNameView, value);
		}
	}
    public void setDetail(final String value) {
    	this.setText(detailView, value);
    } 
   
    
}
