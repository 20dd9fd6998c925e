/*
 * Static navigation and toast helpers. The editor starters open CPublishEditorActivity for a
 * result with the given publish info and a title string under the same title key that
 * CPupopActivity.initTitle reads. The open methods start preview, list and image screens without
 * expecting a result. Toasts always use the long duration.
 */
package com.bridenix.bee.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bridenix.bee.R;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;
import com.bridenix.bee.activitys.publish.CPublishFovaritesActivity;
import com.bridenix.bee.activitys.publish.CPublishPreviewActivity;
import com.bridenix.bee.activitys.users.CUserNeedsListActivity;
import com.bridenix.bee.activitys.users.CUserPublishPreviewActivity;
import com.bridenix.bee.activitys.utils.CImageBrowerActivity;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.webxml.param.query.CQueryNeedsParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.ui.dlg.CToastInfmation;

public class AppNavigator {
	
	/**
	 * The services and needs editors share one activity and differ only in the title resource. The
	 * request code is used exactly as given, with no default.
	 */
	public static final void startPublishEditor( Activity activity , CPublishInfo initialInfo , int requested ){
		Intent intent = new Intent( activity , CPublishEditorActivity.class );
		intent.putExtra( "com.bridenix.bee.key.PUBLISH_INFO" , initialInfo );
		intent.putExtra( "com.bridenix.bee.key.TITLE" , activity.getString(R.string.title_services_submit) );
		activity.startActivityForResult( intent , requested );
	}
	
	public static final void startNeedsEditor( Activity activity , CPublishInfo initialInfo , int requested ){
		Intent intent = new Intent( activity , CPublishEditorActivity.class );
		intent.putExtra( "com.bridenix.bee.key.PUBLISH_INFO" , initialInfo );
		intent.putExtra( "com.bridenix.bee.key.TITLE" , activity.getString(R.string.title_needs_submit) );
		activity.startActivityForResult( intent , requested );
	}

	/**
	 * resid must be a string resource id, since it is shown as the toast text.
	 */
	public static final void showToastRes(Context activity, int resid) {
		Toast.makeText( activity , resid , Toast.LENGTH_LONG).show();
		
	}

	public static final void showToast(Context activity, CharSequence msg) {
		Toast.makeText( activity , msg , Toast.LENGTH_LONG).show();
	}

	public static final void openImageBrowser(Context activity , CPhoto photo) {
		Intent intent = new Intent( activity , CImageBrowerActivity.class );
		intent.putExtra( "com.bridenix.bee.key.PHOTO_INFO" , photo );
		activity.startActivity( intent );
	}

	/**
	 * Nothing is shown when toast or its text is null. An empty string still produces an empty
	 * toast.
	 */
	public static final void showToastInfo(Context activity, CToastInfmation toast) {
		String msg = null;
		if( toast != null ) {
			msg = toast.getText();
		}
		if( msg != null ) {
			showToast( activity , msg );
		}
	}

	/**
	 * A null publish starts nothing at all, unlike the list openers below.
	 */
	public static final void openPublishPreview(Context activity, CPublishInfo publish) {
		if( publish != null ){
			Intent intent = new Intent( activity , CPublishPreviewActivity.class );
			intent.putExtra( "com.bridenix.bee.key.PUBLISH_INFO" , publish );
			activity.startActivity( intent );
		}
	}

	public static final void openUserPublishPreview(Context activity, CPublishInfo publish) {
		if( publish != null ) {
			Intent intent = new Intent( activity , CUserPublishPreviewActivity.class );
			intent.putExtra( "com.bridenix.bee.key.PUBLISH_INFO" , publish );
			activity.startActivity( intent );
		}
	}

	/**
	 * Without a param the list screen still starts, only with no query extra in the intent.
	 */
	public static final void openNeedsList(Context activity, CQueryNeedsParam param) {
		Intent intent = new Intent( activity , CUserNeedsListActivity.class );
		if( param != null ){
			intent.putExtra( "com.bridenix.bee.key.query.NEEDS" , param );
		}
		activity.startActivity( intent );
	}

	/**
	 * Same pattern as openNeedsList, but the query goes under the publish query key, and the
	 * favourites activity is started.
	 */
	public static final void openServicesList(Context activity, CQueryServicesParam param) {
		Intent intent = new Intent( activity , CPublishFovaritesActivity.class );
		if( param != null ){
			intent.putExtra( "com.bridenix.bee.key.PUBLISH_QUERY" , param );
		}
		activity.startActivity( intent );
	}

	

}
