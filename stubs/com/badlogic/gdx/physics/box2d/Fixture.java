// Stand-in for libGDX's Box2D Fixture, written from its callers; wraps a jbox2d fixture (whose user data is this).
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

public class Fixture {
	private final Body body;
	final org.jbox2d.dynamics.Fixture fixture;

	Fixture(Body body, org.jbox2d.dynamics.Fixture fixture) {
		this.body = body;
		this.fixture = fixture;
		fixture.setUserData(this);
	}

	/** testPoint(x, y), a world point in metres */
	public boolean a(float x, float y) {
		return fixture.testPoint(new Vec2(x, y));
	}

	/** setSensor */
	public void a(boolean sensor) {
		fixture.setSensor(sensor);
	}

	/** setFilterData */
	public void a(g filter) {
		fixture.setFilterData(filter.toJBox2D());
	}

	/** setRestitution */
	public void b(float restitution) {
		fixture.setRestitution(restitution);
	}

	/** setFriction */
	public void c(float friction) {
		fixture.setFriction(friction);
	}

	/** getBody */
	public Body f() {
		return body;
	}
}
