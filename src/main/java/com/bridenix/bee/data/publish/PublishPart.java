/*
 * Adds no members to ElementData; it only gives these elements their own type.
 */
package com.bridenix.bee.data.publish;

import com.bridenix.bee.data.part.ElementData;

public interface PublishPart extends ElementData {
}
