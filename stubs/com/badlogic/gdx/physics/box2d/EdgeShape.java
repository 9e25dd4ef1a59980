// Stand-in for libGDX's Box2D EdgeShape, written from its callers; hands on to jbox2d's EdgeShape.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

public class EdgeShape extends Shape {
	public EdgeShape() {
		super(new org.jbox2d.collision.shapes.EdgeShape());
	}

	/** set(v1x, v1y, v2x, v2y) */
	public void a(float v1x, float v1y, float v2x, float v2y) {
		((org.jbox2d.collision.shapes.EdgeShape) shape).set(new Vec2(v1x, v1y), new Vec2(v2x, v2y));
	}
}
