package com.bridenix.bee.data.upgrade;

import com.bridenix.bee.data.system.ContactInfo;

/**
 * 一个升级版本：版本信息与下载信息
 */
public class ApkUpgrade {

	private final ContactInfo info = new ContactInfo();

	private AddressInfo addressInfo = null;

	public ContactInfo getInfo() {
		return info;
	}

	public AddressInfo getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(AddressInfo addressInfo) {
		this.addressInfo = addressInfo;
	}
}
