package com.bridenix.bee.data.system;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bridenix.bee.data.AbstractDataSource;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.upgrade.AddressInfo;
import com.bridenix.bee.data.upgrade.ApkUpgrade;
import com.bridenix.bee.data.upgrade.ApkUpgradeList;
import com.bridenix.bee.data.webxml.ApiUrls;
import com.bridenix.bee.data.webxml.WebRequestTask;
import com.bridenix.bee.data.webxml.handler.ApkUpgradeListParser;

/**
 * 系统信息：服务器上最新的客户端版本（升级检查）
 */
public class SystemInfo extends AbstractDataSource {

	private ApkUpgrade upgrade = null;

	private WebRequestTask task = null;

	public SystemInfo(Context context) {
		super(context);
	}

	@Override
	public String getTaskName() {
		return "com.bridenix.bee.task.app.SYSTEM";
	}

	@Override
	public DataRequest getRequest() {
		return this;
	}

	/** 向服务器查询升级版本列表 */
	public void start() {
		task = new WebRequestTask("com.bridenix.bee.task.app.UPGRADE");
		submit(task);
		task.setParser(new ApkUpgradeListParser());
		task.execute(new String[] {ApiUrls.apkUpgradeUrl(), null, null});
	}

	public void stop() {
		if (null != task) {
			task.cancel(true);
			task = null;
		}
	}

	@Override
	public void onFinish(DataRequest request, int status, DataResponse response) {
		if (0 == status && null != response && 0 == response.getCode()
				&& response.getData() instanceof ApkUpgradeList) {
			for (ApkUpgrade item : (ApkUpgradeList) response.getData()) {
				if (null == upgrade || item.getInfo().code > upgrade.getInfo().code) {
					upgrade = item;
				}
			}
		}
		task = null;
		super.onFinish(request, status, response);
	}

	public boolean hasData() {
		return null != upgrade;
	}

	/** 最新版本比本机安装的版本新 */
	public boolean hasUpgrade() {
		if (null == upgrade) {
			return false;
		}
		try {
			final Context ctx = getContext();
			return upgrade.getInfo().code > ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public ContactInfo getContactInfo() {
		return null != upgrade ? upgrade.getInfo() : null;
	}

	public AddressInfo getAddressInfo() {
		return null != upgrade ? upgrade.getAddressInfo() : null;
	}
}
