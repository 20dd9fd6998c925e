package com.bridenix.bee;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeedsScratchTest {
	static String post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BeeHost.server() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes("UTF-8")); }
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	@Test
	public void hall() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		for (int i = 0; i < 3; i++)
			post("/demandHallController/addDemandHall.do", "<?xml version=\"1.0\"?><demandHallWithBLOBs><content>刷墙" + i + "</content><category>装修</category><categoryId>20000</categoryId><linkMan>张三</linkMan><phone>1380000000" + i + "</phone></demandHallWithBLOBs>");
		home.findViewById(R.id.btn_sbar_needs).performClick();
		BeeHost.idle();
		BeeHost.idleUntil(() -> false == true && false);
		StringBuilder t = new StringBuilder();
		collect(home.getWindow().getDecorView(), t);
		System.out.println("== needs ==\n" + t);
	}

	static void collect(View view, StringBuilder text) {
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) text.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
	}
}
