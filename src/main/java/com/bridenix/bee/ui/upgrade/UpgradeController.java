/*
 * Shows the dialogs of the app upgrade flow on top of UpgradeManager. canUpgrade never answers
 * directly: it shows a question dialog, always returns false, and leaves it to
 * UpgradeConfirmListener to call installOrDownload when the user confirms. A progress dialog kept
 * in a field is created in onDownloadProgress and dismissed in onFinish. When a download succeeds,
 * onDownloadSucceeded opens an alert. The other overrides only call the base class.
 */
package com.bridenix.bee.ui.upgrade;

import android.content.Context;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.dlg.AlertDialog;
import com.bridenix.bee.ui.dlg.WaitingDialog;
import com.norvelio.component.upgrade.UpgradeInfo;
import com.norvelio.component.upgrade.UpgradeManager;

/**
 * 升级控制器
 */
public class UpgradeController extends UpgradeManager {
	
	/**
	 * Holds the progress dialog that was created last; onFinish dismisses it and resets the field
	 * to null.
	 */
	private WaitingDialog progressDialog = null;

	public UpgradeController(Context context) {
		super(context);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
    protected void onCheckBegin(Context context) {
		super.onCheckBegin(context);
    }
    
	@Override
    protected void onDownloadProgress(Context context,int progress) {
		// Each call builds and shows a new dialog and replaces the field; the progress argument is
		// never read.
		this.progressDialog = new WaitingDialog(context, R.layout.dlg_progress);
		this.progressDialog.setTitle(R.string.dlg_upgrade_download_title);
		this.progressDialog.setMessageResource(R.string.dlg_upgrade_download_message);
		this.progressDialog.show();
    }
	
	@Override
    protected boolean canUpgrade(Context context, UpgradeInfo appInfo, UpgradeInfo webInfo) {
        // 对话框提示是否需要升级
        final AlertDialog dlg = new AlertDialog(context);
        dlg.setTitle(R.string.dlg_upgrade_question_title);
		// The format arguments are, in order, the installed version name, the new version name and
		// the release notes; when an info object is missing, String.format prints null as "null".
		dlg.setMessage(String.format(
				context.getString(R.string.dlg_upgrade_question_message),
				appInfo != null ? appInfo.getVersionName() : null,
				webInfo != null ? webInfo.getVersionName() : null,
				webInfo != null ? webInfo.getNotes() : null));
		// The listener holds both infos so that confirming can start installOrDownload with the
		// new version code, the new URL and the installed URL.
		dlg.setPositiveButton(R.string.dlg_upgrade_question_ok, new UpgradeConfirmListener(this, webInfo, appInfo));
        dlg.show();
        // Always false, whatever the versions; a decision is made only through the dialog button.
        return false;
    }

	@Override
    protected void onFinish() {
		// The null check makes onFinish do nothing when no progress dialog was shown, and
		// resetting the field stops a later call from dismissing the same dialog again.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
    }
	
	@Override
	protected void onDownloadBegin(Context context) {
		super.onDownloadBegin(context);
	}
	
	@Override
	protected void onDownloadFailed(Context context) {
		super.onDownloadFailed(context);
	}
	
	@Override
    protected void onDownloadSucceeded(Context context) {
        // Shows an alert that uses the download title and the dlg_upgrade_download_error message
        // resource.
        final AlertDialog dlg = new AlertDialog(context);
        dlg.setTitle(R.string.dlg_upgrade_download_title);
        dlg.setMessageResource(R.string.dlg_upgrade_download_error);
        dlg.show();
	}
}
