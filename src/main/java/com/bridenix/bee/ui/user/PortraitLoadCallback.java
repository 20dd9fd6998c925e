/*
 * A CacheListener passed to CacheHelper.loadDrawable for the portrait. When the cache reports a
 * state, it updates the portrait view through its owning UserEditView: it clears the image or
 * shows the cached file.
 */
package com.bridenix.bee.ui.user;

import android.widget.ImageView;

import com.bridenix.bee.data.cache.CacheListener;

/**
 * 头像图片加载回调
 */
class PortraitLoadCallback implements CacheListener {
	
	final UserEditView owner;
	
	PortraitLoadCallback(final UserEditView owner, final ImageView iconView) {
		super();
		
		this.owner = owner;
		this.portraitView = iconView;
	}
	
	/**
	 * The ImageView that this callback updates.
	 */
	private final ImageView portraitView;
	
	@Override
	public void onStateChanged(final int state, final int e, final String param) {
		// 状态 0 时清空图片，状态 2 时按结果显示本地图片或清空
		if (state == 0) {
			this.owner.clearImage(this.portraitView);
		} else if (2 == state) {
			if (e == 0) {
				// param is used as a local file path; setLocalImage clears the view if that file
				// does not exist.
				this.owner.setLocalImage(this.portraitView, param);
			} else {
				this.owner.clearImage(this.portraitView);
			}
		}
	}
}
