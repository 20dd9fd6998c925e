/*
 * A top-level publish list whose mergeFrom appends another root's entries through addAll and
 * returns false for null.
 */
package com.bridenix.bee.data.publish;

/**
 * Gathered source root list.
 */
public class PublishRoot extends PublishList {
	
	public PublishRoot() {
		super();
	}
	
	@Override
	public String getType() {
		return "com.bridenix.bee.element.public.ROOT";
	}
	
	public boolean mergeFrom(final PublishRoot other) {
		return (other != null)? addAll(other) : false;
	}
	
}
