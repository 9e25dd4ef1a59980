/*
 * Declares a fixed set of boolean slots read and written by index, with a length, a clear and a
 * contains check against another Queue.
 */
package com.lorvolin.api;

public interface Queue {

	boolean contains(Queue other);
	boolean isSlotSet(int index);

	void clear();

	void setSlot(int index, boolean value);

	int getLength();

}
