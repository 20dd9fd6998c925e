package com.bridenix.bee.data;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 文本工具: 多值字段以逗号分隔, 数字解析, 拼接和 XML 转义.
 */
public class AreaFormatter {

	/** 多值字段(标签、编号列表等)的分隔符 */
	public static final String SEPARATOR = ",";

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String[] split(String s) {
		return isEmpty(s) ? null : s.split(SEPARATOR, -1);
	}

	public static String join(String[] values) {
		return joinAll(values, SEPARATOR);
	}

	public static String[] splitStrings(String s) {
		return split(s);
	}

	public static String joinStrings(String[] values) {
		return join(values);
	}

	/** 用 sep 连接各项, 跳过空项 */
	public static String joinAll(String[] values, String sep) {
		if (values == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String v : values) {
			if (!isEmpty(v)) {
				if (sb.length() > 0) {
					sb.append(sep);
				}
				sb.append(v);
			}
		}
		return sb.toString();
	}

	public static String join(String a, String b, String sep) {
		return isEmpty(a) ? b : (isEmpty(b) ? a : a + sep + b);
	}

	/** 依次连接非空的各部分 */
	public static String format(String a, String b, String c) {
		return joinAll(new String[] { a, b, c }, "");
	}

	public static String formatShareText(String share, String downloadText, String sep) {
		return join(share, downloadText, sep);
	}

	public static int parseInt(String s, int def) {
		try {
			return s != null ? Integer.parseInt(s.trim()) : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static float parseFloat(String s, float def) {
		try {
			return s != null ? Float.parseFloat(s.trim()) : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static long parseLong(String s, long def) {
		try {
			return s != null ? Long.parseLong(s.trim()) : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/** 把一段文本(如案例 XML)编码成可放进 XML 字段的字符串 (UTF-8 URL 编码) */
	public static String encode(String s) {
		try {
			return s != null ? URLEncoder.encode(s, "UTF-8") : null;
		} catch (java.io.UnsupportedEncodingException e) {
			return s;
		}
	}

	public static String decode(String s) {
		try {
			return s != null ? URLDecoder.decode(s, "UTF-8") : null;
		} catch (Exception e) {
			return s;
		}
	}
}
