/*
 * Static helpers that turn raw listing fields into display strings for the item holders. Most
 * return null, or a fallback text, for null or empty input, and values with several parts are
 * joined with " | ".
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.content.Context;

import com.bridenix.bee.R;
import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.location.CLocationArea;

import java.util.Locale;

public class ItemTextFormatter {
	
	/**
	 * Treats the input as metres, so 1500 gives "1.5 KM", with the decimal separator taken from
	 * the default locale. Zero or a negative value gives null.
	 */
	public static final String formatDistance(float distance) {
		if (distance > 0) {
			return String.format(Locale.getDefault(), "%.1f KM", distance / 1000);
		}
		return null;
	}
	
	public static final String formatArea(CLocationArea area) {
		String text = null;
		if (area != null) {
			String provinceName = area.getProvince();
			String cityName = area.getCity();
			String districtName = area.getDistrict();
			text = AreaFormatter.join(provinceName, cityName, " ");
			text = AreaFormatter.join(text, districtName, " ");
		}
		return text;
	}
	
	/**
	 * Only commas are replaced, so "a,b" becomes "a | b"; null passes through unchanged.
	 */
	public static final String formatTags(String tags) {
		if (tags != null) {
			tags = tags.replace(",", " | ");
		}
		return tags;
	}

	public static final String nameOrDefault(String name, Context context) {
		if (name == null || name.length() == 0) {
			name = context.getString(R.string.user_unknow_name);
		}
		return name;
	}
	
	/**
	 * Empty strings count as absent: ("a","b") gives "a | b", ("a","") gives "a", and (null,"")
	 * gives null.
	 */
	public static final String joinValues(String left, String right) {
		String text = null;
		if (left != null && left.length() > 0 && right != null && right.length() > 0) {
			text = left + " | " + right;
		} else if (left != null && left.length() > 0) {
			text = left;
		} else if (right != null && right.length() > 0) {
			text = right;
		}
		return text;
	}
	
	public static final String joinArray(String[] items) {
		return AreaFormatter.joinAll(items, " | ");
	}
	
	public static final String formatAddition(String tags) {
		tags = formatTags(tags);
		return tags;
	}
	
	/**
	 * "3" gives "3" followed by the fixed suffix. Null, empty or "0" give the fixed fallback text,
	 * so the result is never null.
	 */
	public static final String formatExperience(String experience) {
		if (experience != null && experience.length() > 0 && !experience.equals("0")) {
			return experience + "年经验";
		} else {
			return "无经验";
		}
	}
	
}
