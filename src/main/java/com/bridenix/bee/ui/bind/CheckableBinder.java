/*
 * Keeps a compound button's checked state in step with a Checkable element, and shows the
 * element's name through the inherited text binding.
 */
package com.bridenix.bee.ui.bind;

import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;

import com.bridenix.bee.data.part.ElementData;

/**
 * Binds a checkable element to a compound button.
 */
public class CheckableBinder extends TextPartBinder implements Checkable
{
    protected Checkable checkable = null;
	
	public CheckableBinder(CompoundButton view)
    {
	    super(view);
	    // Push checked changes of the view back to the bound element.
        view.setOnCheckedChangeListener(new CheckedChangeRelay(this));
	}

    protected final CompoundButton getButton()
    {
        return (CompoundButton)getTextView();
    }

	@Override
	public boolean bind(ElementData element)
	{
        // Reset first so that a non-checkable element detaches the previous one, leaving the relay
        // nothing to write to.
        checkable = null;

	    if ( element != null && (element instanceof Checkable) )
	    {
	        checkable = (Checkable)element;
	    }
		
		CompoundButton button = getButton();
		// Assigning checkable before setChecked means the change listener, if it fires, writes the
		// element's own state back to it rather than to a stale element.
		boolean state = checkable != null ? checkable.isChecked() : false;
		button.setChecked(state);

		boolean visible = element != null && element.getName() != null;
		// INVISIBLE rather than GONE keeps the button's layout space when there is no name.
		button.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

		return super.bind(element);
	}

	@Override
	public boolean isChecked() 
	{
	    return getButton().isChecked();
	}

	@Override
	public void setChecked(boolean checked) 
	{
	    getButton().setChecked(checked);
	}

	@Override
	public void toggle() 
	{
		getButton().toggle();
	}

}
