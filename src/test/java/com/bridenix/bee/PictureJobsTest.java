/*
 * Tests choosing a picture from the camera or the gallery, cropping it, removing it and viewing it
 * full screen. Camera and gallery answers are faked with shadowOf(...).receiveResult, using a
 * 400x200 picture with a green middle band that picture() draws and jpeg() saves. Results are read
 * from each screen's result intent: the crop writes its output into the cache temp dir, which
 * CacheHelper.isInTempDir checks. The crop frame is checked by sampling pixels against green(),
 * which allows for JPEG color drift.
 */
package com.bridenix.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuImageCropActivity;
import com.bridenix.bee.activitys.menu.CMenuImageSelectActivity;
import com.bridenix.bee.activitys.menu.CMenuPhotoSelectActivity;
import com.bridenix.bee.activitys.utils.CImageBrowerActivity;
import com.bridenix.bee.data.cache.CacheHelper;
import com.bridenix.bee.data.caseinfo.CCasePhoto;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.launch.ActivityLauncher;
import com.bridenix.bee.launch.AppNavigator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pick (camera / gallery), crop and view pictures. */
@RunWith(RobolectricTestRunner.class)
public class PictureJobsTest {

	/** A 400x200 picture: red sides, a green square in the middle (x 100..300). */
	private static Bitmap picture() {
		Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 200; y++) {
				b.setPixel(x, y, x < 100 || x >= 300 ? Color.RED : Color.GREEN);
			}
		}
		return b;
	}

	private static File jpeg(File f) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f)) {
			// Quality 100 keeps the colors close enough to pure red and green for the thresholds
			// in green().
			picture().compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return f;
	}

	private static boolean green(int c) {
		// The bounds allow for the small color error JPEG brings, yet still reject red.
		return Color.green(c) > 200 && Color.red(c) < 60 && Color.blue(c) < 60;
	}

	@Test
	public void pickFromCameraAndCrop() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		// With no current picture given, the remove button is hidden.
		ActivityLauncher.startImageSelect(home, null, 0);
		CMenuImageSelectActivity select = BeeHost.next(home, CMenuImageSelectActivity.class);
		assertEquals(View.GONE, select.findViewById(R.id.btn_image_remove).getVisibility());
		select.findViewById(R.id.btn_image_photo).performClick();
		Intent camera = shadowOf(select).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera hands its picture back as the "data" bitmap
		shadowOf(select).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
		CMenuImageCropActivity crop = BeeHost.next(select, CMenuImageCropActivity.class);
		// Finishing with the default frame crops without moving it.
		crop.findViewById(R.id.btn_crop_done).performClick();
		BeeHost.returnResult(crop, select);
		assertTrue(select.isFinishing());
		String path = shadowOf(select).getResultIntent().getStringExtra("com.bridenix.bee.key.IMAGE_PATH");
		assertTrue(path, CacheHelper.isInTempDir(select, path));
		// the square frame (3/4 of the height, centred) holds only the green middle
		Bitmap part = BitmapFactory.decodeFile(path);
		// The frame side is 3/4 of 200, which is 150. Centred in the 400 width, it spans x 125 to
		// 275, inside the green band from 100 to 300.
		assertEquals(150, part.getWidth());
		assertEquals(150, part.getHeight());
		// The samples at i 10, 40, 70, 100 and 130 on both diagonals must all be green, so no red
		// edge entered the crop.
		for (int i = 10; i < 150; i += 30) {
			assertTrue(Integer.toHexString(part.getPixel(i, i)), green(part.getPixel(i, i)));
			assertTrue(green(part.getPixel(i, 149 - i)));
		}

		// cancel leaves without a result
		ActivityLauncher.startImageSelect(home, path, 0);
		select = BeeHost.next(home, CMenuImageSelectActivity.class);
		assertEquals(View.VISIBLE, select.findViewById(R.id.btn_image_remove).getVisibility());
		select.findViewById(R.id.btn_cancel).performClick();
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());

		// a picture that can't be loaded closes the crop screen
		ActivityLauncher.startImageSelect(home, null, 0);
		select = BeeHost.next(home, CMenuImageSelectActivity.class);
		select.findViewById(R.id.btn_image_photo).performClick();
		camera = shadowOf(select).getNextStartedActivityForResult().intent;
		// the camera answers with its output uri, but wrote no file there
		Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadowOf(select).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(shot));
		crop = BeeHost.next(select, CMenuImageCropActivity.class);
		// Opening the crop screen with nothing readable at the uri makes it finish at once and
		// toast 图片获取失败.
		assertTrue(crop.isFinishing());
		assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());

		// the camera writes the picture to its output uri and answers with an empty intent
		ActivityLauncher.startImageSelect(home, null, 0);
		select = BeeHost.next(home, CMenuImageSelectActivity.class);
		select.findViewById(R.id.btn_image_photo).performClick();
		camera = shadowOf(select).getNextStartedActivityForResult().intent;
		shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Registering the JPEG as the content behind the output uri is what the crop screen reads
		// when the result intent carries no data.
		shadowOf(select.getContentResolver()).registerInputStream(shot, new FileInputStream(jpeg(new File(select.getCacheDir(), "c.jpg"))));
		shadowOf(select).receiveResult(camera, Activity.RESULT_OK, new Intent());
		crop = BeeHost.next(select, CMenuImageCropActivity.class);
		// With the picture readable, the crop screen stays open.
		assertTrue(!crop.isFinishing());
	}

	@Test
	public void pickPhotoFromGalleryAndRemoveIt() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		// A freshly created case photo has no picture, so the remove button is hidden.
		ActivityLauncher.startPhotoSelect(home, CCasePhoto.create(), 43);
		CMenuPhotoSelectActivity select = BeeHost.next(home, CMenuPhotoSelectActivity.class);
		assertEquals(View.GONE, select.findViewById(R.id.btn_image_remove).getVisibility());
		select.findViewById(R.id.btn_image_brower).performClick();
		Intent gallery = shadowOf(select).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		assertEquals("image/*", gallery.getType());
		// A gallery answer goes straight back as a result with no crop step, and its picture is
		// copied into the temp dir.
		shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(new File(select.getCacheDir(), "g.jpg")))));
		assertTrue(select.isFinishing());
		CPhoto photo = shadowOf(select).getResultIntent().getParcelableExtra("com.bridenix.bee.key.PHOTO_INFO");
		assertTrue(photo.getPicUrl(), CacheHelper.isInTempDir(select, photo.getPicUrl()));
		// (Robolectric's legacy ImageDecoder, behind MediaStore.getBitmap, gives no real pixels: the file is checked as a JPEG)
		assertTrue(BitmapFactory.decodeFile(photo.getPicUrl()) != null);

		// removing asks first
		ActivityLauncher.startPhotoSelect(home, photo, 43);
		select = BeeHost.next(home, CMenuPhotoSelectActivity.class);
		select.findViewById(R.id.btn_image_remove).performClick();
		// Removing only asks first: the screen stays open until the positive button is clicked.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals(select.getString(R.string.prompt_image_remove), ((TextView) ask.findViewById(R.id.dlg_message)).getText().toString());
		assertTrue(!select.isFinishing());
		ask.findViewById(R.id.dlg_positiveButton).performClick();
		assertTrue(select.isFinishing());
		CPhoto removed = shadowOf(select).getResultIntent().getParcelableExtra("com.bridenix.bee.key.PHOTO_INFO");
		// After the confirm, the returned photo carries no picture.
		assertTrue(removed.isPicEmpty());
	}

	@Test
	public void viewRemotePhotoFullScreen() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13913000013", "pw13");
		File local = jpeg(new File(CacheHelper.getTempDir(home), "case.jpg"));
		CCasePhoto photo = CCasePhoto.create();
		photo.setPicUrl(local.getPath());
		// A local file under the temp dir counts as available. The background work then replaces
		// the path with a server path under /upload/case/.
		assertTrue(photo.isAvailable(home, null));
		assertTrue(BeeHost.idleUntil(() -> photo.getPicUrl().startsWith("/upload/case/")));

		AppNavigator.openImageBrowser(home, photo);
		CImageBrowerActivity viewer = BeeHost.next(home, CImageBrowerActivity.class);
		ViewPager pager = viewer.findViewById(R.id.layout_image_brower);
		// A single photo gives the viewer one page, whose image loads in the background.
		assertEquals(1, pager.getAdapter().getCount());
		ImageView image = (ImageView) pager.getChildAt(0);
		assertTrue(BeeHost.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap() != null));
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// (BitmapDrawable decodes through Robolectric's legacy ImageDecoder: real size, no pixels)
		assertEquals(400, shown.getWidth());
		assertEquals(200, shown.getHeight());
	}
}
