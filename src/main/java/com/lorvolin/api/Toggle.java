/*
 * Declares a switch with on and off, flip, press and release, reset, and per-state index setters.
 */
package com.lorvolin.api;

public interface Toggle {

	abstract boolean isOff();

	abstract void release();

	abstract void setFlipIndex(int toggleIndex);

	abstract void off();

	abstract void reset();

	abstract void setOffIndex(int primary);

	abstract void flipState();

	abstract void press();

	abstract boolean isOn();

	abstract void setOnIndex(int index);

	abstract void on();

}
