// Stand-in for libGDX's Box2D Contact, written from its callers; wraps a jbox2d contact during a callback.
package com.badlogic.gdx.physics.box2d;

public class Contact {
	final org.jbox2d.dynamics.contacts.Contact contact;

	Contact(org.jbox2d.dynamics.contacts.Contact contact) {
		this.contact = contact;
	}

	/** getWorldManifold */
	public WorldManifold a() {
		org.jbox2d.collision.WorldManifold manifold = new org.jbox2d.collision.WorldManifold();
		contact.getWorldManifold(manifold);
		return new WorldManifold(manifold, contact.getManifold().pointCount);
	}

	/** getFixtureA */
	public Fixture d() {
		return (Fixture) contact.getFixtureA().getUserData();
	}

	/** getFixtureB */
	public Fixture e() {
		return (Fixture) contact.getFixtureB().getUserData();
	}
}
