package com.bridenix.bee.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.CUsersParam;
import com.bridenix.bee.ui.ValueTipsView;

/**
 * 用户信息表单基类
 */
public abstract class UserFormBase extends ValueTipsView {
	
	/**
	 * 取消操作
	 */
	public boolean onCancel() {
		return false;
	}
	
	/**
	 * Read text of the editor.
	 * @return the text
	 */
	protected final String readText(final TextView view) {
		// Returns null when the view is missing, so callers check for both null and empty.
		return (view != null ? view.getText().toString() : null);
	}

	/**
	 * 构造方法
	 * @param view the view of this view holder
	 */
	public UserFormBase(final View view) {
		super(view);
		
		// bindViews and init run inside this constructor, before subclass field initializers.
		// Fields set in overrides must have no initializer, or they would be reset.
		this.bindViews(view);
		this.init();
	}
	
	/**
	 * 初始化
	 */
	protected void init() {}
	
	/**
	 * 绑定控件
	 * @param view the view of this view holder
	 */
	protected void bindViews(final View view) {
		this.submitButton = (TextView)view.findViewById(R.id.btn_user_submit);
		
		// The submit button is optional. Without it, submit must be called some other way.
		if (this.submitButton != null) {
			this.submitButton.setOnClickListener(new SubmitClickListener(this));
		}
	}
	
	/**
	 * Focus on proper field.
	 * @param field the field
	 */
	protected void focusField(final EditText field) {
		if (field != null) {
			field.requestFocus();
		}
	}
	
	public abstract void doSubmit(final CUsersParam param);
	
	/**
	 * 提交表单
	 * @return true if submit succeed or false
	 */
	public abstract boolean submit();
	
	/**
	 * 关联的提交按钮
	 */
	private TextView submitButton;
	
	protected final void setTextIfPresent(final TextView view, final String text) {
		if (view != null) {
			view.setText(text);
		}
	}

	/**
	 * 发布完成事件
	 */
	protected void notifyComplete(final CUsersInfo userInfo) {
		// The default completion action is COMPLETE with the user and this view. Subclasses may
		// raise a different action.
		this.onAction("com.bridenix.bee.action.COMPLETE", userInfo, this.getView());
	}
}
