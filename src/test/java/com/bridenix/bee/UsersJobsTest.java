/*
 * Drives the user screens reached from Home's personal page in Robolectric against the BeeServer
 * behind BeeHost. Each test types into fields and clicks, hands results back up the chain of
 * activities with BeeHost.next and BeeHost.returnResult, then checks toasts, Home's user views
 * and, through raw HTTP posts, what the server now accepts. The shared state is the app-wide
 * UserManager from AppManagers plus the latest toast and dialog held by Robolectric's shadows.
 * Answers from the server show up only after the main looper runs, so each click is followed by
 * BeeHost.idle or by an await on a condition.
 */
package com.bridenix.bee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuImageSelectActivity;
import com.bridenix.bee.activitys.users.CUserEditorActivity;
import com.bridenix.bee.activitys.users.CUserLoginActivity;
import com.bridenix.bee.activitys.users.CUserLoginBeeActivity;
import com.bridenix.bee.activitys.users.CUserLoginOAuthActivity;
import com.bridenix.bee.activitys.users.CUserPasswordEditorActivity;
import com.bridenix.bee.activitys.users.CUserRegisterActivity;
import com.bridenix.bee.data.cache.CacheHelper;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.users.UserManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BeeServer;

/** Log in, register, log out, edit the profile and the password, from Home with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UsersJobsTest {

	/** Lets the app's tasks still under way (the page's counts) answer in this test, not in the next one. */
	@After
	public void settle() {
		// Each round queues a marker on AsyncTask.SERIAL_EXECUTOR, which runs its tasks one at a
		// time, so the marker runs only after every task queued before it; idling the main looper
		// then delivers their results. Three rounds also reach tasks queued while an earlier
		// round's results were being delivered.
		for (int i = 0; i < 3; i++) {
			// Set on the executor's thread and read on the test thread, hence an AtomicBoolean.
			AtomicBoolean done = new AtomicBoolean();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
			BeeHost.idleUntil(done::get);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Read from AppManagers on each call instead of being kept in a field, so every test sees the
	 * manager the app currently holds.
	 */
	private static UserManager users() {
		return AppManagers.getUserManager();
	}

	/** Home on its personal page; with a phone, that user is registered on the stand-in (logged out unless `stay`). */
	private static CHomeActivity personalPage(String phone, String password, boolean stay) {
		// A null phone gives Home with no user at all, as the QQ test needs.
		CHomeActivity home = BeeHost.startHome();
		if (phone != null) {
			BeeHost.login(phone, password);
			if (!stay) {
				// Logged out with no listener; the idle lets the logout finish before the page
				// opens, so Home offers the login button.
				users().logoutCurrent(null);
				BeeHost.idle();
			}
		}
		// The sidebar's personal button switches Home to the page holding the login, user name and
		// logout views the tests use.
		home.findViewById(R.id.btn_sbar_persanol).performClick();
		BeeHost.idle();
		return home;
	}

	private static CUserLoginActivity chooser(CHomeActivity home) {
		// BeeHost.next returns the activity this click started, typed as the login chooser.
		home.findViewById(R.id.btn_user_login).performClick();
		return BeeHost.next(home, CUserLoginActivity.class);
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Idles after the click so dialogs, toasts and started activities the click creates right away
	 * are visible; results of server requests may still need an await.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		BeeHost.idle();
	}

	/** Runs the main looper until the server's answer has done what the condition says. */
	private static void await(BooleanSupplier done) {
		// The test fails here when BeeHost.idleUntil returns false, so a condition that never
		// holds stops the test instead of letting later asserts read stale views.
		assertTrue(BeeHost.idleUntil(done));
	}

	private static void awaitToast(Activity a, int resId) {
		// Resolves the string first so the check compares against the app's own text; only the
		// newest toast counts, so an older toast with that text does not satisfy it.
		String want = a.getString(resId);
		await(() -> want.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A login posted straight to the stand-in: its status. */
	private static String serverLogin(String phone, String password) throws Exception {
		// Values are joined into the XML without escaping, so phone and password must contain no
		// markup characters; the password goes in after the TXT: prefix.
		String xml = "<user><username>" + phone + "</username><password>TXT:" + password + "</password></user>";
		// Keeps only the digits of the first status attribute: an answer containing status="6"
		// yields "6"; (?s) lets the pattern cross line breaks, and an answer with no status
		// attribute comes back whole.
		return http("/userController/userLogin.do", xml).replaceFirst("(?s).*? status=\"(\\d+)\".*", "$1");
	}

	private static String http(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BeeHost.server() + path).openConnection();
		// Without a body the request stays a GET; setDoOutput turns it into a POST carrying the
		// UTF-8 bytes.
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = c.getInputStream()) {
			// ISO-8859-1 maps each byte to one char, so callers recover the exact bytes with
			// getBytes(ISO_8859_1), as the portrait and QQ page checks do.
			return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}

	/** The phone's code asked from the stand-in through the form's button: the countdown runs. */
	private static void askCode(Activity a, String phone) {
		type(a, R.id.user_item_phone, phone);
		click(a, R.id.user_label_verify2);
		// The counter shows only after the server has answered the code request, so this wait
		// covers the round trip.
		await(() -> a.findViewById(R.id.user_label_counter).isShown());
		// The countdown starts at 60 and the request button is disabled as it starts.
		assertEquals("60", text(a, R.id.user_label_counter));
		assertFalse(a.findViewById(R.id.user_label_verify2).isEnabled());
		// Advancing the main looper's clock by two seconds takes the counter from 60 to 58, so it
		// ticks once per second on that looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("58", text(a, R.id.user_label_counter));
		// BeeServer.sentCode gives the code the server recorded for this phone, which the form
		// then submits.
		type(a, R.id.user_item_vcode, BeeServer.sentCode(phone));
	}

	@Test
	public void loginWithPhoneAndPassword() {
		// The user exists on the server but is logged out, so Home offers the login button.
		CHomeActivity home = personalPage("13800000001", "secret1", false);
		CUserLoginActivity chooser = chooser(home);
		chooser.findViewById(R.id.btn_user_login_bee).performClick();
		CUserLoginBeeActivity bee = BeeHost.next(chooser, CUserLoginBeeActivity.class);
		// With empty fields the screen refuses locally: the toast is there right after the click,
		// with no await.
		click(bee, R.id.btn_user_login);
		assertEquals(bee.getString(R.string.prompt_users_name_invalid), ShadowToast.getTextOfLatestToast());
		type(bee, R.id.edit_user_phone, "13800000001");
		type(bee, R.id.edit_user_pw, "wrong");
		click(bee, R.id.btn_user_login);
		// A wrong password brings the login-error toast and leaves the screen open for another
		// try.
		awaitToast(bee, R.string.prompt_users_login_error);
		assertFalse(bee.isFinishing());
		type(bee, R.id.edit_user_pw, "secret1");
		click(bee, R.id.btn_user_login);
		await(bee::isFinishing);
		// Passing the login screen's result to the chooser makes the chooser finish too, and its
		// result then refreshes Home.
		BeeHost.returnResult(bee, chooser);
		assertTrue(chooser.isFinishing());
		BeeHost.returnResult(chooser, home);
		assertTrue(users().isLoggedIn());
		// Home now shows the user's nickname and hides the login button.
		assertEquals("老李", text(home, R.id.btn_user_name));
		assertEquals(View.GONE, home.findViewById(R.id.btn_user_login).getVisibility());
	}

	@Test
	public void loginWithCodeAndResetForgottenPassword() throws Exception {
		// The user is registered with password old2 and logged out before the reset begins.
		CHomeActivity home = personalPage("13800000002", "old2", false);
		CUserLoginActivity chooser = chooser(home);
		chooser.findViewById(R.id.btn_user_login_bee).performClick();
		CUserLoginBeeActivity bee = BeeHost.next(chooser, CUserLoginBeeActivity.class);
		bee.findViewById(R.id.btn_user_pw_forget).performClick();
		// Peeked, not taken, so BeeHost.next below still finds the forget screen; the code is
		// needed later to hand its result back to the login screen.
		int forgetCode = shadowOf(bee).peekNextStartedActivityForResult().requestCode;
		CUserPasswordEditorActivity forget = BeeHost.next(bee, CUserPasswordEditorActivity.class);
		askCode(forget, "13800000002");
		click(forget, R.id.btn_user_submit);
		// Submitting a correct phone code logs the user in, after which the forget screen opens a
		// second password editor for the new password.
		await(users()::isLoggedIn);
		CUserPasswordEditorActivity reset = BeeHost.next(forget, CUserPasswordEditorActivity.class);
		type(reset, R.id.user_item_pw1, "new2");
		type(reset, R.id.user_item_pw2, "new2");
		click(reset, R.id.btn_user_submit);
		await(reset::isFinishing);
		BeeHost.returnResult(reset, forget);
		// both password screens are the same class: Robolectric can't tell their requests apart by intent
		shadowOf(bee).callOnActivityResult(forgetCode, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
		BeeHost.returnResult(bee, chooser);
		BeeHost.returnResult(chooser, home);
		assertEquals("老李", text(home, R.id.btn_user_name));
		// After the reset the old password gets status 6, the same status a wrong password gets,
		// and the new one gets 0.
		assertEquals("6", serverLogin("13800000002", "old2"));
		assertEquals("0", serverLogin("13800000002", "new2"));
	}

	@Test
	public void register() throws Exception {
		// Phone 13800000003 is registered first so that asking a code for it is refused.
		CHomeActivity home = personalPage("13800000003", "taken3", false);
		CUserLoginActivity chooser = chooser(home);
		chooser.findViewById(R.id.btn_user_register).performClick();
		CUserRegisterActivity reg = BeeHost.next(chooser, CUserRegisterActivity.class);
		type(reg, R.id.user_item_phone, "13800000003");
		click(reg, R.id.user_label_verify2);
		// A code for a registered phone is refused with a toast and the countdown never shows; a
		// fresh phone then goes through askCode.
		awaitToast(reg, R.string.prompt_users_phone_exist);
		assertEquals(View.GONE, reg.findViewById(R.id.user_label_counter).getVisibility());
		askCode(reg, "13800000004");
		type(reg, R.id.user_item_pw1, "pw4");
		type(reg, R.id.user_item_pw2, "pw4");
		type(reg, R.id.user_item_nick, "小王");
		// The protocol dialog loads an HTML page into its WebView through loadDataWithBaseURL, and
		// its positive button ticks the agreement box.
		click(reg, R.id.btn_user_protocol);
		Dialog protocol = ShadowDialog.getLatestDialog();
		WebView page = (WebView) protocol.findViewById(R.id.dlg_message);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("</html>"));
		protocol.findViewById(R.id.dlg_positiveButton).performClick();
		assertTrue(((CheckBox) reg.findViewById(R.id.btn_user_protocol_status)).isChecked());
		click(reg, R.id.btn_user_submit);
		// Once the registration screen finishes, the new phone is the current user, the server
		// accepts its password and Home shows its nickname.
		await(reg::isFinishing);
		BeeHost.returnResult(reg, chooser);
		BeeHost.returnResult(chooser, home);
		assertEquals("13800000004", users().getUser().getPhone());
		assertEquals("0", serverLogin("13800000004", "pw4"));
		assertEquals("小王", text(home, R.id.btn_user_name));
	}

	@Test
	public void qqButtonOpensTheQqLoginPage() throws Exception {
		// No user is set up: only the chooser and its QQ button are used.
		CUserLoginActivity chooser = chooser(personalPage(null, null, false));
		chooser.findViewById(R.id.btn_user_login_qq).performClick();
		CUserLoginOAuthActivity oauth = BeeHost.next(chooser, CUserLoginOAuthActivity.class);
		// The OAuth screen's WebView loads the server's QQ login path, and that page's bytes,
		// decoded as UTF-8, contain the text checked below.
		String url = shadowOf((WebView) oauth.findViewById(R.id.webView_content)).getLastLoadedUrl();
		assertEquals(BeeHost.server() + "/login3rdController/QQ.do", url);
		assertTrue(new String(http("/login3rdController/QQ.do", null).getBytes(StandardCharsets.ISO_8859_1),
				StandardCharsets.UTF_8).contains("QQ登录"));
	}

	@Test
	public void logoutAfterConfirm() {
		// The user stays logged in, so the personal page shows the name and the logout view.
		CHomeActivity home = personalPage("13800000005", "pw5", true);
		assertEquals("老李", text(home, R.id.btn_user_name));
		click(home, R.id.user_logout);
		// Logout happens only through the confirmation dialog's positive button; then the login
		// button returns and the name is hidden.
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_positiveButton).performClick();
		await(() -> !users().isLoggedIn());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btn_user_login).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.btn_user_name).getVisibility());
	}

	@Test
	public void editNickPortraitAndPassword() throws Exception {
		// Logged in, so the user info row opens the profile editor.
		CHomeActivity home = personalPage("13800000006", "pw6", true);
		click(home, R.id.user_info);
		CUserEditorActivity editor = BeeHost.next(home, CUserEditorActivity.class);
		click(editor, R.id.user_edit_nick);
		// The nick dialog's message view takes the new name; the editor's value row changes only
		// once the update has gone through.
		Dialog nick = ShadowDialog.getLatestDialog();
		((TextView) nick.findViewById(R.id.dlg_message)).setText("阿六");
		nick.findViewById(R.id.dlg_positiveButton).performClick();
		await(() -> "阿六".equals(text(editor, R.id.user_edit_nick_value)));

		click(editor, R.id.user_edit_portrait);
		// The portrait row starts the image picker for a result; the test plays the picker's part
		// below.
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(CMenuImageSelectActivity.class.getName(), pick.getComponent().getClassName());
		// An 8x8 JPEG is written into the app's temp dir and its path returned as the picker's
		// IMAGE_PATH extra.
		File picture = new File(CacheHelper.getTempDir(editor), "face.jpg");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		byte[] jpeg = out.toByteArray();
		Files.write(picture.toPath(), jpeg);
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("com.bridenix.bee.key.IMAGE_PATH", picture.getPath()));
		// The user's pic becomes non-null once the upload and profile update have gone through;
		// the server then serves the stored file under /upload/portrait/ byte for byte.
		await(() -> users().getUser().getPic() != null);
		String pic = users().getUser().getPic();
		assertTrue(pic, pic.startsWith("/upload/portrait/"));
		assertArrayEquals(jpeg, http(pic, null).getBytes(StandardCharsets.ISO_8859_1));

		click(editor, R.id.user_edit_pw);
		CUserPasswordEditorActivity pw = BeeHost.next(editor, CUserPasswordEditorActivity.class);
		// A wrong current password gets the login-error toast and keeps the screen open; with the
		// right one the server afterwards accepts pw66.
		type(pw, R.id.user_item_pw0, "bad");
		type(pw, R.id.user_item_pw1, "pw66");
		type(pw, R.id.user_item_pw2, "pw66");
		click(pw, R.id.btn_user_submit);
		awaitToast(pw, R.string.prompt_users_login_error);
		assertFalse(pw.isFinishing());
		type(pw, R.id.user_item_pw0, "pw6");
		click(pw, R.id.btn_user_submit);
		await(pw::isFinishing);
		assertEquals("0", serverLogin("13800000006", "pw66"));
		BeeHost.returnResult(pw, editor);

		click(editor, R.id.btn_back);
		BeeHost.returnResult(editor, home);
		home.onResume(); // back on Home, as Android resumes it
		// Home picks up the new nickname, and its head icon gets a drawable once the portrait has
		// loaded.
		assertEquals("阿六", text(home, R.id.btn_user_name));
		await(() -> ((ImageView) home.findViewById(R.id.btn_user_head_icon)).getDrawable() != null);
	}
}
