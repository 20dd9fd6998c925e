/*
 * Extends PageItem with two setters for putting text and an image resource on a target.
 */
package com.bridenix.bee.ui;

import com.norvelio.extend.helper.PageItem;

public interface TextImageTarget extends PageItem {
    void setText(CharSequence text);

    void setImageResourceId(int resId);
}
