/*
 * Runs the app's UserManager and PublishManager against BeeServer, started on a free port before
 * each test with its URL in the bee.server property. All calls report to one listener that files
 * the response under the task name with everything up to ".task." cut off, so
 * "com.bridenix.bee.task.user.LOGIN" becomes "user.LOGIN"; await polls until that key appears and
 * removes it, so the same task can be awaited again. Most tests start with registerAndLogin, then
 * check the codes and local lists the managers keep.
 */
package com.bridenix.bee.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishManager;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.ApiUrls;
import com.bridenix.bee.data.webxml.MessageResult;
import com.bridenix.bee.data.webxml.param.CNeedsSubmitParam;
import com.bridenix.bee.data.webxml.param.CServicesSubmitParam;
import com.bridenix.bee.data.webxml.param.CUserLoginParam;
import com.bridenix.bee.data.webxml.param.CUserRegisterParam;
import com.bridenix.bee.data.webxml.param.CUserUpdateParam;
import com.bridenix.bee.data.webxml.param.query.CQueryNeedsParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BeeServer;

/** The app's user and publish jobs through its own managers against the server stand-in (a query passed as a Parcelable). */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	/**
	 * One slot per task name: a second answer for the same task before it is awaited overwrites
	 * the first.
	 */
	private final Map<String, DataResponse> done = new HashMap<String, DataResponse>();
	private final DataListener listener = new DataListener() {
		public void onStart(DataRequest request) {}
		public void onProgress(DataRequest request, int progress) {}
		public void onFinish(DataRequest request, int status, DataResponse response) {
			// The greedy .* reaches the last ".task." in the name.
			done.put(request.getTaskName().replaceFirst(".*\\.task\\.", ""), response);
		}
	};
	private Application app;
	private UserManager users;

	@Before
	public void setUp() throws Exception {
		// Set before the UserManager is built, and again for each test.
		System.setProperty("bee.server", BeeServer.start(0));
		app = RuntimeEnvironment.getApplication();
		users = new UserManager(app);
	}

	private void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds of 25 ms, about five seconds; the final assert checks the condition
		// once more.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Waits for the task and returns its answer's status. */
	private int await(String task) throws InterruptedException {
		waitFor(() -> done.containsKey(task));
		DataResponse response = done.remove(task);
		// -9 marks a missing response, kept apart from the codes the server sends.
		return response != null ? response.getCode() : -9;
	}

	private void registerAndLogin(String phone, String password) throws InterruptedException {
		users.requestRegisterCode(phone, listener);
		// The code is asked for first; registering with a wrong one fails, as
		// registerWithCodeThenLogin shows.
		assertEquals(0, await("user.VCODE_REGISTER"));
		CUserRegisterParam register = new CUserRegisterParam();
		register.setUserName(phone);
		register.setPhone(phone);
		register.setNickName("老李");
		register.setPassword(password);
		register.setRandCode(BeeServer.sentCode(phone));
		users.register(register, listener);
		// Waited for directly instead of with await because the answer's data, the new user's
		// info, fills the login parameters.
		waitFor(() -> done.containsKey("user.REGISTER"));
		DataResponse answer = done.remove("user.REGISTER");
		assertEquals(0, answer.getCode());
		CUserLoginParam login = new CUserLoginParam();
		login.fillFromInfo((com.bridenix.bee.data.users.CUsersInfo) answer.getData());
		users.login(login, listener);
		assertEquals(0, await("user.LOGIN"));
	}

	@Test
	public void registerWithCodeThenLogin() throws Exception {
		users.requestRegisterCode("13700000001", listener);
		assertEquals(0, await("user.VCODE_REGISTER"));
		CUserRegisterParam wrong = new CUserRegisterParam();
		wrong.setUserName("13700000001");
		wrong.setPhone("13700000001");
		wrong.setPassword("pw");
		wrong.setRandCode("x");
		users.register(wrong, listener);
		// A wrong code gets 13 and leaves the phone free to register properly right after.
		assertEquals(13, await("user.REGISTER"));
		registerAndLogin("13700000001", "secret");
		assertTrue(users.isLoggedIn());
		assertEquals("老李", users.getUser().getNickName());
		users.requestRegisterCode("13700000001", listener);
		// Asking again for the now registered phone gets 11.
		assertEquals(11, await("user.VCODE_REGISTER"));
	}

	@Test
	public void wrongPasswordRefused() throws Exception {
		registerAndLogin("13700000002", "secret");
		users.logoutCurrent(listener);
		assertEquals(0, await("user.LOGOUT"));
		CUserLoginParam login = new CUserLoginParam();
		login.setUserName("13700000002");
		// The login is filled by hand here with the plain password.
		login.setPlainPassword("guess");
		users.login(login, listener);
		// A wrong password gets 6 and the manager stays logged out.
		assertEquals(6, await("user.LOGIN"));
		assertFalse(users.isLoggedIn());
	}

	@Test
	public void serviceFoundByCategoryAndCity() throws Exception {
		registerAndLogin("13700000003", "secret");
		CServicesSubmitParam service = new CServicesSubmitParam();
		service.setInt(PublishParam.CATEGORY_ID, 14);
		service.setString(PublishParam.NAME, "李师傅施工队");
		service.setString(PublishParam.AREA, "广东省,深圳市,福田区");
		users.saveServices(service, listener);
		assertEquals(0, await("user.SERVICES_ADD"));
		// Adding the same service again through addServices gets 11.
		assertEquals(11, saveAgain(service));

		LocationManager location = new LocationManager(app);
		location.loadData();
		PublishManager publish = new PublishManager(app);
		CQueryServicesParam query = new CQueryServicesParam();
		query.setCategoryId(14);
		query.setCity(location.findCityByName("深圳市"));
		query.setStartIndex(0);
		query.setLimit(50);
		Parcel parcel = Parcel.obtain();
		// Writing the query into a Parcel and reading it back checks that its Parcelable form
		// keeps category, city and range; setDataPosition(0) rewinds before the read.
		parcel.writeParcelable(query, 0);
		parcel.setDataPosition(0);
		query = parcel.readParcelable(getClass().getClassLoader());
		publish.queryServices(query, true, listener);
		assertEquals(0, await("query.SERVICES"));
		assertEquals(1, publish.getServices().size());
		assertEquals("李师傅施工队", ((CPublishInfo) publish.getServices().get(0)).getName());
		// The same query with Beijing as city finds nothing, since the only service is in
		// Shenzhen.
		query.setCity(location.findCityByName("北京市"));
		publish.queryServices(query, true, listener);
		assertEquals(0, await("query.SERVICES"));
		assertEquals(0, publish.getServices().size());
	}

	private int saveAgain(CServicesSubmitParam service) throws InterruptedException {
		// Uses addServices rather than saveServices, answered under the same task name.
		users.addServices(service, listener);
		return await("user.SERVICES_ADD");
	}

	@Test
	public void needSwitchedOff() throws Exception {
		registerAndLogin("13700000004", "secret");
		CNeedsSubmitParam need = new CNeedsSubmitParam();
		need.setInt(PublishParam.CATEGORY_ID, 20000);
		need.setString(PublishParam.NAME, "急招水电工");
		need.setString(PublishParam.AREA, "广东省,深圳市,");
		users.saveNeeds(need, listener);
		assertEquals(0, await("user.NEEDS_ADD"));
		// The user's needs list is waited for separately until it holds exactly the new need.
		waitFor(() -> users.getNeedsList() != null && users.getNeedsList().size() == 1);
		CPublishInfo mine = (CPublishInfo) users.getNeedsList().get(0);
		assertTrue(mine.isPowerOn());
		PublishManager publish = new PublishManager(app);
		CQueryNeedsParam query = new CQueryNeedsParam();
		query.setPageSize(50);
		query.setPageIndex(0);
		query.setKeyword("水电");
		publish.queryNeeds(query, true, listener);
		assertEquals(0, await("query.NEEDS"));
		assertEquals(1, publish.getNeeds().size());

		users.powerOffNeed(mine.getElementId(), listener);
		assertEquals(0, await("user.NEEDS_OFF"));
		// Switching off updates the manager's copy, and the need no longer matches the keyword
		// query.
		assertFalse(users.getNeed(mine.getElementId()).isPowerOn());
		publish.queryNeeds(query, true, listener);
		assertEquals(0, await("query.NEEDS"));
		assertEquals(0, publish.getNeeds().size());
	}

	@Test
	public void favouriteAddedListedRemoved() throws Exception {
		registerAndLogin("13700000005", "secret");
		CServicesSubmitParam service = new CServicesSubmitParam();
		service.setInt(PublishParam.CATEGORY_ID, 2);
		service.setString(PublishParam.NAME, "张设计");
		users.saveServices(service, listener);
		assertEquals(0, await("user.SERVICES_ADD"));
		PublishManager publish = new PublishManager(app);
		// An unfiltered query, taking the first service it returns.
		publish.queryServices(new CQueryServicesParam(), true, listener);
		assertEquals(0, await("query.SERVICES"));
		CPublishInfo info = (CPublishInfo) publish.getServices().get(0);

		users.addFavoriteService(info, listener);
		assertEquals(0, await("user.favorites.SERVICES_ADD"));
		// The server's favorite id is above zero and stays the same after the favorites are
		// reloaded.
		int collectionId = users.getFavorite(info.getElementId()).getFavoriteId();
		assertTrue(collectionId > 0);
		users.loadFavoriteServices(listener);
		assertEquals(0, await("user.favorites.SERVICES_QUERY"));
		assertEquals(1, users.getFavorites().countInfos());
		assertEquals(collectionId, users.getFavorite(info.getElementId()).getFavoriteId());

		users.deleteFavoriteService(info, listener);
		assertEquals(0, await("user.favorites.SERVICES_DEL"));
		// After the delete the manager drops the favorite at once, and a reload lists none.
		assertNull(users.getFavorite(info.getElementId()));
		users.loadFavoriteServices(listener);
		assertEquals(0, await("user.favorites.SERVICES_QUERY"));
		assertEquals(0, users.getFavorites().countInfos());
	}

	@Test
	public void portraitUploadedAndFetchedBack() throws Exception {
		registerAndLogin("13700000006", "secret");
		// Written to a temp file and compared byte for byte after the upload.
		byte[] picture = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};
		File file = File.createTempFile("portrait", ".png");
		Files.write(file.toPath(), picture);
		users.uploadPortrait(file.getPath(), listener);
		waitFor(() -> done.containsKey("user.upload.PORTRAIT"));
		// The upload answers with a MessageResult whose message is the stored path.
		MessageResult uploaded = (MessageResult) done.remove("user.upload.PORTRAIT");
		assertEquals(0, uploaded.getCode());
		String path = uploaded.getMessage();
		assertNotNull(path);

		CUserUpdateParam update = new CUserUpdateParam();
		// The update starts from the current user's fields and changes only the picture path.
		update.fillFromInfo(users.getUser());
		update.setPic(path);
		users.update(update, listener);
		assertEquals(0, await("user.UPDATE"));
		assertEquals(path, users.getUser().getPic());
		// ApiUrls.absoluteUrl turns the stored path into a URL on the server, which serves the
		// same bytes back.
		try (InputStream in = new URL(ApiUrls.absoluteUrl(path)).openStream()) {
			assertArrayEquals(picture, in.readAllBytes());
		}
	}
}
