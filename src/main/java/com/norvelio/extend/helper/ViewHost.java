/*
 * Holds one view fixed at construction and exposes it with its context.
 */
package com.norvelio.extend.helper;

import android.content.Context;
import android.view.View;

public class ViewHost
{

	private final View view;

	public ViewHost(View view)
	{
		super();
		this.view = view;
	}


	public final Context getContext2()
	{
		return this.view.getContext();
	}


	public View getView()
	{
		return this.view;
	}
	
	

}
