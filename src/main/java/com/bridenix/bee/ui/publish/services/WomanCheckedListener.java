/*
 * When the woman radio button becomes checked, records its label text as the user's sex on the
 * page; unchecked events are ignored.
 */
package com.bridenix.bee.ui.publish.services;

import android.widget.CompoundButton;

class WomanCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ServicesEditPage page;
	
	WomanCheckedListener(final ServicesEditPage page)
	{
		this.page = page;
	}

	@Override
	public void onCheckedChanged(final CompoundButton v, 
			final boolean isChecked)
	{
		if(isChecked)
		{
			final String text = this.page.womanRadio.getText().toString();
			this.page.setUserSex(text);
		}
	}

}
