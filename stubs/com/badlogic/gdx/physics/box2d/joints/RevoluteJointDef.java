// Stand-in for libGDX's Box2D RevoluteJointDef, written from its callers; hands on to jbox2d's RevoluteJointDef.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.physics.box2d.JointDef;
import org.jbox2d.common.Vec2;

public class RevoluteJointDef extends JointDef {
	public final ad localAnchorA = new ad();
	public final ad localAnchorB = new ad();
	public boolean enableLimit = false;
	public float lowerAngle = 0;
	public float upperAngle = 0;
	public boolean enableMotor = false;
	public float motorSpeed = 0;
	public float maxMotorTorque = 0;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJBox2D() {
		// There is no referenceAngle here, unlike libGDX, so jbox2d's default of zero always
		// applies.
		org.jbox2d.dynamics.joints.RevoluteJointDef def = new org.jbox2d.dynamics.joints.RevoluteJointDef();
		def.localAnchorA = new Vec2(localAnchorA.d, localAnchorA.e);
		def.localAnchorB = new Vec2(localAnchorB.d, localAnchorB.e);
		def.enableLimit = enableLimit;
		def.lowerAngle = lowerAngle;
		def.upperAngle = upperAngle;
		def.enableMotor = enableMotor;
		def.motorSpeed = motorSpeed;
		def.maxMotorTorque = maxMotorTorque;
		return def;
	}
}
