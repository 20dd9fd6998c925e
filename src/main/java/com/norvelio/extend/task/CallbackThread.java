/*
 * A Thread whose post methods queue start, progress and finish results to a handler created with
 * the object. Listener callbacks therefore run on the constructing thread's looper rather than on
 * this thread. That constructing thread must have a Looper.
 */
package com.norvelio.extend.task;

public class CallbackThread extends Thread
{

	private ThreadListener listener = null;
	private final CallbackHandler handler = new CallbackHandler(this);


	protected void dispatchStart(int action)
	{
		if (this.listener != null)
			this.listener.onStart(this, action);
	}


	protected void dispatchProgress(int action)
	{
		if (this.listener != null)
			this.listener.onProgress(this, action);
	}


	protected void dispatchFinish(int action)
	{
		if (this.listener != null)
			this.listener.onFinish(this, action);
	}


	protected void postStart(int result)
	{
		if (this.handler != null)
			this.handler.sendStart(result);
	}


	protected void postProgress(int result)
	{
		if (this.handler != null)
			this.handler.sendProgress(result);
	}


	protected void postFinish(int result)
	{
		if (this.handler != null)
			this.handler.sendFinish(result);
	}


}
