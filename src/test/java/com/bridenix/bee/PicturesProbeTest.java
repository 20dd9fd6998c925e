package com.bridenix.bee;
import android.graphics.*;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class PicturesProbeTest {
	@Test public void probe() throws Exception {
		Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		Paint g = new Paint(); g.setColor(Color.GREEN);
		new Canvas(b).drawRect(100, 0, 300, 200, g);
		System.out.println("PROBE pix " + Integer.toHexString(b.getPixel(200,100)) + " " + Integer.toHexString(b.getPixel(10,10)));
		for (int x = 100; x < 300; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, Color.GREEN);
		File f = File.createTempFile("probe", ".jpg");
		try (FileOutputStream o = new FileOutputStream(f)) { System.out.println("PROBE compress " + b.compress(Bitmap.CompressFormat.JPEG, 100, o)); }
		System.out.println("PROBE len " + f.length());
		Bitmap d = BitmapFactory.decodeFile(f.getPath());
		System.out.println("PROBE file " + d.getWidth() + "x" + d.getHeight() + " " + Integer.toHexString(d.getPixel(200,100)) + " " + Integer.toHexString(d.getPixel(10,10)));
		Bitmap s = BitmapFactory.decodeStream(new FileInputStream(f));
		System.out.println("PROBE stream " + s.getWidth() + "x" + s.getHeight() + " " + Integer.toHexString(s.getPixel(200,100)));
		android.content.ContentResolver cr = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
		InputStream in = cr.openInputStream(android.net.Uri.fromFile(f));
		System.out.println("PROBE cr " + in.getClass() + " " + in.available());
		Bitmap m = android.provider.MediaStore.Images.Media.getBitmap(cr, android.net.Uri.fromFile(f));
		System.out.println("PROBE ms " + m.getWidth());
		Bitmap c = Bitmap.createBitmap(d, 125, 25, 150, 150);
		System.out.println("PROBE sub " + c.getWidth() + " " + Integer.toHexString(c.getPixel(10,10)));
	}
}
