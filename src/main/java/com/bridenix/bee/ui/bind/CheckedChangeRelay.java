package com.bridenix.bee.ui.bind;

import android.widget.CompoundButton;

/**
 * A simple OnCheckedChange relay that updates the backing data, when the View
 * triggers the event.
 */
class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener 
{
	/**
	 * Reads the binder's current checkable on every event, so rebinding switches the target
	 * without a new relay.
	 */
	final CheckableBinder binder; 
    
	CheckedChangeRelay(CheckableBinder binder) 
	{
		this.binder = binder;
	}
	
    /**
     * Has the View inform our data that the checked state has changed.
     */ 
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // Null when the bound element is not Checkable; the change then stays on the view only.
        if ( binder.checkable != null )
            binder.checkable.setChecked(isChecked);
    }
}
