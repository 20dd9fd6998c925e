/*
 * Click handler for the placeholder shown when there is no picture; like PicClickListener, it
 * reports the owner's picture as the PIC field.
 */
package com.bridenix.bee.ui.publish.services3;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class DefPicClickListener implements View.OnClickListener
{
	final EditServicesView owner;

	DefPicClickListener(EditServicesView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		String text = owner.getPicture();
		owner.onFieldChanged(PublishParam.PIC, text, v);
	}
}
