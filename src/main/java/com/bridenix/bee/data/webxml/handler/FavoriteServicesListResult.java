package com.bridenix.bee.data.webxml.handler;

/**
 * Parses the favourite services answer: the shape of {@link ServicesListResult}, each item with its
 * <tt>collectionId</tt> (the id that deletes the favourite).
 */
public class FavoriteServicesListResult extends ServicesListResult {
}
