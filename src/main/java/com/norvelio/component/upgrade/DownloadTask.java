/*
 * Ties a Downloader to an UpgradeManager. The start status goes to onDownloadProgress and byte
 * counts go to onProgress. A finish code of 0 hands the saved file to installApk, and afterwards
 * the manager's downloadTask reference is cleared.
 */
package com.norvelio.component.upgrade;

class DownloadTask extends Downloader {

	final UpgradeManager owner;

	public DownloadTask(final UpgradeManager owner, final String url, final String path) {
		super(url, path);
		this.owner = owner;
	}

	@Override
	protected void dispatchStart(int status) {
		this.owner.onDownloadProgress( owner.context, status);
		super.dispatchStart(status);
	}
	
	@Override
	protected void dispatchFinish(int process) {
		super.dispatchFinish(process);
		
		this.owner.onFinish();
		if ( 0 == process) {
			this.owner.installApk( this.getSavePath());
		} else
		if ( 1 == process) {

		} else
		if ( 0>process ) {
			owner.onDownloadSucceeded( owner.context);
		}
		this.owner.downloadTask = null;
	}

	@Override
	protected void dispatchProgress( final int process) {
		owner.onProgress( process);
		super.dispatchProgress(process);
	}	

	
}
