/*
 * Wraps a Spinner by installing a SpinnerArrayAdapter and registering itself as the selection
 * listener. It then forwards each selection event to an optional external listener. Positions can
 * be set from code, and getAdapter2 reads the installed adapter back.
 */
package com.bridenix.bee.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.norvelio.extend.helper.ViewHost;

public class SpinnerHelper extends ViewHost implements AdapterView.OnItemSelectedListener {
    private AdapterView.OnItemSelectedListener itemSelectedListener = null;

    public SpinnerHelper(Spinner spinner, int itemRes, int dropdownItemRes, Object[] items) {
        // spinner must be non-null, because its context builds the adapter.
        this(spinner, new SpinnerArrayAdapter(spinner.getContext(), itemRes, dropdownItemRes, items));
    }

    public SpinnerHelper(Spinner spinner, SpinnerArrayAdapter adapter) {
        super(spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    final public Spinner getSpinner() {
        return (Spinner) getView();
    }

    public void setSelectedPosition(int position) {
        final Spinner spinner = getSpinner();
        if (spinner != null) {
            spinner.setSelection(position);
        }
    }

    /**
     * Only one listener is held, replacing any earlier one, and null stops forwarding.
     */
    public void setItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * Casts whatever adapter the spinner holds, so it expects the one installed in the
     * constructor.
     */
    final public SpinnerArrayAdapter getAdapter2() {
        return (SpinnerArrayAdapter) getSpinner().getAdapter();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(adapterView, view, i, l);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        if (itemSelectedListener != null) {
            itemSelectedListener.onNothingSelected(adapterView);
        }
    }
}
