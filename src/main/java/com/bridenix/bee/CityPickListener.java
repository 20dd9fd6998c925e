/*
 * Dialog button handler for picking a city. It dismisses the dialog, stores the chosen city as
 * current in the location manager, then asks the home activity to reload, so the reload already
 * sees the new city.
 */
package com.bridenix.bee;

import android.content.DialogInterface;

import com.bridenix.bee.data.location.CLocCity;
import com.bridenix.bee.data.location.LocationManager;

class CityPickListener implements DialogInterface.OnClickListener {
	private final LocationManager locationStore;
	private final CLocCity city;
	final CHomeActivity homeActivity;

	CityPickListener(CHomeActivity homeActivity , LocationManager store, CLocCity city) {
		this.homeActivity = homeActivity;
		this.locationStore = store;
		this.city = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		locationStore.setCurrentCity(city);
		homeActivity.onLoadData();
	}
}
