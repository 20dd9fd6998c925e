/*
 * Binds the home screen's personal page to the current user from the user manager: head icon,
 * name, login button, action toolbar, and the publish, needs and favorites counts. refresh is the
 * entry point, and every incoming intent runs it too. Each count refresh reads the cached list and
 * shows its size, or 0 when none is cached. When no list is cached and the user is logged in, it
 * also starts a load whose listener calls that count refresh again. A PUBLISH action arriving
 * through onImageLoaded toggles a rotation on the publish list view and mirrors it in the publish
 * count's checked state.
 */
package com.bridenix.bee.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.PublishRoot;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.users.UsersPublishList;
import com.bridenix.bee.ui.DataBoundView;
import com.bridenix.bee.ui.bind.ImagePartBinder;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.norvelio.extend.helper.RotationHelper;

public class PersonalPage extends DataBoundView {
	private final ImagePartBinder headIcon;
	private final TextView nameView;
	private final View loginButton;
	private final TextView publishCount;
	private final TextView needsCount;
	private final TextView favoritesCount;
	private final RotationHelper rotationHelper;
	/**
	 * Receives the cached services list, or null, on every refreshPublishCount.
	 */
	private final PublishListHolder publishHolder;
	/**
	 * Holds the publish count view when it implements Checkable, otherwise null, so the rotation
	 * state can be shown on it.
	 */
	private final Checkable publishCheckable;
	/**
	 * refreshActionVisibility and refreshActionEnabled call this without a null check, so refresh
	 * needs it non-null, and createActions gives that only for a non-null view.
	 */
	final ToolbarController actions;
	
	/**
	 * A child view that is not found leaves its field null, and the bind and count steps skip such
	 * fields.
	 */
	public PersonalPage(View view) {
		super(view);
		headIcon = new ImagePartBinder(
				(ImageView) view.findViewById(R.id.btn_user_head_icon));
		nameView = (TextView) view.findViewById(R.id.btn_user_name);
		loginButton = view.findViewById(R.id.btn_user_login);
		publishCount = (TextView) view.findViewById(R.id.user_publish_cnt);
		publishCheckable = publishCount != null && publishCount instanceof Checkable ? (Checkable) publishCount : null;
		needsCount = (TextView) view.findViewById(R.id.user_needs_cnt);
		favoritesCount = (TextView) view.findViewById(R.id.user_favorites_cnt);
		// These protected factories run inside the constructor, so a subclass override runs before
		// the subclass's own fields are set.
		rotationHelper = createRotationHelper(view);
		publishHolder = createPublishHolder(view);
		actions = createActions(view);
	}

	/**
	 * Does nothing when the publish count view is not Checkable.
	 */
	private void setPublishChecked(boolean checked) {
		if(publishCheckable != null) {
			publishCheckable.setChecked(checked);
		}
	}
	
	/**
	 * Returns null only for a null root view; then setRotated does nothing and isRotated reports
	 * false.
	 */
	protected RotationHelper createRotationHelper(View view) {
		RotationHelper helper = null;
		if(view != null) {
			View targetView = view.findViewById(R.id.user_publish_list);
			helper = new RotationHelper(1, targetView);
		}
		return helper;
	}
	
	@Override
	public void handleIntent(Intent intent) {
		// The intent's contents are ignored.
		refresh();
	}

	protected void bindHead(CUsersInfo user) {
		if(headIcon != null)
			headIcon.bind(user);
	}

	@Override
	public void onImageLoaded(String action, ElementData data, View sender) {
		// Only the PUBLISH action is kept here; every other action goes on to the superclass.
		if("com.bridenix.bee.action.users.PUBLISH".equals(action)) {
			toggleRotation();
		} else
			super.onImageLoaded(action, data, sender);
	}

	public void setRotated(boolean rotated) {
		// Does nothing without a rotation helper.
		if(rotationHelper != null) {
			if(rotated)
				rotationHelper.enable(true, 0L);
			else
				rotationHelper.enableWithFlag(true, 0L, true);
		}
	}
	
	/**
	 * Registers this page as the holder's listener; returns null only for a null view.
	 */
	protected PublishListHolder createPublishHolder(View view) {
		if(view != null) {
			PublishListHolder holder = new PublishListHolder(view);
			if(holder != null) {
				holder.setListener(this);
				return holder;
			}
		}
		return null;
	}
	
	/**
	 * Shows the nick name, or the account name when no nick name is set.
	 */
	protected void bindName(CUsersInfo user) {
		if(nameView == null) return ;
		// An unregistered user is treated like no user, and the name is hidden. bindLoginButton
		// shows the login button in exactly the same case.
		if(user == null || !user.isRegistered()) {
			nameView.setText(null);
			nameView.setVisibility(View.GONE);
		} else {
			String  name = user.getNickName();
			// For example, an empty nick name with account name "x" shows "x".
			if(name == null || name.length() == 0)
				name = user.getName();
			nameView.setText(name);
			nameView.setVisibility(View.VISIBLE);
		}
	}

	protected ToolbarController createActions(View view) {
		if(view != null) {
			// This array and the id array line up entry by entry; for example, index 2 holds
			// PUBLISH and R.id.user_publish. Keep both arrays aligned when editing either one.
			String[] actionNames = {
					"com.bridenix.bee.action.users.FACES_EDIT",
					"com.bridenix.bee.action.users.LOGIN",
					"com.bridenix.bee.action.users.PUBLISH",
					"com.bridenix.bee.action.users.NEEDS",
					"com.bridenix.bee.action.users.FAVORITES",
					"com.bridenix.bee.action.users.CREDIT",
					"com.bridenix.bee.action.users.INFOMATION",
					"com.bridenix.bee.action.users.LOGOUT"
			};
			ToolbarController toolbar = new ToolbarController(view, actionNames,
					new int[] {
						R.id.btn_user_head_icon,
						R.id.btn_user_login,
						R.id.user_publish,
						R.id.user_needs,
						R.id.user_favorites,
						R.id.user_credit,
						R.id.user_info,
						R.id.user_logout
					});
			if(toolbar != null) {
				toolbar.setListener(this);
				return toolbar;
			}
		}
		return null;
	}

	/**
	 * While no list is cached and the user is logged in, every call starts another load with a
	 * PublishCountListener, which calls this method again on success. For example, a cached list
	 * of 3 entries shows "3" and fills the list.
	 */
	protected void refreshPublishCount() {
		UserManager um = AppManagers.getUserManager();
		PublishRoot svrList = null;
		if(um != null)
			svrList = um.getServicesList();
		if(svrList == null && um != null && um.isLoggedIn())
			um.loadUserServices( new PublishCountListener(this));
		// Runs even without a list, so the holder is also handed null when nothing is cached.
		if(publishHolder != null) {
			publishHolder.loadData(svrList);
		}
		if(publishCount != null) {
			int cnt = 0;
			if(svrList != null)
				cnt = svrList.size();
			publishCount.setText(String.valueOf(cnt));
		}
	}
	
	protected void bindLoginButton(CUsersInfo user) {
		if(loginButton != null)
			loginButton.setVisibility(user == null || !user.isRegistered() ? View.VISIBLE : View.GONE);
	}

	protected void refreshNeedsCount() {
		// Unlike refreshPublishCount, everything here, the load included, is skipped when the
		// needs count view is missing.
		if(needsCount != null) {
			UserManager um = AppManagers.getUserManager();
			PublishRoot needsList = null;
			if(um != null)
				needsList = um.getNeedsList();
			if(needsList == null && um != null && um.isLoggedIn())
				um.loadUserNeeds( new NeedsCountListener(this));
			if(needsCount != null) {
				int cnt = 0;
				if(needsList != null)
					cnt = needsList.size();
				needsCount.setText(String.valueOf(cnt));
			}
		}
	}

	protected void refreshFavoritesCount() {
		if(favoritesCount != null) {
			UserManager um = AppManagers.getUserManager();
			UsersPublishList favoritesList = null;
			if(um != null)
				favoritesList = um.getFavorites();
			// One listener is shared by three separate loads, and each success redraws the count.
			if(favoritesList == null && um != null && um.isLoggedIn()) {
				FavoritesCountListener l = new FavoritesCountListener(this);
				um.loadFavoriteServices(l);
				um.loadFavoriteNeeds(l);
				um.loadFavoritePhotos(l);
			}
			// countInfos of the cached favorites, or 0 while none is cached.
			final int cnt = favoritesList != null ? favoritesList.countInfos() : 0;
			favoritesCount.setText(String.valueOf(cnt));
		}
	}
	
	protected void refreshActionVisibility() {
		UserManager um = AppManagers.getUserManager();
		// Treated as logged out when there is no user manager.
		final boolean loggedIn = um != null ? um.isLoggedIn() : false;
		actions.setActionVisibility("com.bridenix.bee.action.users.INFOMATION", loggedIn ? View.VISIBLE : View.GONE);
		actions.setActionVisibility("com.bridenix.bee.action.users.LOGOUT", loggedIn ? View.VISIBLE : View.GONE);
	}
	
	protected void refreshActionEnabled() {
		UserManager um = AppManagers.getUserManager();
		final boolean loggedIn = um != null ? um.isLoggedIn() : false;
		// Only these five actions follow the login state; FACES_EDIT, LOGIN and LOGOUT are not
		// touched here.
		actions.setEnabled("com.bridenix.bee.action.users.PUBLISH", loggedIn);
		actions.setEnabled("com.bridenix.bee.action.users.NEEDS", loggedIn);
		actions.setEnabled("com.bridenix.bee.action.users.FAVORITES", loggedIn);
		actions.setEnabled("com.bridenix.bee.action.users.CREDIT", loggedIn);
		actions.setEnabled("com.bridenix.bee.action.users.INFOMATION", loggedIn);
	}

	protected void toggleRotation() {
		// For example, an inactive helper becomes active and the publish count becomes checked, so
		// both stay in step.
		boolean rotated = !isRotated();
		setRotated(rotated);
		setPublishChecked(rotated);
	}
	
	/**
	 * @return the rotated
	 */
	public boolean isRotated() {
		// False when there is no helper.
		return rotationHelper != null ? rotationHelper.isActive() : false;
	}

	public void refresh() {
		UserManager um = AppManagers.getUserManager();
		// The user is read once and the same object goes to every bind step. The count steps may
		// start loads whose listeners later call the count methods, not refresh.
		CUsersInfo user = um != null ? um.getUser() : null; 
		bindHead(user);
		bindName(user);
		bindLoginButton(user);
		refreshActionEnabled();
		// update counts
		refreshPublishCount();
		refreshNeedsCount();
		refreshFavoritesCount();
		refreshActionVisibility();
	}
}
