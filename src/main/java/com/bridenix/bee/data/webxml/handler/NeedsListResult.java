package com.bridenix.bee.data.webxml.handler;

/**
 * Parses a needs list answer: as {@link ServicesListResult}, with the root <tt>demandHallList</tt> and the items
 * <tt>demandHallWithBLOBs</tt> (favourite needs carry <tt>collectionId</tt>).
 */
public class NeedsListResult extends ServicesListResult {

	public NeedsListResult() {
		super("demandHallList", "demandHallWithBLOBs");
	}
}
