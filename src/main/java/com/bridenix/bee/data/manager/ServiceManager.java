/*
 * Data source that owns one each of the catalog, publish, system-info, location and user managers,
 * all built on the same context, and acts as its own request. initialize stops user and
 * system-info activity, then loads stored catalog, location and publish data. start opens the user
 * session, then starts system info and refreshes the catalog, each with its own
 * ServiceManagerListener in the listener set. The outer listener therefore gets each source's
 * events plus one combined finish once both have finished.
 */
package com.bridenix.bee.data.manager;

import android.content.Context;

import com.bridenix.bee.data.AbstractDataSource;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.publish.PublishManager;
import com.bridenix.bee.data.system.SystemInfo;
import com.bridenix.bee.data.users.UserManager;

public class ServiceManager extends AbstractDataSource {

	private final ElementCatalog catalog;

	private final PublishManager publishManager;

	private final SystemInfo systemInfo;

	private final com.bridenix.bee.data.location.LocationManager locationManager;

	private final UserManager userManager;

	public ServiceManager(Context context) {
		super(context);
		catalog = new ElementCatalog(context);
		publishManager = new PublishManager(context);
		systemInfo = new SystemInfo(context);
		locationManager = new com.bridenix.bee.data.location.LocationManager(context);
		userManager = new UserManager(context);
	}

	@Override
	public String getTaskName() {
		return "com.bridenix.bee.task.app.MANAGER";
	}

	@Override
	public DataRequest getRequest() {
		// Acts as its own request, so combined notifications carry this manager and its MANAGER
		// task name.
		return this;
	}

	public final ElementCatalog getElementCatalog() {
		return catalog;
	}

	public final PublishManager getPublishManager() {
		return publishManager;
	}

	public final com.bridenix.bee.data.location.LocationManager getLocationManager() {
		return locationManager;
	}

	public final SystemInfo getSystemInfo() {
		return systemInfo;
	}

	public final UserManager getUserManager() {
		return userManager;
	}

	public void initialize() {
		userManager.onStop();
		systemInfo.stop();
		catalog.loadAll();
		locationManager.loadData();
		publishManager.init();
	}

	public void start() {
		userManager.initSession();
		// Each source gets its own listener: when that source finishes, the listener removes
		// itself from the set, and whichever finishes last also reports the manager's combined
		// finish.
		ServiceManagerListener listener = new ServiceManagerListener(this);
		addListener(listener);
		systemInfo.setListener(listener);
		systemInfo.start();
		// Both listeners must be in the set for the combined finish to wait for the second source.
		listener = new ServiceManagerListener(this);
		addListener(listener);
		catalog.setListener(listener);
		catalog.refreshAll();
		locationManager.onReset();
	}
}
