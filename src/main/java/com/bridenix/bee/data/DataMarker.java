/*
 * Marker interface with no members.
 */
package com.bridenix.bee.data;

public interface DataMarker {
}
