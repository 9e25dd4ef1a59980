/*
 * Builds Box2D joints in one World through two reusable fluent builders, one for distance joints
 * and one for revolute joints. getDistance or getRevolute gives the builder a fresh definition
 * before returning it, so settings from the previous joint never carry over; callers chain setters
 * and finish with build, which passes the definition to World.createJoint. Body and collide
 * setters go through an inner JointBodies helper that writes into whichever definition its builder
 * created last.
 */
package com.lorvolin.objects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

public class JointFactory {
	final World world;
	private DistanceJointBuilder distanceBuilder;
	private RevoluteJointBuilder revoluteBuilder;
	
	 /**
	  * Both builders live as long as the factory, so a builder kept past the next get call edits
	  * the new definition.
	  */
	 public JointFactory(World world) {
		this.world = world;
		this.distanceBuilder = new DistanceJointBuilder();
		this.revoluteBuilder = new RevoluteJointBuilder();
	}
	public DistanceJointBuilder getDistance() {
		distanceBuilder.createJoint();
		return this.distanceBuilder;
	}

	public RevoluteJointBuilder getRevolute() {
		revoluteBuilder.createJoint();
		return this.revoluteBuilder;
	}

	/**
	 * def is null until setDef runs, which each builder's createJoint does before the factory
	 * hands the builder out.
	 */
	private class JointBodies {
		JointDef def;
		public JointBodies setBodyA(Body bodyA){
			def.bodyA = bodyA;
			return this;
		}
		public JointBodies setCollide(boolean collide){ 
			def.collideConnected = collide;
			return this;
		}
		public JointBodies setBodyB(Body bodyB){
			def.bodyB = bodyB;
			return this;
		}
		public void setDef(JointDef jointDef) {
			def = jointDef;
		}
	}
	
	public class DistanceJointBuilder {
		private DistanceJointDef jointDef;
		private JointBodies bodies;
		
		 public DistanceJointBuilder() {
			 bodies = new JointBodies();
		}
		
		private void createJoint() {
			jointDef = new DistanceJointDef();
			bodies.setDef(jointDef);
		}

		/**
		 * Each build call creates another joint from the same definition until the next get call
		 * replaces it.
		 */
		public Joint build () {
			return world.createJoint(jointDef);
		}
		public DistanceJointBuilder setLength(float dt){
			jointDef.length = dt;
			return this;
		}
		public DistanceJointBuilder setBodyA(Body bodyA){
			this.bodies.setBodyA(bodyA);
			return this;
		}
		public DistanceJointBuilder setCollide(boolean collide){ 
			this.bodies.setCollide(collide);
			return this;
		}
		/**
		 * In Box2D a frequency of zero keeps the distance rigid; higher values with the damping
		 * ratio make it springy.
		 */
		public DistanceJointBuilder setFrequency(float hertz){
			jointDef.frequencyHz = hertz;
			return this;
		}
		public DistanceJointBuilder setBodyB(Body bodyB){
			this.bodies.setBodyB(bodyB);
			return this;
		}
		public DistanceJointBuilder setDampingRatio(float ratio){
			jointDef.dampingRatio = ratio;
			return this;
		}
	}
	
	public class RevoluteJointBuilder {
	    private RevoluteJointDef jointDef;
		private JointBodies bodies;
		
		 public RevoluteJointBuilder() {
			 bodies = new JointBodies();
		}
		
		private void createJoint() {
			jointDef = new RevoluteJointDef();
			bodies.setDef(jointDef);
		}

		public Joint build () {
			return world.createJoint(jointDef);
		}
		
		/**
		 * Sets the anchor point in body A's local coordinates.
		 */
		public RevoluteJointBuilder setAnchorA(float x,float y){
			jointDef.localAnchorA.d (x,y);
			return this;
		}
		public RevoluteJointBuilder setBodyA(Body bodyA){
			this.bodies.setBodyA(bodyA);
			return this;
		}
		public RevoluteJointBuilder setCollide(boolean collide){ 
			this.bodies.setCollide(collide);
			return this;
		}
		public RevoluteJointBuilder setAnchorB(float x,float y){
			jointDef.localAnchorB.d (x,y);
			return this;
		}
		public RevoluteJointBuilder setBodyB(Body bodyB){
			this.bodies.setBodyB(bodyB);
			return this;
		}
		/**
		 * Takes degrees and turns limits on: -45 and 45 become about -0.785 and 0.785 radians.
		 */
		public RevoluteJointBuilder setAngleLimits(float min, float max){
			jointDef.enableLimit = true;
			jointDef.lowerAngle = min*MathUtils.degreesToRadians;
			jointDef.upperAngle = max*MathUtils.degreesToRadians;
			return this;
		}
		/**
		 * Motor speed is given in degrees per second and stored in radians per second: 180 becomes
		 * about 3.14.
		 */
		public RevoluteJointBuilder setMotor(float torque, float speed) {
			jointDef.enableMotor = true;
			jointDef.maxMotorTorque = torque;
			jointDef.motorSpeed = speed*MathUtils.degreesToRadians;
			return this;
		}
	}
}
