/*
 * Base for a data source that runs named tasks and reports them to one listener as a single
 * combined request. submit and putTask keep at most one task per name; a replaced task is
 * cancelled and its listeners move to the new one. The source registers itself on every task.
 * Start and progress are forwarded at once, but finish is forwarded only when the last task ends.
 * A separate listener set is kept only for membership checks by callers.
 */
package com.bridenix.bee.data;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

abstract public class AbstractDataSource implements DataRequest, DataListener {

	private final Context context;
	/**
	 * Outstanding tasks keyed by task name; a finished task is removed in onFinish.
	 */
	private final HashMap tasks;
	private DataListener listener = null;
	private Object tag = null;
	private final Set listeners;

	public AbstractDataSource(Context context) {
		this.context = context;
		tasks = new HashMap();
		listeners = new LinkedHashSet();
	}

	public final Context getContext() {
		return context;
	}

	public void submit(DataTask task) {
		if (task != null) {
			putTask(task.getTaskName(), task);
		}
	}

	/**
	 * Start and progress from any task are reported as coming from getRequest(), not from the task
	 * itself.
	 */
	@Override
	public void onStart(DataRequest request) {
		if (listener != null) {
			listener.onStart(getRequest());
		}
	}

	@Override
	public void onProgress(DataRequest request, int progress) {
		if (listener != null) {
			listener.onProgress(getRequest(), progress);
		}
	}

	@Override
	public void onFinish(DataRequest request, int status, DataResponse response) {
		// The finished task is dropped before the check, so with two tasks the first finish is
		// swallowed and only the second reaches the listener, with that task's status and
		// response.
		cancelTask(request.getTaskName());
		if (listener != null && isTasksEmpty()) {
			listener.onFinish(getRequest(), status, response);
		}
	}

	public void setListener(DataListener listener) {
		this.listener = listener;
	}

	public void cancelTask(String taskName) {
		tasks.remove(taskName);
	}

	public abstract DataRequest getRequest();

	public DataListener getListener() {
		return listener;
	}

	/**
	 * The new task inherits the old task's listeners, this source included; re-adding this source
	 * is ignored because task listeners are held in a set.
	 */
	public void putTask(String taskName, DataTask task) {
		DataTask old = (DataTask) tasks.put(taskName, task);
		if (old != null) {
			old.cancel(true);
			old.moveListenersTo(task);
		}
		task.addListener(this);
	}

	public void addListener(DataListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DataListener listener) {
		listeners.remove(listener);
	}

	public boolean hasNoListeners() {
		return listeners.isEmpty();
	}

	@Override
	public Object getTag() {
		return tag;
	}

	public boolean isTasksEmpty() {
		return tasks.isEmpty();
	}
}
