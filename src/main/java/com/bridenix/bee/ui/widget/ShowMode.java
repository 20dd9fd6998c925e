/*
 * Three display modes, each carrying a fixed int code from 1 to 3, returned by getValue.
 */
package com.bridenix.bee.ui.widget;

public enum ShowMode {

    SHOW_ALWAYS(1),
    SHOW_ON_TOUCH(2),
    NOT_SHOW(3)
    ;

    private final int value;
    private ShowMode(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
