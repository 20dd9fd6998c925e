package com.bridenix.bee.data.webxml.param.query;

/**
 * Favourites list query: user, first item and count, sent in the URL
 * (<tt>/collectionController/{userId}/{start+1}/{count}/showCollection….do</tt>), no body.
 */
public class CQueryFavortiesParam extends CQueryDataParam {
}
