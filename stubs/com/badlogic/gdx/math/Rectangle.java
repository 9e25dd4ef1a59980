// Stand-in for libGDX's Rectangle (real name), written from its callers.
package com.badlogic.gdx.math;

public class Rectangle implements java.io.Serializable {
	public float x;
	public float y;
	public float width;
	public float height;

	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
