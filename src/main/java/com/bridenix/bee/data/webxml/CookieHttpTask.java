/*
 * Keeps one session cookie in a static field shared by every task. sendCookie must run before the
 * connection opens to attach it, and receiveCookie runs after the reply to replace it.
 */
package com.bridenix.bee.data.webxml;

import com.bridenix.bee.data.DataTask;
import com.norvelio.lib.system.CMCLog;

import java.net.HttpURLConnection;

public abstract class CookieHttpTask extends DataTask {

	protected static String cookie = null;

	public CookieHttpTask(String key){
		super(key);
	}
	
	protected void sendCookie(HttpURLConnection urlConn){
		if(cookie != null){
			CMCLog.logInfo("send cookie");
			urlConn.setRequestProperty("cookie", cookie);
		}
	}
	
	protected void receiveCookie(HttpURLConnection urlConn) {
		String tmp = urlConn.getHeaderField("set-cookie");
		if (tmp != null) {
			// keep only the name=value part before the first attribute
			int end = tmp.indexOf(';');
			// Keeps only the name=value pair, so "SID=abc; Path=/" is stored as "SID=abc".
			cookie = end >= 0 ? tmp.substring(0, end) : tmp;
			CMCLog.logInfo("get new cookie");
		}
	}
	
}
