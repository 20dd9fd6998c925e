/*
 * Callback for a changed form field, with its key, new value and source view.
 */
package com.bridenix.bee.ui.publish.editor;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

/**
 * 发布信息监听器
 * 
 */
public interface PublishListener {
    void onFieldChanged(PublishParam key, CharSequence value, View fromView);
}
