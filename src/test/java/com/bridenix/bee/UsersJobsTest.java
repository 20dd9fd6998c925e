package com.bridenix.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bridenix.bee.activitys.users.CUserLoginActivity;
import com.bridenix.bee.activitys.users.CUserLoginBeeActivity;
import com.bridenix.bee.data.manager.AppManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 14: log in, register, log out, edit the profile and the password, from Home with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UsersJobsTest {

	private static CHomeActivity personalPage() {
		CHomeActivity home = BeeHost.startHome();
		home.findViewById(R.id.btn_sbar_persanol).performClick();
		BeeHost.idle();
		return home;
	}

	private static void type(android.app.Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	@Test
	public void loginWithPhoneAndPassword() {
		CHomeActivity home = personalPage();
		BeeHost.login("13800000001", "secret1");
		AppManagers.getUserManager().logoutCurrent(null);
		BeeHost.idle();
		home.findViewById(R.id.btn_user_login).performClick();
		CUserLoginActivity chooser = BeeHost.next(home, CUserLoginActivity.class);
		chooser.findViewById(R.id.btn_user_login_bee).performClick();
		CUserLoginBeeActivity bee = BeeHost.next(chooser, CUserLoginBeeActivity.class);
		bee.findViewById(R.id.btn_user_login).performClick();
		assertEquals(bee.getString(R.string.prompt_users_name_invalid), ShadowToast.getTextOfLatestToast());
		type(bee, R.id.edit_user_phone, "13800000001");
		type(bee, R.id.edit_user_pw, "wrong");
		bee.findViewById(R.id.btn_user_login).performClick();
		BeeHost.idle();
		assertEquals(bee.getString(R.string.prompt_users_login_error), ShadowToast.getTextOfLatestToast());
		assertFalse(bee.isFinishing());
		type(bee, R.id.edit_user_pw, "secret1");
		bee.findViewById(R.id.btn_user_login).performClick();
		BeeHost.idleUntil(bee::isFinishing);
		BeeHost.returnResult(bee, chooser);
		assertTrue(chooser.isFinishing());
		BeeHost.returnResult(chooser, home);
		assertTrue(AppManagers.getUserManager().isLoggedIn());
		assertEquals("老李", ((TextView) home.findViewById(R.id.btn_user_name)).getText().toString());
	}
}
