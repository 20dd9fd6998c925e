package com.bridenix.bee.data.upgrade;

/**
 * 升级包的下载信息
 */
public class AddressInfo {
	public String name;
	public String file;
	public String url;
	public String notes;
	public String md5;
}
