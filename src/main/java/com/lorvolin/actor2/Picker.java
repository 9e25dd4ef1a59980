/*
 * Five boolean hit tests: a point with a radius, with width and height, with a shape, and two
 * against MeshBounds.
 */
package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;
import com.lorvolin.physics.MeshBounds;

public interface Picker{
	public boolean pick(ae point,float radius);
	public boolean pick(ae point,float width,float height);
	public boolean pick(ae point,com.badlogic.gdx.math.a.a shape);
	public boolean pick(MeshBounds bounds);
	public boolean contains(MeshBounds bounds);
}
