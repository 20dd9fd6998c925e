/*
 * When the man radio button becomes checked, stores that button's label text as the user's sex on
 * the page; an unchecked event does nothing.
 */
package com.bridenix.bee.ui.publish.services;

import android.widget.CompoundButton;

class ManCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ServicesEditPage page;
	
	ManCheckedListener(final ServicesEditPage page)
	{
		this.page = page;
	}

	@Override
	public void onCheckedChanged(final CompoundButton v, 
			final boolean isChecked)
	{
		if(isChecked)
		{
			final String text = this.page.manRadio.getText().toString();
			this.page.setUserSex(text);
		}
	}

}
