/*
 * Relays one source's start, progress and finish to the manager's current listener. On finish it
 * also removes itself from the manager's listener set. If that leaves the set empty, it sends a
 * second finish naming the manager, carrying this source's status and response.
 */
package com.bridenix.bee.data.manager;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;

public class ServiceManagerListener implements DataListener {

	final ServiceManager manager;

	public ServiceManagerListener(ServiceManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFinish(DataRequest request, int status, DataResponse response) {
		// The listener is looked up on every event, so a later setListener on the manager
		// redirects later events.
		DataListener listener = manager.getListener();
		if (listener != null) {
			listener.onFinish(request, status, response);
		}
		manager.removeListener(this);
		if (listener != null && manager.hasNoListeners()) {
			listener.onFinish(manager.getRequest(), status, response);
		}

	}

	@Override
	public void onProgress(DataRequest request, int progress) {
		DataListener listener = manager.getListener();
		if (listener != null) {
			listener.onProgress(request, progress);
		}
	}

	@Override
	public void onStart(DataRequest request) {
		DataListener listener = manager.getListener();
		if (listener != null) {
			listener.onStart(request);
		}
	}

}
