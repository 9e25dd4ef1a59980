// Stand-in for libGDX's Bullet btRigidBody (obfuscated name dg), written from its callers; wraps a jBullet
// RigidBody, which takes its start pose from the motion state and hands it each new pose after a step.
package com.badlogic.gdx.physics.bullet.dynamics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.physics.bullet.collision.dk;
import com.badlogic.gdx.physics.bullet.collision.dq;
import com.badlogic.gdx.physics.bullet.linearmath.bl;
import com.bulletphysics.dynamics.RigidBody;
import com.bulletphysics.dynamics.RigidBodyConstructionInfo;
import com.bulletphysics.linearmath.Transform;
import javax.vecmath.Vector3f;

public class dg extends dk {
	public dg(a constructionInfo) {
		super(new RigidBody(constructionInfo.info));
	}

	private RigidBody body() {
		return (RigidBody) jbullet();
	}

	private static Vector3f v(ae v) {
		return com.badlogic.gdx.physics.bullet.a.toVector3f(v);
	}

	/** setLinearVelocity */
	public void p(ae velocity) {
		body().setLinearVelocity(v(velocity));
	}

	/** getLinearVelocity */
	public Vector3 av() {
		return com.badlogic.gdx.physics.bullet.a.toVector3(body().getLinearVelocity(new Vector3f()), new Vector3());
	}

	/** applyForce(force, relPos) */
	public void a(ae force, ae relPos) {
		body().applyForce(v(force), v(relPos));
	}

	/** applyImpulse(impulse, relPos) */
	public void b(ae impulse, ae relPos) {
		body().applyImpulse(v(impulse), v(relPos));
	}

	/** applyTorque */
	public void o(ae torque) {
		body().applyTorque(v(torque));
	}

	/** setGravity: the world sets it again when the body is added */
	public void e(ae acceleration) {
		body().setGravity(v(acceleration));
	}

	/** applyCentralForce */
	public void i(ae force) {
		body().applyCentralForce(v(force));
	}

	/** clearForces */
	public void aq() {
		body().clearForces();
	}

	/** getCenterOfMassTransform */
	public Matrix4 au() {
		return com.badlogic.gdx.physics.bullet.a.toMatrix4(body().getCenterOfMassTransform(new Transform()),
				new Matrix4());
	}

	/** setCenterOfMassTransform */
	public void f(Matrix4 xform) {
		body().setCenterOfMassTransform(com.badlogic.gdx.physics.bullet.a.toTransform(xform, new Transform()));
	}

	/** btRigidBodyConstructionInfo */
	public static class a {
		final RigidBodyConstructionInfo info;

		public a(float mass, bl motionState, dq collisionShape, ae localInertia) {
			info = new RigidBodyConstructionInfo(mass, motionState == null ? null : motionState.jbullet(),
					collisionShape.jbullet(), v(localInertia));
		}

		/** setRestitution */
		public void g(float restitution) {
			info.restitution = restitution;
		}

		/** setFriction */
		public void d(float friction) {
			info.friction = friction;
		}

		/** setLinearDamping */
		public void c(float linearDamping) {
			info.linearDamping = linearDamping;
		}

		/** dispose */
		public void h() {
		}
	}
}
