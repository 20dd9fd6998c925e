package com.bridenix.bee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.location.CLocationInfo;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.ui.location.ListPanel;

/**
 * Location city activity.
 */
public class CLocationCityActivity
     extends CPupopActivity {
    /**
     * City picker.
     */
    private ListPanel cityPicker = null;

    /**
     * Handle view action.
     * @param sAction Action string ID.
     * @param element Element data.
     * @param view    Source view.
     */
    @Override
    public void onImageLoaded(String sAction, ElementData element, View view) {
        //check element
        if ((null != element) && (element instanceof CLocationInfo))
            finishWithLocation((CLocationInfo)element);
        // The action reaches the base handler even after finishWithLocation has set the result and
        // finished.
        super.onImageLoaded(sAction, element, view);
    }

    /**
     * Finish with location info.
     * @param locInfo Location info.
     */
    protected boolean finishWithLocation(CLocationInfo locInfo) {
        //set results
        Intent intent = new Intent();
        CLocationParam locParam = new CLocationParam();
        locParam.setLocationInfo(locInfo);
        // CHomeActivity reads this same key in its code 30 result.
        intent.putExtra("com.bridenix.bee.param.loc.AREA", locParam);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    /**
     * Create city picker.
     */
    protected ListPanel createCityPicker() {
        //create city picker
        View layViw = findViewById(R.id.layout_view);
        // Without the layout no picker is created, and the list stays empty.
        if (null != layViw) {
            ListPanel cityPicker = new ListPanel(layViw);
            if (null != cityPicker) {
                cityPicker.setListener(this);
                return cityPicker;
            }
        }

        return null;
    }

    /**
     * Create activity.
     * @param savedInstanceState Saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //change to location city
        setContentView(R.layout.activity_location_city);

        //create city picker
        cityPicker = createCityPicker();
        // The list loads only when a picker was created.
        if (null != cityPicker)
            cityPicker.refresh();
    }
}
