/*
 * Power on/off actions for a published service. onPowerOn asks the power-off question and
 * onPowerOff asks the power-on question; their confirm buttons lead to confirmPowerOff and
 * confirmPowerOn. Those send the request through the UserManager using the item's element id. The
 * callbacks then set the power flag on the page's current data and refresh the page.
 * isPowerChecked gives the control its state from isPowerOn.
 */
package com.bridenix.bee.ui.publish.query;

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

/**
 * 服务发布的开启/关闭操作
 * */
public class PowerTogglePage extends UserPublishToggleHelper{

	public PowerTogglePage(View contentView) {
		super(contentView);
	}
	
	@Override
	protected void onPowerOn(CPublishInfo info) {
		Context context=getContext();
		AlertDialog dialog=new AlertDialog(context);
		dialog.setMessageResource(R.string.prompt_publish_services_poweroff_question);
		dialog.setPositiveButton(R.string.btn_ok, new ConfirmPowerOffListener(this,info));
		dialog.show();
	}
	@Override
	protected void onPowerOff(CPublishInfo info) {
		Context context=getContext();
		AlertDialog dialog=new AlertDialog(context);
		dialog.setMessageResource(R.string.prompt_publish_services_poweron_question);
		dialog.setPositiveButton(R.string.btn_ok, new ConfirmPowerOnListener(this,info));
		dialog.show();
	}
	
	protected void confirmPowerOff(CPublishInfo info){
		// -1 stands for no item, so a null item, or one whose element id is -1, sends nothing. A
		// missing UserManager also drops the request.
		int powerId=info!=null?info.getElementId():-1;
		if (-1!=powerId) {
			UserManager um=AppManagers.getUserManager();
			if (um!=null) {
				um.powerOffService(powerId, new PowerOffCallback(this));
			}
		}
	}
	
	protected void confirmPowerOn(CPublishInfo info){
		int powerId=info!=null?info.getElementId():-1;
		if (-1!=powerId) {
			UserManager um=AppManagers.getUserManager();
			if (um!=null) {
				um.powerOnService(powerId, new PowerOnCallback(this));
			}
		}
	}
	@Override
	protected boolean isPowerChecked(ElementData data) {
		if (data!=null&&data instanceof CPublishInfo) {
			CPublishInfo info =(CPublishInfo)data;
			return info!=null&&info.isPowerOn();
		}
		return false;
	}
	@Override
	public boolean accepts(CPublishParam publishInfo){
		return publishInfo!=null&&publishInfo.getCategoryId()!=PublishKind.EXTERN_NEEDS.getX();
	}
}
