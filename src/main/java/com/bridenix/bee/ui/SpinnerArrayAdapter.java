/*
 * ArrayAdapter over a fixed object array that uses one layout for the closed spinner item and
 * another for its drop-down rows.
 */
package com.bridenix.bee.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

public class SpinnerArrayAdapter extends ArrayAdapter {
    public SpinnerArrayAdapter(Context context, int itemRes, int dropdownItemRes, Object[] items) {
        super(context, itemRes, items);
        setDropDownViewResource(dropdownItemRes);
    }


}
