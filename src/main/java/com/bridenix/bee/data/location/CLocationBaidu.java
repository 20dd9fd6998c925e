package com.bridenix.bee.data.location;

import android.content.Context;
import android.location.Location;

/**
 * 设备的当前位置（取系统定位的最近一次结果；没有结果时坐标不变）。
 */
public class CLocationBaidu extends CLocationInfo {

	private final Context context;

	public CLocationBaidu(Context context) {
		this.context = context;
		scope = LocationKind.MARK.getLabel();
	}

	/** 刷新定位 */
	public void refresh() {
		final android.location.LocationManager lm = (null != context) ? (android.location.LocationManager)
				context.getSystemService(Context.LOCATION_SERVICE) : null;
		if (null == lm) {
			return;
		}
		Location best = null;
		try {
			for (String provider : lm.getProviders(true)) {
				final Location loc = lm.getLastKnownLocation(provider);
				if (null != loc && (null == best || loc.getTime() > best.getTime())) {
					best = loc;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (null != best) {
			latitude = (float) best.getLatitude();
			longitude = (float) best.getLongitude();
		}
	}
}
