/*
 * Joins an array of item texts into one string by handing it unchanged to
 * PublishTextFormatter.joinPipeAll.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class PublishTextUtils {

    public static final String join(String[] items) {
        return PublishTextFormatter.joinPipeAll(items);
    }

}
