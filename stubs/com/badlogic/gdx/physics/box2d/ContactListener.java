// Stand-in for libGDX's Box2D ContactListener, written from its callers.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	/** beginContact */
	void a(Contact contact);

	/** endContact */
	void b(Contact contact);

	void preSolve(Contact contact, Manifold oldManifold);

	void postSolve(Contact contact, ContactImpulse impulse);
}
