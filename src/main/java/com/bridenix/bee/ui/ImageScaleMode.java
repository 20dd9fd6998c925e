/*
 * Four image scaling modes, each carrying a fixed int value from 0 to 3 in declaration order.
 */
package com.bridenix.bee.ui;

public enum ImageScaleMode {
    NORMAL(0),
    CROP_CENTER(1),
    FIT_AUTO(2),
    BROWER(3);

    final int value;

    ImageScaleMode(int value) {
        this.value = value;
    }

}
