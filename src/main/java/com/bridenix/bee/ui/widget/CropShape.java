package com.bridenix.bee.ui.widget;

/** Shape of the crop frame: free, or kept to a given width:height ratio. */
public enum CropShape {
    /**
     * Order matters: CCropImageView maps the cropMode attribute to values()[0] or values()[1].
     */
    FREE,
    CUSTOM
}
