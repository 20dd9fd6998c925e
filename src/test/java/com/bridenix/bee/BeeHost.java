package com.bridenix.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.param.CUserLoginParam;
import com.bridenix.bee.data.webxml.param.CUserRegisterParam;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import server.BeeServer;

/** The host's part of a run: the server stand-in, the launcher, the started activities and their results. */
public final class BeeHost {
	private BeeHost() {
	}

	/** Points the app at the server stand-in, started here on a free loopback port unless bee.server is given. */
	public static String server() {
		// Set once per JVM, so every later test reuses this server and sees the data earlier tests
		// put there.
		String url = System.getProperty("bee.server");
		if (url == null) {
			try {
				url = BeeServer.start(0);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("bee.server", url);
		}
		return url;
	}

	/** Runs the main looper while the app's background work goes on, until the condition holds (at most 15 s). */
	public static boolean idleUntil(BooleanSupplier condition) {
		// 600 rounds with a 25 ms sleep is about 15 s, plus the time spent idling.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set and goes on waiting.
				Thread.currentThread().interrupt();
			}
		}
		// The caller gets the final check's result and can assert on it.
		return condition.getAsBoolean();
	}

	/** Runs the main looper until the app's background tasks are done and nothing more is posted (at most 15 s). */
	public static void idle() {
		int[] quiet = { 0 };
		// Three quiet checks are needed in a row, since one could fall between a background task
		// ending and its result being posted. The array lets the lambda keep its count.
		idleUntil(() -> (quiet[0] = hasWork() ? 0 : quiet[0] + 1) >= 3);
	}

	private static boolean hasWork() {
		// Active or queued work on AsyncTask's shared pool will still post results to the main
		// looper.
		java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle();
	}

	/** Starts the activity that `from` asked for last, as Android would, and returns it. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent, so each started activity is taken once and in
		// order.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(type.getSimpleName() + " was not started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the result of a finished activity back to the one that started it. */
	public static void returnResult(Activity child, Activity parent) {
		ShadowActivity shadow = shadowOf(child);
		// The child's own intent is passed back as the request that started it, together with
		// whatever result the child set.
		shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		idle();
	}

	/** Launches Home as the launcher does and runs the splash (and, on the first run, the wizard) until Home shows. */
	public static CHomeActivity startHome() {
		server();
		idle(); // what the last run left going ends first
		// a new process: the app's managers are created anew by its splash
		AppManagers.serviceManager = null;
		AppManagers.dataStore = null;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.bridenix.bee", CHomeActivity.class.getName());
		CHomeActivity home = Robolectric.buildActivity(CHomeActivity.class, launcher).setup().get();
		CLogoActivity logo = next(home, CLogoActivity.class);
		// Peeking leaves the intent for next() to take. The wizard appears only on the app's first
		// run.
		Intent wizardIntent = shadowOf(logo).peekNextStartedActivity();
		if (wizardIntent != null && CWizardActivity.class.getName().equals(wizardIntent.getComponent().getClassName())) {
			CWizardActivity wizard = next(logo, CWizardActivity.class);
			wizard.findViewById(R.id.btn_ok).performClick();
			returnResult(wizard, logo);
		}
		// The splash finishes itself once its work is done; only then is its result handed to
		// Home.
		idleUntil(logo::isFinishing);
		returnResult(logo, home);
		return home;
	}

	/** Setup for the jobs that need a user: registers the phone on the stand-in and logs it in, as the app's forms do. */
	public static void login(String phone, String password) {
		UserManager users = AppManagers.getUserManager();
		// Keyed by task name, so the waits below count finished steps: 1 after the code request, 2
		// after registering.
		Map<String, DataResponse> done = new HashMap<>();
		DataListener listener = new DataListener() {
			public void onStart(DataRequest request) {}
			public void onProgress(DataRequest request, int progress) {}
			public void onFinish(DataRequest request, int status, DataResponse response) {
				done.put(request.getTaskName(), response);
			}
		};
		users.requestRegisterCode(phone, listener);
		idleUntil(() -> done.size() == 1);
		CUserRegisterParam register = new CUserRegisterParam();
		register.setUserName(phone);
		register.setPhone(phone);
		register.setNickName("老李");
		register.setPassword(password);
		// The code the server recorded for this phone, read straight from it.
		register.setRandCode(BeeServer.sentCode(phone));
		users.register(register, listener);
		idleUntil(() -> done.size() == 2);
		CUserLoginParam login = new CUserLoginParam();
		login.setUserName(phone);
		login.setPlainPassword(password);
		users.login(login, listener);
		// Nothing is asserted here. If login never completes, the later steps of the test fail
		// instead.
		idleUntil(users::isLoggedIn);
		idle();
	}
}
