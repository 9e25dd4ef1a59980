// Stand-in for libGDX's Box2D World, written from its callers. All simulation is jbox2d's; this class translates
// bodies, joints and contact callbacks to the libGDX-like wrappers (found back through jbox2d user data).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import org.jbox2d.common.Vec2;

public class World {
	final org.jbox2d.dynamics.World world;
	private ContactListener listener;

	public World(Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.d, gravity.e));
		world.setAllowSleep(doSleep);
		world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
				if (listener != null)
					listener.a(new Contact(contact));
			}

			@Override
			public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
				if (listener != null)
					listener.b(new Contact(contact));
			}

			@Override
			public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.collision.Manifold oldManifold) {
				// The Manifold and ContactImpulse handed on to preSolve and postSolve are new
				// empty objects that carry none of jbox2d's data, unlike libGDX, whose wrappers
				// give the contact's old manifold and solved impulses.
				if (listener != null)
					listener.preSolve(new Contact(contact), new Manifold());
			}

			@Override
			public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.callbacks.ContactImpulse impulse) {
				if (listener != null)
					listener.postSolve(new Contact(contact), new ContactImpulse());
			}
		});
	}

	/** setContactListener */
	public void a(ContactListener listener) {
		this.listener = listener;
	}

	/** createBody(BodyDef) */
	public Body a(a_2 def) {
		org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = def.a_4.toJBox2D();
		bodyDef.position.set(def.b.d, def.b.e);
		bodyDef.angle = def.c;
		return new Body(world.createBody(bodyDef));
	}

	/** destroyBody */
	public void a(Body body) {
		destroyBody(body);
	}

	public void destroyBody(Body body) {
		world.destroyBody(body.body);
	}

	public Joint createJoint(JointDef def) {
		return new Joint(world.createJoint(def.build()));
	}

	public void destroyJoint(Joint joint) {
		world.destroyJoint(joint.joint);
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	/** getBodies(out) */
	public void a(Array<Body> bodies) {
		bodies.f();
		for (org.jbox2d.dynamics.Body body = world.getBodyList(); body != null; body = body.getNext())
			bodies.a((Body) body.getUserData());
	}

	/** clearForces */
	public void a() {
		world.clearForces();
	}

	/** getBodyCount */
	public int c() {
		return world.getBodyCount();
	}

	/** getJointCount */
	public int e() {
		return world.getJointCount();
	}
}
