/*
 * Records two physics actors and the kind of joint to connect them; the constructor takes the type
 * first.
 */
package com.lorvolin.objects;

public class JointLink {
	public PhysicsActor first;
	public PhysicsActor second;
	public JointType type;
	
	public JointLink(JointType type, PhysicsActor actor, PhysicsActor target) {
		this.first = actor;
		this.second = target;
		this.type = type;
	}
}
