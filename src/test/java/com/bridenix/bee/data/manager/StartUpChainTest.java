/*
 * Starts BeeServer on a free port, publishes its URL in the bee.server system property and clears
 * two static AppManagers fields, then creates the splash activity, whose subclass records the name
 * of every task that finishes. The checks follow the chain: managers right after onCreate, the
 * wizard started for result and the first run written to storage, then the MANAGER task and the
 * data it loaded, and last the splash finishing once the wizard is cancelled.
 */
package com.bridenix.bee.data.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bridenix.bee.CLogoActivity;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.BeeServer;

/** The start-up chain CLogoActivity drives: managers created, local data loaded, first run recorded, MANAGER signalled. */
@RunWith(RobolectricTestRunner.class)
public class StartUpChainTest {

	/** The splash screen, recording the tasks it hears of. */
	public static class Logo extends CLogoActivity {
		final List<String> finished = new ArrayList<String>();

		@Override
		public void onFinish(DataRequest request, int result, DataResponse response) {
			// The name is recorded before the splash's own handling runs.
			finished.add(request.getTaskName());
			super.onFinish(request, result, response);
		}
	}

	@Test
	public void managersStartAndSignal() throws Exception {
		System.setProperty("bee.server", BeeServer.start(0));
		// Cleared so the splash builds these managers itself instead of reusing ones left in the
		// static fields.
		AppManagers.dataStore = null;
		AppManagers.serviceManager = null;
		Logo logo = Robolectric.buildActivity(Logo.class).create().get();
		assertNotNull(AppManagers.getUserManager());
		ShadowActivity.IntentForResult wizard = shadowOf(logo).getNextStartedActivityForResult();
		assertEquals(40, wizard.requestCode);
		// A second DataStore read from storage shows the first-run flag already cleared.
		DataStore reread = new DataStore(logo.getApplicationContext());
		reread.initialize();
		assertFalse(reread.getSessionConfig().isFirstRun());

		// Polls up to 200 times with 50 ms sleeps, idling the main looper so finish callbacks
		// posted there run.
		for (int i = 0; i < 200 && !logo.finished.contains("com.bridenix.bee.task.app.MANAGER"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(logo.finished.toString(), logo.finished.contains("com.bridenix.bee.task.app.MANAGER"));
		assertNotNull(AppManagers.getElementCatalog().getEducationType(null));
		assertNotNull(AppManagers.getLocationManager().findInfoById(440304, "District"));
		assertTrue(AppManagers.getSystemInfo().hasData());
		shadowOf(logo).receiveResult(wizard.intent, Activity.RESULT_CANCELED, null);
		for (int i = 0; i < 40 && !logo.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(logo.isFinishing());
	}
}
