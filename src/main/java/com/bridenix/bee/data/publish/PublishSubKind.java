/*
 * Pairs each sub-kind constant with a fixed integer code that getCode returns.
 */
package com.bridenix.bee.data.publish;

public enum PublishSubKind {
	UNKNOW(0),					//未知
	RLFW_SGD_JXG(151);			//人力服务-施工队-机修工
	
	private final int code;
	private PublishSubKind(int code) {
		this.code = code;
	}
	public int getCode() { return code; }
}
