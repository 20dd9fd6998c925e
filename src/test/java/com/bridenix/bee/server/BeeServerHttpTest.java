package com.bridenix.bee.server;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import server.BeeServer;

/** The stand-in at the HTTP level, posted to as WebRequestTask does (raw XML, the session cookie sent back). */
public class BeeServerHttpTest {

	private String base;
	private String cookie;

	private String post(String path, String xml) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (cookie != null) c.setRequestProperty("cookie", cookie);
		c.connect();
		if (xml != null) try (OutputStream out = c.getOutputStream()) {
			out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + xml).getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(buf);
		}
		String set = c.getHeaderField("set-cookie");
		if (set != null) cookie = set.split(";")[0];
		return buf.toString("UTF-8");
	}

	@Test
	public void usersServicesAndFavourites() throws Exception {
		base = BeeServer.start(0);
		assertTrue(post("/userController/13900000009/randCodeRegister.do", null).contains("status=\"0\""));
		String code = BeeServer.sentCode("13900000009");
		assertTrue(post("/userController/registerUser.do", "<user><username>13900000009</username><randCode>x" + code
			+ "</randCode><password>pw</password><phone>13900000009</phone></user>").contains("status=\"13\""));
		String user = post("/userController/registerUser.do", "<user><username>13900000009</username><randCode>" + code
			+ "</randCode><nickname>老李</nickname><password>pw</password><phone>13900000009</phone></user>");
		assertTrue(user, user.contains("<nickname>老李</nickname>") && cookie != null);
		assertTrue(post("/userController/13900000009/randCodeRegister.do", null).contains("status=\"11\""));
		assertTrue(post("/userController/userLogin.do", "<user><username>13900000009</username><password>TXT:no</password></user>")
			.contains("status=\"6\""));
		String id = post("/publishInfoController/insterPublishInfo.do", "<publishInfoWithBLOBs> <categoryId>14</categoryId>"
			+ "<name>李师傅施工队</name><area>广东省,深圳市,福田区</area><priceLow> </priceLow></publishInfoWithBLOBs>")
			.replaceAll(".*<newId>(\\d+)</newId>.*", "$1");
		String list = post("/publishInfoController/showPublishInfolist.do",
			"<publishInfoWithBLOBs><categoryId>14</categoryId><area>广东省,深圳市</area><keyword>施工</keyword><start>0</start><count>50</count></publishInfoWithBLOBs>");
		assertTrue(list, list.contains("<counter>1</counter>") && list.contains("<id>" + id + "</id>") && !list.contains("priceLow"));
		assertTrue(post("/publishInfoController/" + id + "/N/updateInfoStatus.do", null).contains("status=\"0\""));
		assertTrue(post("/publishInfoController/showPublishInfolist.do", "<publishInfoWithBLOBs><categoryId>14</categoryId></publishInfoWithBLOBs>")
			.contains("<counter>0</counter>"));
		String uid = user.replaceAll(".*<id>(\\d+)</id>.*", "$1");
		String fav = post("/collectionController/" + uid + "/" + id + "/addPublishInfoCollection.do", null)
			.replaceAll(".*<newId>(\\d+)</newId>.*", "$1");
		assertTrue(post("/collectionController/" + uid + "/1/2147483647/showCollectionPublishInfo.do", null)
			.contains("<collectionId>" + fav + "</collectionId>"));
		post("/collectionController/" + fav + "/deletePublishInfoCollection.do", null);
		assertTrue(post("/collectionController/" + uid + "/1/2147483647/showCollectionPublishInfo.do", null).contains("<counter>0</counter>"));
	}
}
