package com.bridenix.bee.data.location;

/**
 * 地区（省、市、区的名称）。
 * 存入发布信息 area / fromArea 字段的编码："省,市,区"，空的部分留空，如 "广东省,深圳市,"。
 */
public class CLocationArea {

	protected String name = null;
	protected String province = null;
	protected String city = null;
	protected String district = null;

	/** 由编码字符串得到地区 */
	public static CLocationArea decode(String code) {
		if (null == code || code.length() == 0) {
			return null;
		}
		final String[] parts = code.split(",", -1);
		final CLocationArea area = new CLocationArea();
		area.province = parts.length > 0 ? parts[0] : "";
		area.city = parts.length > 1 ? parts[1] : "";
		area.district = parts.length > 2 ? parts[2] : "";
		area.name = area.district.length() > 0 ? area.district
				: (area.city.length() > 0 ? area.city : area.province);
		return area;
	}

	/** 编码为 "省,市,区" */
	public String encode() {
		return text(province) + "," + text(city) + "," + text(district);
	}

	private static String text(String s) {
		return null != s ? s : "";
	}

	public String getName() {
		return name;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
