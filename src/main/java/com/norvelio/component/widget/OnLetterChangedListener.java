package com.norvelio.component.widget;

/** Told the letter that is touched on a {@link CLetterList}. */
public interface OnLetterChangedListener {
	/**
	 * Called with "#" or one of "A" to "Z", once per change of row, and never on release.
	 */
	void onLetterChanged(String letter);
}
