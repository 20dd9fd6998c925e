/*
 * Adds and removes favorites for a publish item page. onFavoriteChanged and onFavoriteOff each
 * open a confirm dialog, and its positive button calls addFavorite or removeFavorite. Those check
 * login through the UserManager and send the service request with a callback that updates the
 * item's favorite id and then calls refreshActions. isFavorite reads the state from the favorite
 * the UserManager returns for the element id. accepts turns down null parameters and the
 * EXTERN_NEEDS category.
 */
package com.bridenix.bee.ui.publish.query;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.ui.dlg.AlertDialog;
import com.bridenix.bee.ui.publish.PublishActionBar;

/**
 * 实现收藏
 * */
public class FavoritePublishPage extends PublishActionBar{
	public FavoritePublishPage(View contentView) {
		super(contentView);
	}
	@Override
	protected void onFavoriteChanged(CPublishInfo info) {
		Context context=getContext();
		AlertDialog dialog=new AlertDialog(context);
		dialog.setMessageResource(R.string.prompt_publish_favorites_add_question);
		dialog.setPositiveButton(R.string.btn_ok, new ConfirmAddFavoriteListener(this,info));
		dialog.show();
	}
	
	
	protected void addFavorite(CPublishInfo info){
		UserManager um=AppManagers.getUserManager();
		// With no UserManager nothing happens. A logged-out user gets the login action, and no
		// favorite request is sent.
		if (um!=null) {
			if (!um.isLoggedIn()) {
				onAction("com.bridenix.bee.action.users.LOGIN", null, null);
			}else{
				um.addFavoriteService(info, new AddFavoriteCallback(this,info));
			}
		}
	}
	@Override
	protected boolean isFavorite(ElementData data) {
		if (data!=null&&data instanceof CPublishInfo) {
			CPublishInfo item=(CPublishInfo)data;
			UserManager um=AppManagers.getUserManager();
			// Returns true only when the UserManager holds a favorite for this element id and that
			// record reports hasFavorite. Any other data type gives false.
			CPublishInfo fav=um!=null?um.getFavorite(item.getElementId()):null;
			return fav!=null&&fav.hasFavorite();
		}
		return false;
	}
	
	protected void removeFavorite(CPublishInfo info){
		UserManager um=AppManagers.getUserManager();
		if (um!=null) {
			if (!um.isLoggedIn()) {
				onAction("com.bridenix.bee.action.users.LOGIN", null, null);
			}else{
				um.deleteFavoriteService(info, new RemoveFavoriteCallback(this,info));
			}
		}
	}
	/**
	 * The add and remove callbacks call this after success, so the button reflects the changed
	 * favorite id.
	 */
	void refreshActions() {
		updateFavoriteButton(getData());
	}
	@Override
	protected void onFavoriteOff(CPublishInfo info) {
		Context context=getContext();
		AlertDialog dialog=new AlertDialog(context);
		dialog.setMessageResource(R.string.prompt_publish_favorites_remove_question);
		dialog.setPositiveButton(R.string.btn_ok, new ConfirmRemoveFavoriteListener(this,info));
		dialog.show();
	}
	@Override
	public boolean accepts(CPublishParam publishInfo){
		return publishInfo!=null&&publishInfo.getCategoryId()!=PublishKind.EXTERN_NEEDS.getX();
	}

}
