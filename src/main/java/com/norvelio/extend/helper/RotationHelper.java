/*
 * Maps a direction code to the code MenuAnimatedVisibility takes, then forwards show and hide
 * calls to it.
 */
package com.norvelio.extend.helper;

import android.view.View;

import com.norvelio.extend.helper.animation.MenuAnimatedVisibility;

public class RotationHelper
{

	private final MenuAnimatedVisibility controller;


	public RotationHelper(int direction, View host)
	{
		this.controller = new MenuAnimatedVisibility(host, mapOrientation(direction));
	}


	/**
	 * Shifts the codes: 1 becomes 4, 2 becomes 1, 3 becomes 2, 4 becomes 3; anything else becomes
	 * 0.
	 */
	private int mapOrientation(int direction)
	{
		switch (direction)
		{
		case 1:
			return 4;
		case 2:
			return 1;
		case 3:
			return 2;
		case 4:
			return 3;
		}

		return 0;
	}



	public boolean isActive()
	{
		if (this.controller != null)
		{

			return this.controller.isVisible();
		}

		return false;
	}


	public boolean enable(boolean anim, long delay)
	{


		return this.controller.show(anim, delay);
	}


	/**
	 * Hides the view, passing the flag on to the controller's three-argument hide.
	 */
	public boolean enableWithFlag(boolean anim, long delay, boolean isFlag)
	{
		return this.controller.hide(anim, delay, isFlag);
	}


	public boolean disable(boolean anim, long delay)
	{

		return this.controller.hide(anim, delay);
	}

}
