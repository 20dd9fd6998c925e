/*
 * Ties an UpgradeChecker run to an UpgradeManager. The start dispatch calls onCheckBegin, and the
 * finish dispatch maps the checker's code to manager callbacks. When an upgrade is due, it asks
 * the manager to install or download. It then clears the manager's checkTask reference.
 */
package com.norvelio.component.upgrade;

import android.content.Context;

class CheckTask extends UpgradeChecker {
	final UpgradeManager owner;
	
	public CheckTask(UpgradeManager owner, Context context, UpgradeInfo info, String savePath) {
		super(context, info, savePath);
		this.owner = owner;
	}

	/**
	 * False when no remote info exists; the result of installOrDownload when canUpgrade allows the
	 * upgrade; otherwise true.
	 */
	private boolean isUpdateNeeded( final UpgradeInfo currentInfo, final UpgradeInfo remoteInfo) {
		// 当前版本，远程版本
		if ( null!=remoteInfo) {
			if ( owner.canUpgrade( owner.context, currentInfo, remoteInfo) ) {
				return owner.installOrDownload( remoteInfo.getVersionCode(), remoteInfo.getUrl(), currentInfo.getUrl());
			}
		} else {
			// 无法获得远程信息
			return false;
		}
		return true;
	}
	
	@Override
	protected void dispatchStart(int status) {
		owner.onCheckBegin( owner.context);
		super.dispatchStart(status);
	}
	
	@Override
	protected void dispatchFinish( int process) {
		super.dispatchFinish( process);
		owner.onStart();
		if ( 2==process ) {
			// 需要升级
			boolean result = this.isUpdateNeeded( getCurrentInfo(), getRemoteInfo());
			if ( !result ) {
				owner.onDownloadSucceeded( owner.context);
			}
			
		} else
		if ( 0==process ) {
			owner.onDownloadBegin( owner.context);
			
		} else 
		if ( 1==process ) {
			;
			
		} else 
		if ( 0>process ) {
			// 错误
			owner.onDownloadFailed( owner.context);
		}		
		owner.checkTask = null;
	}	
}
