// Stand-in for libGDX's Box2D DistanceJointDef, written from its callers; hands on to jbox2d's DistanceJointDef.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.JointDef;

public class DistanceJointDef extends JointDef {
	public float length = 1;
	public float frequencyHz = 0;
	public float dampingRatio = 0;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJBox2D() {
		org.jbox2d.dynamics.joints.DistanceJointDef def = new org.jbox2d.dynamics.joints.DistanceJointDef();
		def.length = length;
		def.frequencyHz = frequencyHz;
		def.dampingRatio = dampingRatio;
		return def;
	}
}
