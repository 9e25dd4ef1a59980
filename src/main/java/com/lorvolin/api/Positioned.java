package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;

/**
 * Adds draw and update to Positioner's getPosition; Body2 and Handle both build on this.
 */
public interface Positioned extends Positioner {

	abstract void draw(u sprite2);

	abstract void update(float spin);

}
