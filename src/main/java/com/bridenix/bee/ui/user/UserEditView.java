/*
 * A toolbar view for editing the logged-in user's portrait and nickname. It binds the back,
 * portrait, nickname and password buttons to action names, and bindUserInfo shows the user's
 * portrait and nickname. Update calls go through UserManager and fire the LOGIN action when no
 * user is logged in. A portrait from the temp directory is first uploaded; ProfileRefreshCallback
 * then calls updatePortrait again with the returned URL, PortraitUpdateCallback reloads the image
 * on success, and PortraitLoadCallback settles the view when the cache reports a state. A nickname
 * change goes through NickUpdateCallback, which shows the nickname on success.
 */
package com.bridenix.bee.ui.user;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.cache.CacheHelper;
import com.bridenix.bee.data.cache.FileCache;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.param.CUserUpdateParam;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.ui.popup.ToolbarController;

/**
 * 用于登录系统的用户信息编辑控件
 */
public class UserEditView extends ToolbarController {
	
	/**
	 * 构造方法
	 * @param view the view of this view holder
	 */
	public UserEditView(View view) {
		super(view);
		
		// The action bindings are set up before the two display fields are looked up.
		this.bindActions();
		this.portraitIcon = (ImageView)view.findViewById(R.id.user_edit_portrait_icon);
		this.nickValue = (TextView)view.findViewById(R.id.user_edit_nick_value);
	}
	
	private final TextView nickValue;
	
	private final ImageView portraitIcon;
	
	private boolean isLocalFile(final String url) {
		final Context context = this.getContext();
		// Without a context, every URL is treated as remote.
		return context != null ? CacheHelper.isInTempDir(context, url) : false;
	}
	
	public void showToast(final int resId) {
		AppNavigator.showToastRes(this.getContext(), resId);
	}
	
	protected void clearImage(final ImageView view) {
		// A Java assert is checked only when assertions are enabled; otherwise a null view fails
		// at setImageDrawable.
		assert view != null;
		
		view.setImageDrawable(null);
	}
	
	protected void setImage(final ImageView view, final Drawable drawable) {
		assert view != null;
		
		view.setImageDrawable(drawable);
	}
	
	protected void setLocalImage(final ImageView view, final String path) {
		assert view != null;
		
		final Context context = view.getContext();
		Drawable drawable = null;
		
		// A null path or a file that does not exist leaves drawable null, so the view is cleared
		// below.
		if (path != null && FileCache.fileExists(path)) {
			// 生成 Drawable
			final Resources r = context.getResources();
			drawable = new BitmapDrawable(r, path);
			
			// 检查返回的对象
			if (drawable != null) {
				// Bounds are set to the bitmap's own size before the drawable is put on the view.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				this.setImage(view, drawable);
			}
		}
		
		// 未加载成功
		if (drawable == null) {
			this.clearImage(view);
		}
	}
	
	protected void loadRemoteImage(final ImageView view, final String url) {
		assert view != null;
		
		// A null URL leaves the view as it is: it is not cleared.
		if (url != null) {

			// A non-null return is shown at once. Otherwise the view is cleared and the callback
			// updates it when the cache reports state 0 or 2.
			Drawable drawable = CacheHelper.loadDrawable(
					view.getContext(), // 使用Context生成Drawable
					url, // 加载和缓存用URL
					new PortraitLoadCallback(this, view) // 加载完成时回调对象
					);
			
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				this.setImage(view, drawable);
			} else {
				this.clearImage(view);
			}
		}
	}
	
	/**
	 * 提交更新数据
	 */
	public boolean updatePortrait(final String url,
			final DataListener listener) {
		boolean submitted = false;
		String pic = null;
		
		// 检查并确保登录状态
		final UserManager userMan = AppManagers.getUserManager();
		// Without a manager or a logged-in user nothing is sent, and the LOGIN action is fired
		// instead.
		if (userMan != null && userMan.isLoggedIn()) {
			
			// An upload leaves submitted false; the URL update happens later from
			// ProfileRefreshCallback with the uploaded URL.
			if (this.isLocalFile(url)) {
				// 上传本地图片
				userMan.uploadPortrait(url, new ProfileRefreshCallback(this, listener));
			} else {
				final CUsersInfo info = ((userMan != null) ? userMan.getUser() : null);
				pic = (info != null) ? info.getPic() : null;
				
				// A URL equal to the current picture sends nothing and returns false; a differing
				// URL, null included, is submitted.
				if (pic == null || !pic.equals(url)) {
					// 提交更新
					final CUserUpdateParam param = new CUserUpdateParam();
					param.fillFromInfo(info);
					param.setPic(url);
					userMan.update(param, new PortraitUpdateCallback(this, listener, info));
					submitted = true;
				}
			}
		} else {
			// The login request carries no data and no view.
			this.onAction("com.bridenix.bee.action.users.LOGIN", null, null);
		}
		
		return submitted;
	}
	
	public boolean updateNick(final String nick,
			final DataListener listener) {
		boolean submitted = false;
		final UserManager userMan = AppManagers.getUserManager();
		
		// 检查并确保登录状态
		if (userMan != null && userMan.isLoggedIn()) {
			// The condition above already guarantees a manager, so info comes from getUser.
			final CUsersInfo info = (userMan != null) ? userMan.getUser() : null;
			
			final String value = info.getNickName();
			// An unchanged nickname sends nothing and returns false; for example, a stored "bee"
			// and a new "bee" make no request.
			if (value == null || !value.equals(nick)) {
				// 提交更新
				final CUserUpdateParam param = new CUserUpdateParam();
				param.fillFromInfo(info);
				param.setNickName(nick);
				// The user info is handed to the callback, which shows its nickname on success.
				userMan.update(param, new NickUpdateCallback(this, listener, info));
				submitted = true;
			}
		} else {
			this.onAction("com.bridenix.bee.action.users.LOGIN", null, null);
		}
		
		return submitted;
	}
	
	protected final void showPortrait(final String iconUrl) {
		if (this.portraitIcon != null) {
			this.loadRemoteImage(this.portraitIcon, iconUrl);
		}
	}
	
	protected void bindActions() {
		// Action names and view ids are paired by position, so both arrays must keep the same
		// length and order.
		this.bindAll(new String[] {
				"com.bridenix.bee.action.BACK",
				"com.bridenix.bee.action.users.FACES_EDIT",
				"com.bridenix.bee.action.users.NICK_SET",
				"com.bridenix.bee.action.users.PW_SET"
		}, new int[] {
				R.id.btn_back,
				R.id.user_edit_portrait,
				R.id.user_edit_nick,
				R.id.user_edit_pw
		});
	}
	
	private boolean dirty = false;
	
	protected final void showNick(final String nick) {
		if (this.nickValue != null) {
			this.nickValue.setText(nick);
		}
	}
	
	/**
	 * 绑定的用户信息
	 * @param value the value to bind
	 * @return true if changed, otherwise false
	 */
	public boolean bindUserInfo(final CUsersInfo value) {
		// The base binding runs before anything is shown, even when value is null.
		super.bind(value);
		
		boolean changed = false;
		if (value != null) {
			// 1，头像
			this.showPortrait(value.getPic());
			// 2，昵称
			this.showNick(value.getNickName());
			// Reports true for any non-null value; it is not compared with what was bound before.
			changed = true;
		}
		
		return changed;
	}
	
	public boolean isDirty() {
		return this.dirty;
	}
}
