/*
 * The positive-button handler of the upgrade question dialog. It closes the dialog and asks the
 * controller to install or download the latest version, passing along the installed version's URL
 * when there is one.
 */
package com.bridenix.bee.ui.upgrade;

import android.content.DialogInterface;

import com.norvelio.component.upgrade.UpgradeInfo;

/**
 * 升级确认对话框监听器
 */
class UpgradeConfirmListener implements DialogInterface.OnClickListener {
	
	final UpgradeController owner;
	
	UpgradeConfirmListener(final UpgradeController owner,
			final UpgradeInfo webInfo, 
			final UpgradeInfo appInfo) {
		super();
		
		this.owner = owner;
		// latest is the server-side info shown as the new version; current is the installed app's
		// info.
		this.latest = webInfo;
		this.current = appInfo;
	}
	
	private final UpgradeInfo latest;
	private final UpgradeInfo current;

	@Override
	public void onClick(DialogInterface dlg,int id){
		// 关闭对话框并开始升级
		dlg.dismiss();
		// Without server info the tap only closes the dialog and nothing is started.
		if (this.latest != null) {
			// A missing installed-version info is passed on as a null current URL.
			final String currentUrl = this.current != null ? this.current.getUrl() : null;
			this.owner.installOrDownload(this.latest.getVersionCode(), 
					this.latest.getUrl(), 
					currentUrl);
		}
	}
}
