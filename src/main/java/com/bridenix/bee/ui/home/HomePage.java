/*
 * Names the six home screen pages as enum constants.
 */
package com.bridenix.bee.ui.home;

public enum HomePage {
	HOME_NAVI,
	HOME_NEEDS,
	HOME_FINDER,
	HOME_MESSAGE,
	HOME_PERSANOL,
	HOME_ABOUT
}
