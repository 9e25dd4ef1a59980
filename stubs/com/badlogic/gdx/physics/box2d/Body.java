// Stand-in for libGDX's Box2D Body, written from its callers; wraps a jbox2d body (whose user data is this).
// Units as in Box2D: metres, radians, kilograms.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.utils.b_2;
import org.jbox2d.common.Vec2;

public class Body {
	final org.jbox2d.dynamics.Body body;
	private final b_2<Fixture> fixtures = new b_2<Fixture>();
	private Object userData;
	private final ad position = new ad();
	private final ad worldCenter = new ad();
	private final ad linearVelocity = new ad();
	private final ad localPoint = new ad();

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
		body.setUserData(this);
	}

	/** createFixture(FixtureDef); jbox2d copies the shape */
	public Fixture a(h def) {
		org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = def.a.shape;
		fixtureDef.restitution = def.b;
		fixtureDef.friction = def.c;
		fixtureDef.density = def.d;
		fixtureDef.filter = def.f.toJBox2D();
		Fixture fixture = new Fixture(this, body.createFixture(fixtureDef));
		fixtures.a(fixture);
		return fixture;
	}

	/** getFixtureList */
	public b_2<Fixture> t() {
		return fixtures;
	}

	/** setTransform(x, y, angle) */
	public void a(float x, float y, float angle) {
		body.setTransform(new Vec2(x, y), angle);
	}

	/** setTransform(position, angle) */
	public void a(Vector2 position, float angle) {
		a(position.d, position.e, angle);
	}

	/** getPosition */
	public ad b() {
		Vec2 p = body.getPosition();
		position.d(p.x, p.y);
		return position;
	}

	/** getAngle */
	public float c() {
		return body.getAngle();
	}

	/** getWorldCenter */
	public ad d() {
		Vec2 p = body.getWorldCenter();
		worldCenter.d(p.x, p.y);
		return worldCenter;
	}

	/** getLocalPoint(worldPoint) */
	public ad d(Vector2 worldPoint) {
		Vec2 p = body.getLocalPoint(new Vec2(worldPoint.d, worldPoint.e));
		localPoint.d(p.x, p.y);
		return localPoint;
	}

	/** setLinearVelocity(x, y) */
	public void a(float x, float y) {
		body.setLinearVelocity(new Vec2(x, y));
	}

	/** getLinearVelocity */
	public ad f() {
		Vec2 v = body.getLinearVelocity();
		linearVelocity.d(v.x, v.y);
		return linearVelocity;
	}

	/** setAngularVelocity */
	public void a(float omega) {
		body.setAngularVelocity(omega);
	}

	/** getAngularVelocity */
	public float g() {
		return body.getAngularVelocity();
	}

	/** getMass */
	public float h() {
		return body.getMass();
	}

	/** applyForceToCenter(fx, fy, wake); jbox2d always wakes the body */
	public void a(float forceX, float forceY, boolean wake) {
		body.applyForceToCenter(new Vec2(forceX, forceY));
	}

	/** applyForceToCenter(force, wake) */
	public void a(Vector2 force, boolean wake) {
		a(force.d, force.e, wake);
	}

	/** applyLinearImpulse(ix, iy, pointX, pointY, wake) */
	public void b(float impulseX, float impulseY, float pointX, float pointY, boolean wake) {
		body.applyLinearImpulse(new Vec2(impulseX, impulseY), new Vec2(pointX, pointY));
	}

	/** setLinearDamping */
	public void b(float linearDamping) {
		body.setLinearDamping(linearDamping);
	}

	/** setGravityScale */
	public void d(float scale) {
		body.setGravityScale(scale);
	}

	/** setFixedRotation */
	public void e(boolean flag) {
		body.setFixedRotation(flag);
	}

	/** setType */
	public void a(a_2.a type) {
		body.setType(type.toJBox2D());
	}

	/** setUserData */
	public void a(Object userData) {
		this.userData = userData;
	}

	/** getUserData */
	public Object x() {
		return userData;
	}
}
