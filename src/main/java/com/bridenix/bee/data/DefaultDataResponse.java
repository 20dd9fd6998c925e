/*
 * Mutable DataResponse. A new instance starts with code -2, timestamp 0 and no data, so it counts
 * as a failure in DelegatingListener until its code is set to 0.
 */
package com.bridenix.bee.data;

public class DefaultDataResponse implements DataResponse {

	private long timestamp = 0;
	private int code = -2;
	private String message = null;
	private Object data = null;

	public DefaultDataResponse() {
		this(-2, null);
	}

	public DefaultDataResponse(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public Object getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setData(Object data) {
		this.data = data;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Checks only the payload, regardless of the code.
	 */
	public boolean isDataEmpty() {
		return null == data;
	}
}
