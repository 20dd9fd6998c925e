/*
 * Dialog that shows a progress bar the caller updates through setProgress; it cannot be cancelled
 * by the back key or by a touch outside it.
 */
package com.bridenix.bee.ui.dlg;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.bridenix.bee.R;

public class WaitingDialog extends BaseDialog {
	private ProgressBar progressBar = null;
	
	public WaitingDialog(Context context) {
		this(context, R.layout.dlg_waitting);
	}

	public WaitingDialog(Context context, int layoutId) {
		super(context, layoutId);
	}
	
	/**
	 * Ignored until bindViews has found the progress bar during onCreate.
	 */
	public void setProgress(int progress) {
		if(null != progressBar) {
			progressBar.setProgress(progress);
		}
	}

	@Override
	protected void bindViews(View v) {
		super.bindViews(v);
		if(null != v) {
			progressBar = (ProgressBar)v.findViewById(R.id.dlg_progress);
		}
		
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
}
