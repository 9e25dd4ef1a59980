// Stand-in for libGDX's Bullet btCollisionShape (obfuscated name dq), written from its callers; wraps a jBullet
// collision shape.
package com.badlogic.gdx.physics.bullet.collision;

import com.badlogic.gdx.math.ae;
import com.bulletphysics.collision.shapes.CollisionShape;
import javax.vecmath.Vector3f;

public class dq {
	private final CollisionShape shape;

	protected dq(CollisionShape shape) {
		this.shape = shape;
	}

	/** calculateLocalInertia(mass, inertia out) */
	public void a(float mass, ae inertia) {
		Vector3f out = new Vector3f();
		shape.calculateLocalInertia(mass, out);
		com.badlogic.gdx.physics.bullet.a.toVector3(out, inertia);
	}

	/** dispose */
	public void h() {
	}

	/** The jBullet shape (no libGDX counterpart). */
	public CollisionShape jbullet() {
		return shape;
	}
}
