/*
 * Final class with no members, holding no state and offering no behaviour.
 */
package com.bridenix.bee;

public final class PlaceholderClass {

}
