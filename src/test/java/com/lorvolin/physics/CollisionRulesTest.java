/*
 * Tests CollisionChecker directly on Balls. sphere builds a sphere from a radius and a centre, and
 * floor turns a radius-0 one at the origin into the plane y = 0 with an upward normal.
 * checkCollision is tried on sphere pairs and on a sphere against the plane in both argument
 * orders. onCollisionStart is checked for where it moves the ball and how it changes its velocity.
 */
package com.lorvolin.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.PerspectiveCamera;

import org.junit.BeforeClass;
import org.junit.Test;

/** CollisionChecker's overlap rules and its bounce off a plane, with Balls as spheres and as a plane. */
public class CollisionRulesTest {
	final CollisionChecker checker = new CollisionChecker();

	@BeforeClass
	public static void logger() throws InterruptedException {
		// The bounce logs through Gdx.app.
		Headless.gdx();
	}

	static Ball sphere(float radius, float x, float y, float z) {
		Ball ball = new Ball(new PerspectiveCamera(67, 480, 800));
		ball.setShape(ShapeType.SPHERE);
		ball.setRadius(radius);
		ball.setCenter(x, y, z);
		return ball;
	}

	/** The plane y = 0, facing up. */
	static Ball floor() {
		Ball plane = sphere(0, 0, 0, 0);
		plane.setShape(ShapeType.PLANE);
		plane.setNormal(0, 1, 0);
		return plane;
	}

	@Test
	public void spheresOverlapUpToTouching() {
		// Radii 1 and 2 sum to 3, the centre distance, so touching counts; at 3.01 the spheres are
		// apart.
		assertTrue(checker.checkCollision(sphere(1, 0, 0, 0), sphere(2, 3, 0, 0)));
		assertFalse(checker.checkCollision(sphere(1, 0, 0, 0), sphere(2, 3.01f, 0, 0)));
	}

	@Test
	public void sphereMeetsOneSidedPlaneWithinItsRadiusOrBehindIt() {
		assertTrue(checker.checkCollision(sphere(1, 0, 0.5f, 0), floor()));
		assertFalse(checker.checkCollision(sphere(1, 0, 1.5f, 0), floor()));
		assertTrue(checker.checkCollision(sphere(1, 0, -5, 0), floor()));
		// This is the first case's pair with the plane passed first, and it gives false, so
		// argument order matters.
		assertFalse(checker.checkCollision(floor(), sphere(1, 0, 0.5f, 0)));
	}

	@Test
	public void bounceMovesToTheHitPointAndReflectsByTheBounceFactor() {
		Ball ball = sphere(0.5f, 1, 2, 0);
		ball.setLinearVelocity(0, -4, 3);
		ball.setScaleY(1);
		checker.onCollisionStart(ball, floor());
		// y falls from 2 to 0 at 4 per unit time, which takes 0.5, while z advances 3 × 0.5 = 1.5;
		// the centre ends on the plane, not a radius above it.
		assertEquals(0, ball.getCenter().b, 1e-5f);
		assertEquals(1.5f, ball.getCenter().c, 1e-5f);
		assertEquals(4, ball.getLinearVelocity().b, 1e-5f);
		assertEquals(3, ball.getLinearVelocity().c, 1e-5f);
		// Moved 2.5 at speed 5 after the bounce.
		assertEquals(0.5f, ball.getCollisionTime(), 1e-5f);

		ball = sphere(0.5f, 0, 2, 0);
		ball.setLinearVelocity(0, -4, 0);
		ball.setScaleY(0.5f);
		checker.onCollisionStart(ball, floor());
		// With scale 0.5 the expected y speed after the bounce is 0, not half of 4.
		assertEquals(0, ball.getLinearVelocity().b, 1e-5f);
	}
}
