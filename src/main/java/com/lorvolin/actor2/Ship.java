/*
 * Adds force, acceleration, velocity and docking members to GameObject. All are defaults that
 * return null or false or do nothing, so a ship overrides only what it uses.
 */
package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

public interface Ship extends GameObject{
	public default ae getForce() { return null; }
	/**
	 * Redeclares GameObject's getVelocity with the same null default. The three-float setVelocity
	 * below shadows GameObject's empty one the same way.
	 */
	public default ae getVelocity() { return null; }
	public default ae getAcceleration() { return null; }
	public default void applyThrust() {}
	public default void clearForces() {}
	public default void setAcceleration(float x, float y, float z) {}
	public default void setAcceleration(ae accel) {}
	public default void setForce(float x, float y, float z) {}
	public default void setForce(ae force) {}
	public default void setVelocity(float x, float y, float z) {}
	public default void setVelocity(ae vel) {}
	public default void setDocked(boolean value) {}
	public default boolean isDocked() { return false; }

}
