/*
 * Six constants: outside the frame, its center, and four corners.
 */
package com.bridenix.bee.ui.widget;

enum CropHandle {
    OUT_OF_BOUNDS,
    CENTER,
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
}
