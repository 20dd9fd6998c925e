package com.bridenix.bee.data.system;

/**
 * 版本信息：版本号与版本名称
 */
public class ContactInfo {
	public int code;
	public String version;
}
