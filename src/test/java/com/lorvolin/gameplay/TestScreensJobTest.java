/*
 * Starts the hub with one 3D test screen named as an argument and checks that the screen runs in
 * the hub's frames. The court test loads the model and renders it; the ball test lets the ball
 * settle on the physics plane, drives it with W, checks that the camera follows, and picks the
 * ball with a touch. Each test makes its own hub, and the @After method stops it.
 */
package com.lorvolin.gameplay;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector3;

import org.junit.After;
import org.junit.Test;

/** The hub's 3D test screens, each created by EditorScreenStart from its argument and run in its frames (EditorHub). */
public class TestScreensJobTest {
	/**
	 * Held directly through the input, not through key(), so the throttle stays on across the 60
	 * frames.
	 */
	static final int KEY_W = 51;

	EditorHub hub;

	@After
	public void stop() throws Exception {
		if (hub != null) {
			hub.stop();
		}
	}

	@Test
	public void courtSceneLoadsAndRendersFrameAfterFrame() throws Exception {
		// Reuses the editor jobs' level so that the hub has a level to start from.
		hub = EditorHub.start(EditorHub.seedData(EditorScreenJobsTest.LEVEL), "court");
		ThreeDTestScreen court = hub.screen.threeDTestScreen;
		assertNotNull("'court' makes the hub create the court screen", court);
		assertEquals("the court model's first part group is cut to three", 3, court.courtModel.c_3.a(0).a(0).i.size);
		// Nothing here is asserted: frames() throws when a frame fails, so running 30 frames and a
		// touch checks that the court renders and takes a touch without failing.
		hub.frames(30);
		hub.touchDown(240, 400);
		hub.touchUp(240, 400);
	}

	@Test
	public void ballDrivesOnThePlaneTheCameraFollowsAndATouchPicksIt() throws Exception {
		hub = EditorHub.start(EditorHub.seedData(EditorScreenJobsTest.LEVEL), "ball");
		Test3dScreen screen = hub.screen.test3dScreen;
		assertNotNull("'ball' makes the hub create the ball screen", screen);
		hub.framesUntil("the ball falls onto the physics plane", () -> screen.ball.hasContact(screen.physicsPlane), 200);
		hub.frames(60);
		Vector3 from = new Vector3(screen.ball.getPosition());
		// Read after 60 more frames, so a ball that had dropped through the plane would fail here.
		assertTrue("and stays on it", from.b > 0.3f);

		// W is the throttle (A and D steer by the speed).
		hub.input().keyDown(KEY_W);
		hub.frames(60);
		hub.input().keyUp(KEY_W);
		Vector3 ball = new Vector3(screen.ball.getPosition());
		assertTrue("held W drives the ball along the plane", Math.hypot(ball.a - from.a, ball.c - from.c) > 0.02);
		assertTrue("on it", ball.b > 0.3f && ball.b < 1f);
		Vector3 behind = new Vector3(screen.camera.b).j(-1.6f).b(ball).add(0, 0.6f, 0);
		assertEquals("the camera follows it from behind and above", 0, behind.f(screen.camera.position), 0.001f);

		// The ball shows below the view's centre; the touch y is the view's (up).
		hub.touchDown(240, 150);
		hub.touchUp(240, 150);
		// Compares the select box's position with the ball's, within 0.2.
		assertEquals("a touch on the ball selects it", 0, screen.selectBox.f.f(new Vector3()).f(screen.ball.getPosition()), 0.2f);
		hub.touchDown(240, 650);
		hub.touchUp(240, 650);
		// A touch away from the ball leaves the select box at the origin.
		assertEquals("a touch away selects nothing", 0, screen.selectBox.f.f(new Vector3()).b(), 0.001f);
	}
}
