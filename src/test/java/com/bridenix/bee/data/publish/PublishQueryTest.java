/*
 * Posts three services and two needs straight through WebRequestTask with a ResultParser, then
 * queries through PublishManager and checks that only the matching entries come back as
 * CPublishInfo. One listener appends task name, status and code to finished for every request,
 * with -9 as the code when there is no response, and await polls until finished holds a given
 * count. Each post waits for its own answer before the next starts, and finished is cleared before
 * the queries so their count starts at one.
 */
package com.bridenix.bee.data.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.webxml.ApiUrls;
import com.bridenix.bee.data.webxml.WebRequestTask;
import com.bridenix.bee.data.webxml.handler.ResultParser;
import com.bridenix.bee.data.webxml.param.CNeedsSubmitParam;
import com.bridenix.bee.data.webxml.param.CPublishSubmitParam;
import com.bridenix.bee.data.webxml.param.CServicesSubmitParam;
import com.bridenix.bee.data.webxml.param.query.CQueryNeedsParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BeeServer;

/** Services and needs posted and queried through the app's XML, the list answers read back into CPublishInfo items. */
@RunWith(RobolectricTestRunner.class)
public class PublishQueryTest {

	private final List<String> finished = new ArrayList<String>();
	private final DataListener listener = new DataListener() {
		public void onStart(DataRequest request) {}
		public void onProgress(DataRequest request, int progress) {}
		public void onFinish(DataRequest request, int status, DataResponse response) {
			// A post the server accepts is recorded as "test.ADD:0:0".
			finished.add(request.getTaskName() + ":" + status + ":" + (response != null ? response.getCode() : -9));
		}
	};

	private void await(int count) throws InterruptedException {
		// Up to 200 rounds of 50 ms; the list is printed in the failure message.
		for (int i = 0; i < 200 && finished.size() < count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(finished.toString(), count, finished.size());
	}

	private void post(String url, CPublishSubmitParam param) throws InterruptedException {
		WebRequestTask task = new WebRequestTask("test.ADD");
		task.setParser(new ResultParser());
		task.addListener(listener);
		// The array holds the URL, the request XML and null as the third value.
		task.execute(new String[] {url, param.toXml(), null});
		// Waiting for one entry more than now makes the posts run one after another.
		await(finished.size() + 1);
	}

	private static <T extends CPublishSubmitParam> T entry(T param, int category, String name, String area) {
		param.setInt(PublishParam.CATEGORY_ID, category);
		param.setString(PublishParam.NAME, name);
		param.setString(PublishParam.AREA, area);
		// The latitude is stored as the string "22.54" and read back as a float.
		param.setString(PublishParam.REG_LAT, "22.54");
		return param;
	}

	@Test
	public void servicesAndNeedsQueries() throws Exception {
		System.setProperty("bee.server", BeeServer.start(0));
		// Category 14 is posted in Shenzhen and Guangzhou and category 2 in Shenzhen, so a
		// category-14 Shenzhen query must pick out the first entry alone.
		post(ApiUrls.getServicesAddUrl(), entry(new CServicesSubmitParam(), 14, "李师傅施工队", "广东省,深圳市,福田区"));
		post(ApiUrls.getServicesAddUrl(), entry(new CServicesSubmitParam(), 14, "王工装修", "广东省,广州市,天河区"));
		post(ApiUrls.getServicesAddUrl(), entry(new CServicesSubmitParam(), 2, "张设计", "广东省,深圳市,南山区"));
		post(ApiUrls.getNeedsAddUrl(), entry(new CNeedsSubmitParam(), 20000, "急招水电工", "广东省,深圳市,"));
		post(ApiUrls.getNeedsAddUrl(), entry(new CNeedsSubmitParam(), 20000, "找木工", "北京市,北京市,"));
		for (String f : finished) {
			// Each post must have ended with status 0 and response code 0.
			assertTrue(f, f.endsWith(":0:0"));
		}
		finished.clear();

		PublishManager publish = new PublishManager(RuntimeEnvironment.getApplication());
		CQueryServicesParam services = new CQueryServicesParam();
		services.setCategoryId(PublishKind.RLFW_SGD.getX());
		services.setString(PublishParam.AREA, "广东省,深圳市,");
		services.setStartIndex(0);
		services.setLimit(50);
		String body = services.toQueryString();
		// The query XML is wrapped in publishInfoWithBLOBs and carries the limit as count.
		assertTrue(body, body.contains("<publishInfoWithBLOBs>") && body.contains("<categoryId>14</categoryId>")
			&& body.contains("<count>50</count>"));
		publish.queryServices(services, true, listener);
		await(1);
		assertEquals(1, publish.getServices().size());
		CPublishInfo info = (CPublishInfo) publish.getServices().get(0);
		assertEquals("李师傅施工队", info.getName());
		assertEquals(14, info.getCategoryId());
		// The stored area text ends with the district, which becomes the area's name.
		assertEquals("福田区", info.getArea().getName());
		assertEquals(22.54f, info.getRegLat(), 0.001f);
		// The server assigns an id above zero and the entry comes back switched on.
		assertTrue(info.getElementId() > 0 && info.isPowerOn());

		CQueryNeedsParam needs = new CQueryNeedsParam();
		needs.setPageSize(50);
		needs.setPageIndex(0);
		needs.setKeyword("水电");
		body = needs.toQueryString();
		assertTrue(body, body.contains("<demandHallWithBLOBs>") && body.contains("<keyword>水电</keyword>"));
		publish.queryNeeds(needs, true, listener);
		// The count is 2 because the services query's entry is still in the list.
		await(2);
		assertEquals(1, publish.getNeeds().size());
		info = (CPublishInfo) publish.getNeeds().get(0);
		assertEquals("急招水电工", info.getName());
		assertTrue(info.isNeedsExtern());
		// The area was posted with an empty district, yet its city still reads back.
		assertEquals("深圳市", info.getArea().getCity());
	}
}
