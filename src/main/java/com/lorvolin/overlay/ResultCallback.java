package com.lorvolin.overlay;

public interface ResultCallback {

	/**
	 * Called on confirmed input; cancelling calls onResult with the same item.
	 */
	void onTextResult(String text, int item);
	void onResult (int item); //item is a customizable identifier passed back to the caller
}
