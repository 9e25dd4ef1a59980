/*
 * Declares playback controls along with a frame, a speed, a texture and attachment to an Element
 * slot.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;

public interface Player {

	abstract void setFrame(int frame);

	abstract void setSpeed(float speed);

	abstract void attachTo(Element parent, int slotIndex);

	abstract void play();

	abstract void stop();

	abstract void pause();

	abstract void finish();

	abstract void setTexture(u texture);

	abstract void rewind();

	/**
	 * Applies an Attributes with an int flag and returns an int whose meaning the implementation
	 * defines.
	 */
	abstract int applyAttribute(Attributes attribute, int flag);

}
