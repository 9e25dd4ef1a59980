// Stand-in for libGDX's Box2D PolygonShape, written from its callers; hands on to jbox2d's PolygonShape.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
	public PolygonShape() {
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}

	/** setAsBox(halfWidth, halfHeight) */
	public void a(float hx, float hy) {
		((org.jbox2d.collision.shapes.PolygonShape) shape).setAsBox(hx, hy);
	}

	/** set(vertices) */
	public void a(Vector2[] vertices) {
		Vec2[] points = new Vec2[vertices.length];
		for (int i = 0; i < vertices.length; i++)
			points[i] = new Vec2(vertices[i].d, vertices[i].e);
		((org.jbox2d.collision.shapes.PolygonShape) shape).set(points, points.length);
	}
}
