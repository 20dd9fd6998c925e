/*
 * Web browser activity opened by UserActivityStarter.startQqLogin with a title and a login URL;
 * goBackIfPossible always returns false instead of delegating to the base class.
 */
package com.bridenix.bee.activitys.users;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.bridenix.bee.CWebBrowerActivity;

public class CUserLoginOAuthActivity extends CWebBrowerActivity {
	
	@Override
	protected void onLinkStarted(WebView view, String url, Bitmap favicon){
		super.onLinkStarted(view, url, favicon);
	}
	
	@Override
	protected boolean goBackIfPossible(WebView webView){
		return false;
	}

	@Override
	protected boolean initWebView(){
		return super.initWebView();
	}
}
