/*
 * Sends a click on the form's submit button to the form's submit method.
 */
package com.bridenix.bee.ui.user;

import android.view.View;

/**
 * 提交按钮点击事件监听器
 */
class SubmitClickListener implements View.OnClickListener {
	
	final UserFormBase form;
	
	SubmitClickListener(final UserFormBase form) {
		super();
		
		this.form = form;
	}

	@Override
	public void onClick(View view) {
		final UserFormBase dispatcher = this.form;
		
		// 提交表单
		dispatcher.submit();
	}
}
