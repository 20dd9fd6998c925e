/*
 * Carries start, progress and finish events from a CallbackThread to the looper of the thread that
 * built this handler. It then calls the thread's matching dispatch method there.
 */
package com.norvelio.extend.task;

import android.os.Message;

import com.norvelio.extend.handler.SafeHandler;

class CallbackHandler extends SafeHandler
{


	/**
	 * Message codes; the send methods and handleMessage must agree on them.
	 */
	private final static int MSG_START = 0x01;
	private final static int MSG_PROGRESS = 0x02;
	private final static int MSG_FINISH = 0x03;
	private final CallbackThread thread;


	public CallbackHandler(CallbackThread thread)
	{
		super();
		this.thread = thread;
	}


	public final void sendStart(int result)
	{		
		sendSafely(MSG_START, result, 0, null);
	}


	public final void sendProgress(int result)
	{		
		sendSafely(MSG_PROGRESS, result, 0, null);
	}


	public final void sendFinish(int result)
	{		
		sendSafely(MSG_FINISH, result, 0, null);
	}


	@Override
	public void handleMessage(Message msg)
	{
		// Only arg1 carries the result, and unknown codes are ignored.
		switch (msg.what)
		{
			case MSG_START:
				{
					this.thread.dispatchStart(msg.arg1);
					break;
				}
			case MSG_PROGRESS:
				{
					this.thread.dispatchProgress(msg.arg1);
					break;
				}
			case MSG_FINISH:
				{
					this.thread.dispatchFinish(msg.arg1);
					break;
				}
		}
	}


}
