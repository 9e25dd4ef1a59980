/*
 * Per-axis minimum and maximum extent getters and setters. Each is a default that returns 0 or
 * does nothing, so implementers override only the extents they track.
 */
package com.lorvolin.actor2;

public interface Sizable{
	public default float getMinY() { return 0; }
	public default void setMinZ(float value) {}
	public default float getMinX() { return 0; }
	public default float getMinZ() { return 0; }
	public default float getMaxX() { return 0; }
	public default float getMaxY() { return 0; }
	public default void setMaxY(float value) {}
	public default void setMinX(float value) {}
	public default void setMaxX(float value) {}
	public default void setMinY(float value) {}
}
