/*
 * Decides whether a newer version exists. It uses remote info given up front or fetches and parses
 * it from a URL, builds the installed app's info from the package manager, and compares version
 * codes. It posts start with 0, then finishes with 0 when the remote code is not higher, 2 when it
 * is higher or local info can't be built, and -1 when no remote info is available.
 */
package com.norvelio.component.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

import com.norvelio.extend.task.CallbackThread;
import com.norvelio.lib.file.StoragePaths;

/**
 * 升级检测任务
 * 
 *  返回代号: -1(失败), 0(结束，表示没有升级), 2(需要升级)
 */
public class UpgradeChecker extends CallbackThread {

	private final Context context;
	private String savePath = null;
	private String url = null;

	private UpgradeInfo currentInfo = null;
	public UpgradeInfo getCurrentInfo() {
		return currentInfo;
	}

	private UpgradeInfo remoteInfo = null;
	public UpgradeInfo getRemoteInfo() {
		return remoteInfo;
	}

	
	/**
	 * Passes a null url, so when remoteInfo is null nothing can be fetched and run finishes with
	 * -1.
	 */
	public UpgradeChecker( final Context context, final UpgradeInfo remoteInfo, final String savePath) {
		this( context, remoteInfo, null, savePath);
	}
	
	public UpgradeChecker( final Context context, final UpgradeInfo info, final String url, final String path) {
		super();
		this.context = context;
		this.url = url;
		this.remoteInfo = info;
		this.savePath = null==path ? getDefaultSavePath() : path;
	}
	
	/**
	 * Tries in order: the SD card path plus Downloads when storage is mounted, the public
	 * Downloads directory if it exists, then the app's files directory; gives null if none is
	 * found.
	 */
	private String getDefaultSavePath() {
		String savePath = null;
		if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ) {
			String folder = StoragePaths.getSdCardPath();
			if ( null!=folder ) {
				savePath = folder + File.separator + Environment.DIRECTORY_DOWNLOADS;
			} else {
				File dir = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS);
				if ( null!=dir && dir.exists() ) {
					savePath = dir.getPath();
				}
			}
			
		} 
		
		if ( null==savePath ) {
			File f = context.getFilesDir();
			savePath = null!=f && f.exists() ? f.getPath() : null;
		}
		return savePath;
	}
	
	protected UpgradeInfo buildCurrentInfo( final Context context, final String fileName) {
		UpgradeInfo current = null;
		try {
			current = new UpgradeInfo();
			String pkg = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo( pkg, 0);
			current.versionCode = info.versionCode;
			current.versionName = info.versionName;
			current.appName = info.applicationInfo.loadLabel( context.getPackageManager()).toString();
			// Without a remote file name, the app label plus ".apk" is used, and url becomes a
			// local path: label App gives savePath/App.apk. An unknown package gives null.
			current.fileName = null==fileName ? current.appName+".apk" : fileName;
			current.url = savePath + File.separator + current.fileName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			current = null;
		}
			
		return current;
	}
	
	protected UpgradeInfo fetchRemoteInfo( final String address) {
		return (new UpgradeParser()).fetchInfo( address);
	}
	
	@Override
	public void run() {
		
		this.postStart( 0);
		
		if ( null==remoteInfo ) {
			remoteInfo = fetchRemoteInfo( url);
		}
		
		if ( null!=remoteInfo) {
			currentInfo = buildCurrentInfo( context, remoteInfo.getFileName());
			// Example: remote code 13 against local 12 gives 2; 12 against 12 gives 0.
			if ( null!=currentInfo && remoteInfo.getVersionCode()<=currentInfo.getVersionCode() ) {
				this.postFinish( 0);	// 无需更新
			} else {
				this.postFinish( 2);	// 需要更新
			}
		} else {
			this.postFinish( -1);
		}		
	}
}
