// Stand-in for libGDX's Box2D JointDef, written from its callers. Each definition builds the matching jbox2d one.
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef {
	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected = false;

	/** The jbox2d definition of this joint, without bodies. */
	protected abstract org.jbox2d.dynamics.joints.JointDef toJBox2D();

	org.jbox2d.dynamics.joints.JointDef build() {
		org.jbox2d.dynamics.joints.JointDef def = toJBox2D();
		def.bodyA = bodyA.body;
		def.bodyB = bodyB.body;
		def.collideConnected = collideConnected;
		return def;
	}
}
