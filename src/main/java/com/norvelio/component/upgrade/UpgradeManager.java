/*
 * Drives the upgrade flow. startCheck runs a CheckTask, which reports back through the protected
 * hooks. When an upgrade is due, installOrDownload installs an already-downloaded APK whose
 * version code matches, or starts a DownloadTask whose finished file is installed through
 * installApk. Subclasses override the hooks to show progress and can veto upgrades through
 * canUpgrade. checkTask and downloadTask hold the running tasks, and each task clears its own
 * reference when it finishes.
 */
package com.norvelio.component.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import com.norvelio.lib.system.CMCLog;

/*
 * 1. 检查更新（检测远程版本不同，再处理下载，安装操作）。
 * 2. 下载app，安装app。
 */
public class UpgradeManager
{
	final Context context;
	
	CheckTask checkTask = null;
	DownloadTask downloadTask = null;
	
	public UpgradeManager( final Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * 子类可覆盖的回调
	 */
	protected void onCheckBegin( Context context) {}
	protected void onDownloadBegin( Context context) {}
	protected void onDownloadProgress( Context context, final int progress) {}
	/**
	 * Defaults to true; returning false makes CheckTask skip installOrDownload.
	 */
	protected boolean canUpgrade( Context context, final UpgradeInfo currentInfo, final UpgradeInfo remoteInfo) {
		boolean false_for_always = true;
		return false_for_always;
	}
	protected void onDownloadFailed( Context context) {}
	protected void onDownloadSucceeded( Context context) {}
	protected void onStart() {}
	protected void onProgress( final int process) {}
	protected void onFinish() {}
	
	/**
	 * Replaces checkTask with a newly started task; a null path makes UpgradeChecker pick its
	 * default save folder.
	 */
	public void startCheck( final UpgradeInfo remoteInfo, final String path) {
		checkTask = new CheckTask( this, context, remoteInfo, path);
		checkTask.start();
	}
	
	/**
	 * A null appPath is built from the url's last segment under the Downloads folder. The APK
	 * there is installed only if its archive version code equals versionCode. A missing,
	 * unreadable or different file is downloaded again to appPath.
	 */
	public boolean installOrDownload( final int versionCode, final String url, String appPath) {
		if ( null==appPath ) {
			appPath = buildApkPath( null, url);
		}
		PackageInfo localInfo = parseApkInfo( appPath);
		if ( null!=localInfo && localInfo.versionCode==versionCode ) {
			return installApk( appPath);
		} else {
			return downloadApk( url, appPath);
		}
	}
		
	public boolean installApk( final String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);  
        intent.setDataAndType(ApkProvider.uriFor(context, filePath),  
                "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Kills this app's own process right after launching the installer, so code after this
        // call does not run.
        android.os.Process.killProcess( android.os.Process.myPid());
        return true;
	}
	
	public boolean downloadApk( final String fromUrl, String toPath) {
		boolean result = false;
		// Returns false, starting nothing, when either argument is null.
		if ( null!=fromUrl && null!=toPath ) {
			downloadTask = new DownloadTask( this, fromUrl, toPath);
			downloadTask.start();
			result = true;
		}
		return result;
	}

	private PackageInfo parseApkInfo( final String filePath) {
		PackageInfo localInfo = null;
		try {
			PackageManager pm = context.getPackageManager();
			CMCLog.logInfo("archiveFilePath : %s", filePath);
			localInfo = pm.getPackageArchiveInfo( filePath, PackageManager.GET_ACTIVITIES);
			
		} catch ( Exception e) {
			CMCLog.logDebug("*****  解析未安装的 apk 出现异常 *****\n%s", e.getMessage());
			e.printStackTrace();
		}
		
		return localInfo;
	}
	
	/**
	 * 默认下载目录
	 *  根据目录和文件名，来构建默认的apk保存路径。
	 * @param fileName
	 * @param url
	 * @return
	 */
	public static final String buildApkPath( final String fileName, final String url) {
		String name = fileName;
		if ( null==name ) {
			if ( null!=url ) {
				name = url.substring( url.lastIndexOf(File.separatorChar)+1);
			}
		}
		
		String filePath = null;
		if ( null!=name ) {
			filePath = UpgradeManager.getDownloadDir() + File.separator + name;
		}
		return filePath;
	}
	
	public static final String getDownloadDir() {
		// 存储在外部存储器
		return Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS).getPath();
	}
	
}
