package com.bridenix.bee.data.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BeeServer;

/** The start-up chain CLogoActivity drives: managers created, local data loaded, first run recorded, MANAGER signalled. */
@RunWith(RobolectricTestRunner.class)
public class StartUpChainTest {

	@Test
	public void managersStartAndSignal() throws Exception {
		System.setProperty("bee.server", BeeServer.start(0));
		AppManagers.dataStore = null;
		AppManagers.serviceManager = null;
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		AppManagers.attachContext(activity);
		AppManagers.attachActivity(activity);
		assertNotNull(AppManagers.getUserManager());
		assertNotNull(AppManagers.getSystemInfo());

		DataStore store = AppManagers.getDataStore();
		store.initialize();
		store.open();
		assertTrue(AppManagers.getSessionConfig().isFirstRun());
		AppManagers.getSessionConfig().setFirstRun(false);
		store.commit();
		DataStore reread = new DataStore(activity.getApplicationContext());
		reread.initialize();
		assertFalse(reread.getSessionConfig().isFirstRun());

		ServiceManager services = AppManagers.getServiceManager();
		services.initialize();
		assertNotNull(AppManagers.getElementCatalog().getEducationType(null));
		assertNotNull(AppManagers.getLocationManager().findCityByName("北京市"));
		assertNotNull(AppManagers.getLocationManager().findInfoById(440304, "District"));

		final List<String> finished = new ArrayList<String>();
		services.setListener(new DataListener() {
			public void onStart(DataRequest request) {}
			public void onProgress(DataRequest request, int progress) {}
			public void onFinish(DataRequest request, int status, DataResponse response) {
				finished.add(request.getTaskName());
			}
		});
		services.start();
		for (int i = 0; i < 200 && !finished.contains("com.bridenix.bee.task.app.MANAGER"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(finished.toString(), finished.contains("com.bridenix.bee.task.app.MANAGER"));
		assertTrue(AppManagers.getSystemInfo().hasData());
	}
}
