/*
 * Physics-style flags, collision bits, damping and attachment hooks inherited by every GameObject.
 * Every member is a default that returns false, 0 or does nothing, so setters such as setAwake or
 * setCategoryBits are ignored unless overridden.
 */
package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

public interface Unit{
	public default boolean isBullet() { return false; }
	public default boolean isAwake() { return false; }
	public default void setAwake(boolean value) {}
	public default void setCategoryBits(short value) {}
	public default void setMaskBits(short value) {}
	public default float getLinearDamping() { return 0; }
	public default void resetForces() {}
	public default void attach(GameObject object,ae point) {}
	public default short getCategoryBits() { return 0; }
	public default short getMaskBits() { return 0; }
	public default void onHit(GameObject object) {}
	public default void clear() {}

	/**
	 * Returns false for every actor by default, so an object that does not override it never
	 * reports that it can collide.
	 */
	default boolean canCollide(GameObject actor) { return false; }

	public default void reset() {}
	public default void link(GameObject object) {}
	public default void setAlpha(float value) {}

	default int getIndex() { return 0; }
	public default void setVisible(boolean value) {}
	
}
