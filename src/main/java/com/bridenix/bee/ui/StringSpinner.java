/*
 * Spinner helper over a string-array resource that remembers the last selected string and can
 * select an entry by its value.
 */
package com.bridenix.bee.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public class StringSpinner extends SpinnerHelper {
    /**
     * Null until the spinner reports its first selection. Only the selection callback updates it.
     */
    private String selectedItem = null;

    public StringSpinner(Spinner spinner, int itemRes, int dropdownItemRes, int arrayRes) {
        super(spinner, itemRes, dropdownItemRes
                , spinner.getContext().getResources().getStringArray(arrayRes));
    }

    /**
     * Picks the first entry equal to item. With no match, a null item or no adapter, it falls back
     * to position 0.
     */
    public void selectItem(String item) {
        SpinnerArrayAdapter adapter = getAdapter2();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                String value = (String) adapter.getItem(i);
                if (value != null && value.equals(item)) {
                    setSelectedPosition(i);
                    return;
                }
            }
        }
        setSelectedPosition(0);
    }

    public String getSelectedItem() {
        return this.selectedItem;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        SpinnerArrayAdapter adapter = getAdapter2();
        if (adapter != null) {
            // Stored before forwarding, so the external listener already sees the new value
            // through getSelectedItem.
            selectedItem = (String) adapter.getItem(i);
        }
        super.onItemSelected(adapterView, view, i, l);
    }
}
