/*
 * Wraps obtainMessage and sendMessage so that any failure is printed and reported as false instead
 * of thrown.
 */
package com.norvelio.extend.handler;

import android.os.Handler;

public class SafeHandler extends Handler
{

	public boolean sendSafely(int what, int arg1, int arg2, Object obj)
	{
		boolean rtn = false;
		try {
			rtn = this.sendMessage(this.obtainMessage(what,arg1,arg2,obj));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return rtn;
	}
	
}
