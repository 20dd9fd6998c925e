/*
 * Radio listener that acts only when the woman button becomes checked, then stores its label text
 * as the user's sex.
 */
package com.bridenix.bee.ui.publish.services3;

import android.widget.CompoundButton;

class WomanCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final EditServicesView owner;

	WomanCheckListener(EditServicesView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			owner.setUserSex(owner.womanRadio.getText().toString());
		}
	}
}
