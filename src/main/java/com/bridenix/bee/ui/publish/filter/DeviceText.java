/*
 * Static helpers that turn raw listing values into display text, used by both service holders. One
 * substitutes a fixed placeholder for missing values, the other builds an age line from the label
 * constants below.
 */
package com.bridenix.bee.ui.publish.filter;

import android.content.Context;

public class DeviceText {

    public static final String orUnknown(Context context, String value) {
        return ((null == value || value.length() == 0) ? DEVICE_UNKNOWN : value);
    }

    /**
     * Null, empty and "0" all yield the prefix plus LABEL_NO_AGE_YET; for example "3" yields
     * LABEL_AGE + "3" + LABEL_YEAR.
     */
    public static final String deviceAgeText(Context context, String age) {
        if (null != age && age.length() > 0 && !age.equals("0")) {
            return LABEL_AGE + age + LABEL_YEAR;
        } else {
            return LABEL_AGE + LABEL_NO_AGE_YET;
        }
    }

    public static final String LABEL_AGE = "设备年龄：";
    public static final String DEVICE_UNKNOWN = "未知设备";
    public static final String LABEL_YEAR = "年";
    public static final String LABEL_NO_AGE_YET = "不详";

}
