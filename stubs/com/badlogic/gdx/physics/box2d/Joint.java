// Stand-in for libGDX's Box2D Joint, written from its callers; wraps a jbox2d joint (whose user data is this).
package com.badlogic.gdx.physics.box2d;

public class Joint {
	final org.jbox2d.dynamics.joints.Joint joint;

	Joint(org.jbox2d.dynamics.joints.Joint joint) {
		this.joint = joint;
		joint.setUserData(this);
	}

	/** getBodyA */
	public Body b() {
		return (Body) joint.getBodyA().getUserData();
	}

	/** getBodyB */
	public Body c() {
		return (Body) joint.getBodyB().getUserData();
	}
}
