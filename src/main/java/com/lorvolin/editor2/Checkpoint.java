/*
 * Holds one checkpoint center, updated in place on the ae made by the constructor, and reports a
 * point as within range when center.g(point) is below the radius squared.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.math.ae;

public class Checkpoint {
	ae center;

	public Checkpoint() {
		this.center=new ae();
	}

	public ae getCenter() {
		return center;
	}

	public void setCenter(float x, float y, float z) {
		this.center.a(x, y, z);
	}

	public boolean isWithin(ae point, float radius) {
		return center.g(point)<(radius*radius);
	}
}
