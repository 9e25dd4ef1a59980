// Stand-in for libGDX's Box2D CircleShape, written from its callers; hands on to jbox2d's CircleShape.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
	public CircleShape() {
		super(new org.jbox2d.collision.shapes.CircleShape());
	}
}
