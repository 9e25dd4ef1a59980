// Stand-in for libGDX's Bullet btCollisionObject (obfuscated name dk), written from its callers; wraps a jBullet
// collision object whose user pointer is this.
package com.badlogic.gdx.physics.bullet.collision;

import com.badlogic.gdx.math.Matrix4;
import com.bulletphysics.collision.dispatch.CollisionObject;
import com.bulletphysics.linearmath.Transform;

public class dk {
	/** userData */
	public Object j_3;
	int userValue;
	private final CollisionObject object;

	public dk() {
		this(new CollisionObject());
	}

	protected dk(CollisionObject object) {
		this.object = object;
		object.setUserPointer(this);
	}

	/** setUserValue */
	public void a(int value) {
		userValue = value;
	}

	/** getWorldTransform */
	public Matrix4 K() {
		return com.badlogic.gdx.physics.bullet.a.toMatrix4(object.getWorldTransform(new Transform()), new Matrix4());
	}

	/** setWorldTransform */
	public void a(Matrix4 worldTrans) {
		object.setWorldTransform(com.badlogic.gdx.physics.bullet.a.toTransform(worldTrans, new Transform()));
	}

	/** setCollisionShape */
	public void a(dq shape) {
		object.setCollisionShape(shape.jbullet());
	}

	/** setCollisionFlags */
	public void j(int flags) {
		object.setCollisionFlags(flags);
	}

	/** getCollisionFlags */
	public int T() {
		return object.getCollisionFlags();
	}

	/** setActivationState */
	public void c(int state) {
		object.setActivationState(state);
	}

	/** activate */
	public void B() {
		object.activate();
	}

	/** isActive */
	public boolean C() {
		return object.isActive();
	}

	/** dispose */
	public void h() {
	}

	/** The jBullet collision object (no libGDX counterpart). */
	public CollisionObject jbullet() {
		return object;
	}
}
