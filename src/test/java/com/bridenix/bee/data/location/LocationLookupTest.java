/*
 * Fakes a GPS fix through Robolectric's ShadowLocationManager, then builds the app's own
 * LocationManager, loads its asset data, looks cities up by id, by name and by nearness to that
 * fix, and round-trips a district through encode and decode.
 */
package com.bridenix.bee.data.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** Cities and districts from the assets: by id, by name, nearest to the device's last fix. */
@RunWith(RobolectricTestRunner.class)
public class LocationLookupTest {

	@Test
	public void citiesByIdNameAndNearest() {
		Context context = RuntimeEnvironment.getApplication();
		// The Android LocationManager is written out in full because this package has its own
		// class with that simple name.
		ShadowLocationManager device = shadowOf((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.25);
		fix.setLongitude(120.12);
		// The fix gets the current time and the GPS provider is enabled, both before the app's
		// manager is built.
		fix.setTime(System.currentTimeMillis());
		device.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
		device.simulateLocation(fix);

		LocationManager manager = new LocationManager(context);
		manager.loadData();
		assertEquals("深圳市", manager.findCityById(4403).getName());
		assertEquals(4401, manager.findCityByName("广州市").getId());
		assertEquals("杭州市", manager.getNearestCity().getName());
		assertEquals("杭州市", manager.getCity().getName());

		CLocationInfo district = manager.findInfoById(440305, LocationKind.DISTRICT.getLabel());
		assertEquals("深圳市", district.getParent().getName());
		CLocationArea area = CLocationArea.decode(district.encode());
		// A district encodes as province, city and district joined by commas; decoding keeps the
		// district as name and the city.
		assertEquals("广东省,深圳市,南山区", district.encode());
		assertEquals("南山区", area.getName());
		assertEquals("深圳市", area.getCity());
	}
}
