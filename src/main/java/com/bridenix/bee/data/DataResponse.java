/*
 * Response with a result code, a settable message, a timestamp and an untyped payload.
 */
package com.bridenix.bee.data;

/**
 * 
 * 代表了一个数据响应
 * 
 * 
 */
public interface DataResponse {

	int getCode();

	void setMessage(String message);

	long getTimestamp();

	Object getData();
}
