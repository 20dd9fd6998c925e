/*
 * Contract for parts that take a publish part and report whether they changed.
 */
package com.bridenix.bee.ui.publish;

import com.bridenix.bee.data.publish.PublishPart;

public interface PublishInfoHandler {
    public boolean handleInfo(PublishPart info);
}
