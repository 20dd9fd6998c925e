/*
 * Static holder for one DataStore and one ServiceManager, each created lazily by its obtain method
 * on the first call and reused afterwards. Both attach methods pass the application context, so
 * the stored objects do not keep an activity. The getters return whatever is currently held, and
 * the shortcut getters return null until a ServiceManager exists.
 */
package com.bridenix.bee.data.manager;

import android.app.Activity;
import android.content.Context;

import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.publish.PublishManager;
import com.bridenix.bee.data.system.SystemInfo;
import com.bridenix.bee.data.users.UserManager;

public class AppManagers {

	/**
	 * Public and mutable; the obtain methods create a new manager only while this is null.
	 */
	public static ServiceManager serviceManager = null;

	public static DataStore dataStore = null;

	/** 创建数据存储（用应用的 Context，启动页结束后仍然有效） */
	public final static void attachContext(Context context) {
		obtainDataStore(context.getApplicationContext());
	}

	/** 创建服务管理器 */
	public final static void attachActivity(Activity activity) {
		// Uses the activity's application context, so the manager does not keep the activity.
		obtainServiceManager(activity.getApplicationContext());
	}

	/**
	 * The context matters only on the first call; later calls return the existing store whatever
	 * context they pass.
	 */
	public final static DataStore obtainDataStore(Context context) {
		if (dataStore == null) {
			dataStore = new DataStore(context);
		}
		return dataStore;
	}

	public final static ServiceManager getServiceManager() {
		return serviceManager;
	}

	public final static ServiceManager obtainServiceManager(Context context) {
		if (serviceManager == null) {
			serviceManager = new ServiceManager(context);
		}
		return serviceManager;
	}

	/**
	 * Returns null until obtainServiceManager or attachActivity has run; the same holds for the
	 * other shortcuts below.
	 */
	public final static ElementCatalog getElementCatalog() {
		return serviceManager != null ? serviceManager.getElementCatalog() : null;
	}

	public final static PublishManager getPublishManager() {
		return serviceManager != null ? serviceManager.getPublishManager() : null;
	}

	public final static LocationManager getLocationManager() {
		return serviceManager != null ? serviceManager.getLocationManager() : null;
	}

	public final static SystemInfo getSystemInfo() {
		return serviceManager != null ? serviceManager.getSystemInfo() : null;
	}

	public final static UserManager getUserManager() {
		return serviceManager != null ? serviceManager.getUserManager() : null;
	}

	public final static DataStore getDataStore() {
		return dataStore;
	}

	public final static SessionConfig getSessionConfig() {
		return dataStore != null ? dataStore.getSessionConfig() : null;
	}

}
