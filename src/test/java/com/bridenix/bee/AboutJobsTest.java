/*
 * Robolectric tests that drive the app from the launcher against the local BeeServer. They cover
 * an upgrade check that offers a newer package and hands the downloaded file to the installer, the
 * about page's version label and cache clearing, sharing through a chooser, loading a URL into the
 * web page screen, and closing a screen with a rightward swipe. Screens are reached through
 * BeeHost helpers, which start Home and run the main looper until background work settles.
 */
package com.bridenix.bee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuShareSelectActivity;
import com.bridenix.bee.data.cache.FileCache;
import com.bridenix.bee.ui.dlg.AlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.BeeServer;

/** The upgrade check, share, the about page, the web page and the swipe back, from Home with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

	/**
	 * Writes the raw bytes as the request body and fails the test unless the server answers 200.
	 * The response body is not read.
	 */
	private static void post(String url, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body);
		}
		assertEquals(200, c.getResponseCode());
	}

	/**
	 * Starts Home through BeeHost, with the splash and first-run wizard included. It then taps the
	 * about tab and idles until background work and posted messages have settled.
	 */
	private static CHomeActivity aboutPage() {
		CHomeActivity home = BeeHost.startHome();
		home.findViewById(R.id.btn_sbar_about).performClick();
		BeeHost.idle();
		return home;
	}

	@Test
	public void upgradeToNewerVersion() throws Exception {
		// a stand-in of its own, so that the newer version stays out of the other tests
		String saved = System.getProperty("bee.server");
		// Port 0 lets the server choose a free port. The returned base URL is put in bee.server,
		// which BeeHost.server returns while the property is set.
		String server = BeeServer.start(0);
		System.setProperty("bee.server", server);
		try {
			byte[] apk = "bee 2.0".getBytes(StandardCharsets.UTF_8);
			// The package bytes are uploaded first and then registered with version code 2 and
			// version 2.0, so the app at 1.0 sees a newer version. The MD5 element is left empty.
			post(server + "/apk/bee2.apk", apk);
			post(server + "/apkUpgradeController/add.do", ("<apkUpgradeInfo><code>2</code><version>2.0</version><name>小蜜蜂</name>"
					+ "<file>bee2.apk</file><url>" + server + "/apk/bee2.apk</url><notes>新的分类</notes><MD5></MD5></apkUpgradeInfo>")
					.getBytes(StandardCharsets.UTF_8));
			CHomeActivity home = aboutPage();
			// at start: the question names the new version
			assertTrue(BeeHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
			Dialog question = ShadowDialog.getLatestDialog();
			String text = ((TextView) question.findViewById(R.id.dlg_message)).getText().toString();
			assertTrue(text, text.contains("1.0") && text.contains("2.0") && text.contains("新的分类"));
			question.dismiss();
			// from the about page
			View upgrade = home.findViewById(R.id.btn_about_upgrade);
			assertEquals(View.VISIBLE, upgrade.getVisibility());
			upgrade.performClick();
			// Waits for a showing dialog other than the dismissed question. Confirming it must
			// lead, after the download, to an install intent being started.
			assertTrue(BeeHost.idleUntil(() -> ShadowDialog.getLatestDialog() != question && ShadowDialog.getLatestDialog().isShowing()));
			ShadowDialog.getLatestDialog().findViewById(R.id.dlg_positiveButton).performClick();
			assertTrue(BeeHost.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
			Intent install = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The install intent must carry a content URI with read permission granted, not a file
			// path, so the installer can open the file.
			assertEquals("content", install.getData().getScheme());
			assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
			// the app's provider hands the downloaded file to the installer
			assertEquals(install.getType(), home.getContentResolver().getType(install.getData()));
			assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
			// The app kills its own process after handing off the install, and ShadowProcess
			// records the kill.
			assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		} finally {
			if (saved != null) {
				System.setProperty("bee.server", saved);
			} else {
				System.clearProperty("bee.server");
			}
		}
	}

	@Test
	public void aboutPageVersionAndClearCache() throws Exception {
		CHomeActivity home = aboutPage();
		assertEquals("1.0", ((TextView) home.findViewById(R.id.text_about_ver)).getText().toString());
		// no newer version: no question, and no upgrade button
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals(View.INVISIBLE, home.findViewById(R.id.btn_about_upgrade).getVisibility());
		// The file planted under the cache root's interface folder must be deleted by the
		// clear-cache label.
		File cached = new File(FileCache.getCacheRoot(home), "interface/old.xml");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] {1});
		home.findViewById(R.id.label_about_clear).performClick();
		assertFalse(cached.exists());
		assertEquals(home.getString(R.string.prompt_sys_cache_clear_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareTheApp() {
		CHomeActivity home = aboutPage();
		home.findViewById(R.id.label_about_share).performClick();
		CMenuShareSelectActivity share = BeeHost.next(home, CMenuShareSelectActivity.class);
		TextView text = (TextView) share.findViewById(R.id.menu_context);
		assertEquals(share.getString(R.string.prompt_share_content), text.getText().toString());
		// The edited text must reach the send intent with the download prompt string appended
		// after one space.
		text.setText("一起用小蜜蜂");
		share.findViewById(R.id.btn_ok).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("一起用小蜜蜂 " + share.getString(R.string.prompt_share_download), send.getStringExtra(Intent.EXTRA_TEXT));
		// A RESULT_OK from the chooser must finish the share screen. Its result is then passed
		// back to Home.
		shadowOf(share).receiveResult(chooser, android.app.Activity.RESULT_OK, null);
		assertTrue(share.isFinishing());
		BeeHost.returnResult(share, home);
	}

	@Test
	public void webPageByUrl() {
		String url = BeeHost.server() + "/login3rdController/QQ.do";
		// The extras use the package-qualified keys under which the web screen takes its URL and
		// caption title.
		Intent intent = new Intent().setClassName("com.bridenix.bee", CWebBrowerActivity.class.getName())
				.putExtra("com.bridenix.bee.key.URL", url).putExtra("com.bridenix.bee.key.TITLE", "QQ登录");
		CWebBrowerActivity web = Robolectric.buildActivity(CWebBrowerActivity.class, intent).setup().get();
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView_content)).getLastLoadedUrl());
		assertEquals("QQ登录", ((TextView) web.findViewById(R.id.btn_caption)).getText().toString());
	}

	@Test
	public void swipeRightGoesBack() {
		CHomeActivity home = BeeHost.startHome();
		home.findViewById(R.id.btn_location).performClick();
		CLocationCityActivity city = BeeHost.next(home, CLocationCityActivity.class);
		assertFalse(city.isFinishing());
		long t = SystemClock.uptimeMillis();
		// The gesture moves 380 px right (20 to 400) with only 10 px of vertical travel (300 to
		// 310) within 100 ms. It must count as a swipe back and finish the city screen.
		city.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
		city.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 305, 0));
		city.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 310, 0));
		assertTrue(city.isFinishing());
	}
}
