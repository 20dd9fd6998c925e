/*
 * Two Robolectric tests of image loading: one decodes a PNG file straight from the cache temp dir,
 * the other serves a PNG from a local JDK HttpServer and watches the LayerDrawable from
 * ImageLoader.loadResolved change its first layer when the download lands. The second test polls,
 * because the download finishes off the test thread and only shows once the main looper runs.
 */
package com.bridenix.bee.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;

import com.bridenix.bee.data.element.XmlFiles;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Images: a cached file becomes a drawable at once; a remote one fills the drawable already handed out once it arrives. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	private static Bitmap image(int w, int h) {
		return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void fileLoadsIntoDrawable() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		String path = CacheHelper.getTempDir(ctx) + "/MT1.png";
		try (FileOutputStream out = new FileOutputStream(path)) {
			image(8, 6).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Drawable d = XmlFiles.loadDrawable(ctx, path, null);
		// A width of 8 shows the file itself was decoded.
		assertEquals(8, ((BitmapDrawable) d).getBitmap().getWidth());
	}

	@Test
	public void downloadedImageFillsDrawableLater() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image(5, 4).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system pick a free port, read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/img/a.png", ex -> {
			// The exact length is sent before the body, so the client reads the whole PNG.
			ex.sendResponseHeaders(200, png.size());
			ex.getResponseBody().write(png.toByteArray());
			ex.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/a.png";
			LayerDrawable d = (LayerDrawable) ImageLoader.loadResolved(RuntimeEnvironment.getApplication(), url, "interface", null);
			// The first layer is kept to detect when the downloaded image replaces it.
			Drawable first = d.getDrawable(0);
			// Up to 100 rounds of 50 ms, about five seconds, each idling the main looper so a swap
			// posted there takes effect.
			for (int i = 0; i < 100 && d.getDrawable(0) == first; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertNotSame(first, d.getDrawable(0));
			assertNotNull(((BitmapDrawable) d.getDrawable(0)).getBitmap());
		} finally {
			// Stopped in finally so a failed assertion still frees the port.
			server.stop(0);
		}
	}
}
