/*
 * Declares gesture control: begin, end and cancel, plus anchor, bounds, motion and moves. No order
 * of these calls is enforced here.
 */
package com.lorvolin.api;

import com.lorvolin.model.MotionType;

public interface Gesture {

	abstract void setOffset3(float centerYOffset, float zCenter);

	abstract void setBounds(float primaryX, float primaryY, float secondaryX, float secondaryY);

	abstract void setAnchor(float primaryX, float primaryY);

	abstract void endGesture();

	abstract void setMotion(MotionType motion);

	abstract void beginGesture();

	abstract void moveTo(float primaryX, float primaryY);

	abstract void cancelGesture();

	abstract void moveBy(float dx);

}
