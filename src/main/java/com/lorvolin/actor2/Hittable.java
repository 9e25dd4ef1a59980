/*
 * Two proximity tests, against a Vector3 point or three coordinates.
 */
package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

public interface Hittable{
	public boolean isPointNear(com.badlogic.gdx.math.Vector3 target);
	public boolean isNear(float x,float y,float z);
}
