/*
 * Single callback taking the int index passed when a state changes.
 */
package com.lorvolin.actor2;

public interface Selector{
	public void onStateChanged(int index);
}
