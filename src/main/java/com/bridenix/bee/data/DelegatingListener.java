/*
 * Listener that forwards every event to an optional delegate. On a finish with status 0 it first
 * sorts the response into onSuccess or onFailure, which subclasses override; both are empty here.
 */
package com.bridenix.bee.data;

public class DelegatingListener implements DataListener {

	private DataListener delegate = null;

	public DelegatingListener() {
		this(null);
	}

	public DelegatingListener(DataListener delegate) {
		this.delegate = delegate;
	}

	/**
	 * Success requires a non-null response whose code is 0; a null response or the default code -2
	 * goes to onFailure.
	 */
	protected void dispatchResult(DataRequest request, DataResponse response) {
		if (response != null
				&& response.getCode() == 0) {
			onSuccess(request, response);
		} else {
			onFailure(request, response);
		}
	}

	protected void onSuccess(DataRequest request, DataResponse response) {
	}

	protected void onFailure(DataRequest request, DataResponse response) {
	}

	@Override
	public void onStart(DataRequest request) {
		if (delegate != null) {
			delegate.onStart(request);
		}
	}

	@Override
	public void onProgress(DataRequest request, int progress) {
		if (delegate != null) {
			delegate.onProgress(request, progress);
		}
	}

	@Override
	public void onFinish(DataRequest request, int status, DataResponse response) {
		// Any other status, such as 1 for cancellation, skips both hooks but is still forwarded to
		// the delegate.
		if (status == 0) {
			dispatchResult(request, response);
		}
		if (delegate != null) {
			delegate.onFinish(request, status, response);
		}
	}
}
