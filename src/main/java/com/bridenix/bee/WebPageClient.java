/*
 * Bridges WebView events to the browser activity. Page start, page finish and load errors go to
 * the activity's onLink hooks, and the URL override decision is delegated to handleUrlLoading.
 * Subclasses of the activity change behaviour by overriding those hooks rather than this client.
 */
package com.bridenix.bee;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient{
	final CWebBrowerActivity webActivity;
	WebPageClient(CWebBrowerActivity webActivity){
		this.webActivity = webActivity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		webActivity.onLinkFinished(view, url);
	};
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		webActivity.onLinkStarted(view, url, favicon);
	};
	@Override
	public void onReceivedError(WebView view, int errCode,
			String description, String failingUrl) {

		webActivity.onLinkError(view, errCode, description, failingUrl);
	}

	/**
	 * The activity's boolean is returned unchanged; true keeps the WebView from loading the URL on
	 * its own.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url){
	  return webActivity.handleUrlLoading(view, url);
	}

	
}
