/*
 * A request is identified by its task name and carries a tag object.
 */
package com.bridenix.bee.data;

/**
 * 
 * 代表了一个数据请求
 * 
 * 
 */
public interface DataRequest {

	String getTaskName();

	Object getTag();

}
