/*
 * Marker type joining PublishInfoHandler, adding no members of its own.
 */
package com.bridenix.bee.ui.publish.editor;

import com.bridenix.bee.ui.publish.PublishInfoHandler;

public interface PublishEventListener extends PublishInfoHandler {

}
