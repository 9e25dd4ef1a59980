// Stand-in for libGDX's Box2D Shape, the base of PolygonShape, CircleShape and EdgeShape (the code never names it),
// written from its callers. It holds the jbox2d shape; createFixture copies it, so dispose has nothing to free.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape shape;

	Shape(org.jbox2d.collision.shapes.Shape shape) {
		this.shape = shape;
	}

	/** setRadius */
	public void a(float radius) {
		shape.setRadius(radius);
	}

	/** dispose */
	public void e() {
	}
}
