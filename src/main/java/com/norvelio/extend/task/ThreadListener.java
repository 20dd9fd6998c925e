/*
 * Receives a CallbackThread's start, progress and finish codes on the handler's thread.
 */
package com.norvelio.extend.task;

public interface ThreadListener
{

	public void onStart(CallbackThread odjThread, int action);

	public void onFinish(CallbackThread odjThread, int result);

	public void onProgress(CallbackThread odjThread, int result);

}
