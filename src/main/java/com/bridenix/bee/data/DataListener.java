/*
 * Callbacks for one request in order: started, progress value, then finished with a status code
 * and response.
 */
package com.bridenix.bee.data;

/**
 * 
 * 
 * 监听数据请求的结果
 * 
 * 
 */
public interface DataListener {

	void onStart(DataRequest request);

	void onProgress(DataRequest request, int progress);

	void onFinish(DataRequest request, int status, DataResponse response);
}
