package com.norvelio.component.widget;

/** Told when a {@link CDynamicListView} asks for a refresh (1) or for the next page (2). */
public interface DynamicActionListener {
	/**
	 * The status is 1 to refresh or 2 for the next page, the same numbers as DynamicStatusHelper's
	 * modes.
	 */
	void onStatus(int status);
}
