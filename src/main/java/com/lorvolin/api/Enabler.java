/*
 * Extends Element with point and cursor hit-testing, enabling, arming and triggering.
 */
package com.lorvolin.api;

public interface Enabler extends Element {

	abstract boolean hitTest(float x, float y, int cursor);

	abstract void setEnabled(boolean inputEnabled);

	/**
	 * Overloads the contains(l) inherited from Element with a two-float form.
	 */
	abstract boolean contains(float startX, float startY);

	abstract boolean isArmed();

	abstract void setSlot2(int slot);

	abstract void trigger();

	abstract boolean isReady();

	abstract void setRows(int rows);

	abstract float getRange();

}
