/*
 * Lets the user switch a published need on or off from its list item. The onPowerOff and onPowerOn
 * hooks each open a confirm dialog, and its OK button calls powerOn or powerOff with the same
 * info. Those methods send the request through the user manager with a callback. On success the
 * callback updates the holder's bound data and refreshes the toggle. isPowerChecked tells the base
 * toggle which state to draw.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.ui.dlg.AlertDialog;
import com.bridenix.bee.ui.publish.user.UserPublishToggleHelper;

public class NeedsPowerHolder extends UserPublishToggleHelper{
	
	public NeedsPowerHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Accepts a null param, or one whose category id is -1 or the external-needs kind; any other
	 * category is rejected.
	 */
	@Override
	public boolean accepts(CPublishParam param){
		boolean rt = true;
		if(param!=null){
			int categoryId = param.getCategoryId();
			if(-1 != categoryId && PublishKind.EXTERN_NEEDS.getX() != categoryId){
				rt = false;
			}
		}
		return rt;
	}
	
	@Override
	public void refresh(){
		super.refresh();
	}
	
	/**
	 * The dialog here asks whether to power the need on, and OK leads to powerOn; onPowerOn below
	 * shows the opposite question.
	 */
	@Override
	protected void onPowerOff(CPublishInfo info) {
		Context context = getContext();
		AlertDialog dialog = new AlertDialog(context);
		dialog.setMessageResource(R.string.prompt_publish_needs_poweron_question);
		dialog.setPositiveButton(R.string.btn_ok, new PowerOnClickListener(this,info));
		dialog.show();
	}
	
	@Override
	protected void onPowerOn(CPublishInfo info) {
		Context context = getContext();
		AlertDialog dialog = new AlertDialog(context);
		dialog.setMessageResource(R.string.prompt_publish_needs_poweroff_question);
		dialog.setPositiveButton(R.string.btn_ok, new PowerOffClickListener(this,info));
		dialog.show();
	}
	
	/**
	 * Only a CPublishInfo with its flag on counts as checked; null or any other element type reads
	 * as off.
	 */
	@Override
	protected boolean isPowerChecked(ElementData elem) {
		boolean powerOn = false;
		if(elem!=null && (elem instanceof CPublishInfo)){
			CPublishInfo pubInfo = (CPublishInfo)elem;
			if(pubInfo != null && pubInfo.isPowerOn()){
				powerOn = true;
			}
		}
		return powerOn;
	}
	
	/**
	 * A null info maps to id -1, and then no request is sent; none is sent either when the user
	 * manager is unavailable.
	 */
	protected void powerOff(CPublishInfo info){
		int extId = (info != null)? info.getElementId() : -1;
		if(-1 != extId){
			UserManager mgr = AppManagers.getUserManager();
			if(mgr!=null){
				// The callback later updates the holder's currently bound data, not this info
				// argument.
				mgr.powerOffNeed(extId, new PowerOffCallback(this));
			}
		}
	}
	
	protected void powerOn(CPublishInfo info){
		int extId = (info != null)? info.getElementId() : -1;
		if(-1 != extId){
			UserManager mgr = AppManagers.getUserManager();
			if(mgr!=null){
				mgr.powerOnNeed(extId, new PowerOnCallback(this));
			}
		}
	}
}
