/*
 * Contract for a pressable control that reacts to press, hold, drag, stop and release at x, y
 * points.
 */
package com.lorvolin.objects;

public interface TouchControl {
	void setPressed(boolean flag);
	boolean isPressed();
	void pressAt(float x, float y);
	void holdAt(float x, float y);
	void stop();
	void release();
	void dragTo(float x, float y);
}
