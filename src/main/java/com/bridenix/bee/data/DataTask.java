/*
 * Background task base that turns AsyncTask lifecycle callbacks into DataListener notifications
 * for every registered listener. onPreExecute reports start. onProgressUpdate reports the first
 * progress value. onPostExecute reports finish with status 0 and the result as the response, and
 * onCancelled reports status 1 with no response. Subclasses supply the background work and may set
 * a DataParser, which the parse helpers use to turn a stream or file into the response.
 */
package com.bridenix.bee.data;

import android.os.AsyncTask;

import com.norvelio.lib.system.CMCLog;

import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

abstract public class DataTask extends AsyncTask implements DataRequest {

	private final String taskName;
	/**
	 * Insertion-ordered set: each listener is notified once per event, in the order it was added,
	 * and nulls are never stored.
	 */
	private final Set listeners;
	private Object tag = null;
	private DataParser parser = null;

	public DataTask(String taskName) {
		this.taskName = taskName;
		listeners = new LinkedHashSet();
	}

	/**
	 * Without a parser this returns null; the null then reaches listeners as the response, which
	 * DelegatingListener treats as a failure.
	 */
	protected DataResponse parseStream(InputStream is) {

		DataResponse result = null;

		if (parser != null) {
			CMCLog.logInfo("stream parser start ...\r\n\tparser : %s \r\n ",
					parser.getClass().getName());
			result = parser.parse(is);
		}
		return result;
	}

	protected DataResponse parseFile(String filename) {

		DataResponse result = null;

		if (parser != null) {
			CMCLog.logInfo(
					"file parser start ...\r\n\tparser : %s \r\n\tfile=%s \r\n",
					parser.getClass().getName(), filename);
			result = parser.parseFile(filename);
		}

		return result;
	}

	protected void notifyStart() {
		DataListener listener = null;
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			listener = (DataListener) it.next();
			if (listener != null) {
				listener.onStart(this);
			}
		}
	}

	protected void notifyProgress(int progress) {

		DataListener listener = null;
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			listener = (DataListener) it.next();
			if (listener != null) {
				listener.onProgress(this, progress);
			}
		}
	}

	/**
	 * Only the first value is reported.
	 */
	protected void notifyProgressArray(Integer... progress) {
		notifyProgress(progress[0]);
	}

	protected void notifyStatus(int status, DataResponse response) {

		DataListener listener = null;
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			listener = (DataListener) it.next();
			if (listener != null) {
				listener.onFinish(this, status, response);
			}
		}
	}

	protected void notifyComplete(DataResponse response) {
		// Status 0 marks normal completion; onCancelled uses 1.
		notifyStatus(0, response);
	}

	public void setParser(DataParser parser) {
		this.parser = parser;
	}

	@Override
	protected void onCancelled() {
		// AsyncTask calls this instead of onPostExecute for a cancelled task, so listeners get
		// exactly one finish either way.
		notifyStatus(1, null);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The background result must be a DataResponse or null for this cast to succeed.
		notifyComplete((DataResponse) result);
	}

	@Override
	protected void onPreExecute() {
		notifyStart();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Progress values must be Integers; only the first is used.
		notifyProgressArray((Integer) values[0]);
	}

	public void addListener(DataListener listener) {
		if (listener != null) {
			this.listeners.add(listener);
		}
	}

	/**
	 * Adds rather than replaces, so listeners registered earlier stay.
	 */
	public void setListener(DataListener listener) {
		addListener(listener);
	}

	@Override
	public final String getTaskName() {
		return taskName;
	}

	@Override
	public final Object getTag() {
		return tag;
	}

	public final void setTag(Object tag) {
		this.tag = tag;
	}

	public void clearListeners() {
		listeners.clear();
	}

	// hands the listeners over to the task that replaces this one
	public void moveListenersTo(DataTask task) {
		// Clearing afterwards leaves this task with no listeners, so any cancellation status it
		// reports later reaches none of them.
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			task.addListener((DataListener) it.next());
		}
		listeners.clear();
	}

}
