/*
 * Popup screen that shows the picture URLs of one photo or a photo collection passed in the
 * launching intent. onCreate builds an ImageBrowser on the layout's browser view, turns gestures
 * off, then converts the parcelable extra into a URL array for the browser.
 */
package com.bridenix.bee.activitys.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.bridenix.bee.CPupopActivity;
import com.bridenix.bee.R;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.photo.EmptyPhoto;
import com.bridenix.bee.ui.ImageBrowser;
import com.bridenix.bee.ui.ImageScaleMode;
import com.norvelio.extend.helper.PageListener;

public class CImageBrowerActivity extends CPupopActivity implements
		PageListener {

	private ImageBrowser browser = null;

	/**
	 * Returns null when the layout has no browser view; otherwise the browser calls this
	 * activity's onPageChanged on page changes.
	 */
	protected ImageBrowser initBrowser() {
		ImageBrowser viewer = null;
		View v = findViewById(R.id.layout_image_brower);
		if (v != null) {
			viewer = new ImageBrowser(v, ImageScaleMode.BROWER);
			if (viewer != null) {
				viewer.setPageCallback(this);
			}
		}
		return viewer;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_untils_image_brower);

		setGestureEnabled(false);

		browser = initBrowser();
		if (null == browser) {
			finish();
		}

		Intent intent = getIntent();
		// An EmptyPhoto collection has each item cast to CPhoto and yields one URL per item; a
		// single CPhoto yields a one-element array; any other parcelable leaves values null and
		// passes null to setPaths.
		Parcelable obj = intent.getParcelableExtra("com.bridenix.bee.key.PHOTO_INFO");
		String[] values = null;
		if (obj != null) {
			if (obj instanceof EmptyPhoto) {
				EmptyPhoto phones = (EmptyPhoto) obj;
				values = new String[phones.size()];
				for (int i = 0; i < values.length; i++) {
					CPhoto phone = (CPhoto) phones.get(i);
					values[i] = phone.getPicUrl();
				}
			} else if (obj instanceof CPhoto) {
				CPhoto phone = (CPhoto) obj;
				values = new String[] { phone.getPicUrl() };
			}
			browser.setPaths(values);
		}

	}

	/**
	 * Page changes are received but nothing is done with them.
	 */
	@Override
	public void onPageChanged(int index) {

	}

}
