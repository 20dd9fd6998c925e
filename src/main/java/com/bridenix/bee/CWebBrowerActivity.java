/*
 * Shows one web page inside the app. onCreate sets the webview layout, and initWebView finds the
 * WebView, installs a WebPageClient that calls back into the onLink hooks and handleUrlLoading,
 * enables JavaScript, and loads the URL from the intent's URL extra. If the layout has no WebView,
 * the activity takes its back action instead of loading data. The back key first walks the WebView
 * history and only falls through to default handling when there is nothing to go back to.
 */
package com.bridenix.bee;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvelio.lib.system.CMCLog;
import com.bridenix.bee.data.part.ElementData;

public class CWebBrowerActivity extends CPupopActivity{

	private WebView  webView = null;

	@Override
	protected void onLoadData(){
		super.onLoadData();
	}

	protected void setWebClient(WebView web){
		web.setWebViewClient( new WebPageClient(this) );
	}


	protected void onLinkError(WebView view, int errorCode,
			String description, String failingUrl) {
		CMCLog.logInfo("link web err : errCode = %d \r\n " +
				"descript:%s \r\n url=%s\r\n",errorCode,description,failingUrl);

	}




	protected void onLinkStarted(WebView view, String url, Bitmap favicon) {
		CMCLog.logInfo("link web url : %s\r\n",url);

	}
	@Override
	public void onImageLoaded(String url, ElementData data, View element) {
		super.onImageLoaded(url, data, element);
	}

	/**
	 * Returning true tells the WebView the navigation is handled here. Loading the URL into this
	 * same view keeps followed links inside the activity instead of leaving for an external
	 * browser.
	 */
	protected boolean handleUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;//防止web浏览器弹出界面
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void enableJavaScript(WebView web){
		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);//打开javascript支持
	}
	
	protected void onLinkFinished(WebView view, String url) {
		
	}
	
	/**
	 * Nothing is loaded when the URL extra is missing or empty, so the page stays blank.
	 */
	protected void loadIntentUrl(WebView web){
		Intent intent = this.getIntent();
		String url = intent.getStringExtra("com.bridenix.bee.key.URL");
		if( url != null  && url.length( ) > 0 ){
			web.loadUrl(url);
		}
	}
	
	protected boolean goBackIfPossible(WebView web){
		boolean flag = false;
		if( web != null && web.canGoBack() ){
			web.goBack();
			flag = true;
		}
		return flag;
	}
	
	protected WebView  findWebView(){
		return (WebView)findViewById( R.id.webView_content );
	}
	
	/**
	 * Returns false only when the layout has no webView_content view. The client is installed
	 * before the URL is loaded, so the first page load already reports through the hooks.
	 */
	protected boolean initWebView(){
		
		boolean flag = false;
		webView = findWebView( ) ;
		
		if( webView != null ){
			flag = true;
			setWebClient(  webView );
			enableJavaScript( webView );
			loadIntentUrl( webView );
		}
		
		return flag;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_webview);
		if( initWebView() == false ){
			this.onBackAction();
		}else{
			this.onLoadData();
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // goBackIfPossible returns false for a null WebView, so this falls through to the default
        // key handling.
        if( keyCode == KeyEvent.KEYCODE_BACK && goBackIfPossible(webView) ){
			return true;
		}
        
        return super.onKeyDown(keyCode, event);
	}
	
	
}
