/*
 * Declares a single Vector2 position getter, which Positioned and the types built on it inherit.
 */
package com.lorvolin.api;

import com.badlogic.gdx.math.Vector2;

public interface Positioner {

	abstract Vector2 getPosition();

}
