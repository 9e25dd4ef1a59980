package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;

/**
 * Adds setTexture and setSpin to Positioner's getPosition; Body2 and Handle both build on this.
 */
public interface Positioned extends Positioner {

	abstract void setTexture(u sprite2);

	abstract void setSpin(float spin);

}
