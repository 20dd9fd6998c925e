/*
 * Radio listener that ignores unchecking; when the man button becomes checked, it stores that
 * button's label text as the user's sex.
 */
package com.bridenix.bee.ui.publish.services3;

import android.widget.CompoundButton;

class ManCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final EditServicesView owner;

	ManCheckListener(EditServicesView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			String sex = owner.manRadio.getText().toString();
			owner.setUserSex(sex);
		}
	}
}
