/*
 * Holds one version description: code, name, app name, file name, url and notes. The parser and
 * checker in this package fill it by direct field access, and other code uses the setters.
 */
package com.norvelio.component.upgrade;

import java.io.File;

public class UpgradeInfo {

	int versionCode;
	String versionName;
	String appName;
	String fileName;
	String url;
	String notes;
	
	public UpgradeInfo() {
		versionCode = 0;
		versionName = null;
		appName = null;
		fileName = null;
		url = null;
		notes = null;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final void setVersionCode( final int value) {
		versionCode = value;
	}

	public final void setVersionName( final String value) {
		versionName = value;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final void setAppName( final String value) {
		appName = value;
	}

	public final String getFileName() {
		String value = fileName;
		// With no file name set, returns the text after the last separator in url: "dl/app.apk"
		// gives "app.apk". The separator is '/' on Android.
		if ( null==value && null!=url ) {
			value = url.substring( url.lastIndexOf(File.separatorChar)+1);
		}
		return value;
	}

	public final void setFileName( final String fileName) {
		this.fileName = fileName;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl( final String value) {
		this.url = value;
	}

	public final String getNotes() {
		return this.notes;
	}

	public final void setNotes( final String value) {
		this.notes = value;
	}
}
