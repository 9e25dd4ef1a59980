/*
 * An Element with speed, velocity, an origin vector and a moveTo whose boolean says whether the
 * move is in bounds.
 */
package com.lorvolin.api;

import com.badlogic.gdx.math.Vector2;

public interface Motion extends Element {

	abstract void setSpeed(float speed);

	abstract void setVelocity(float vx, float vy);

	abstract Vector2 getOrigin();

	abstract void moveTo(float x, float y, boolean inBounds);

}
