package com.lorvolin.gameplay;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector3;

import org.junit.After;
import org.junit.Test;

/** The hub's 3D test screens, each created by EditorScreenStart from its argument and run in its frames (EditorHub). */
public class TestScreensJobTest {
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
		hub = EditorHub.start(EditorHub.seedData(EditorScreenJobsTest.LEVEL), "court");
		ThreeDTestScreen court = hub.screen.threeDTestScreen;
		assertNotNull("'court' makes the hub create the court screen", court);
		assertEquals("the court model's first part group is cut to three", 3, court.courtModel.c_3.a(0).a(0).i.size);
		hub.frames(30);
		hub.touchDown(240, 400);
		hub.touchUp(240, 400);
	}

	/** Holds a key for ten frames. */
	void hold(int keycode) {
		hub.input().keyDown(keycode);
		hub.frames(10);
		hub.input().keyUp(keycode);
		hub.frames(2);
	}

	@Test
	public void ballLandsOnThePlaneAndTheCameraOrbits() throws Exception {
		hub = EditorHub.start(EditorHub.seedData(EditorScreenJobsTest.LEVEL), "ball");
		Test3dScreen screen = hub.screen.test3dScreen;
		assertNotNull("'ball' makes the hub create the ball screen", screen);
		hub.framesUntil("the ball falls onto the physics plane", () -> screen.ball.hasContact(screen.physicsPlane), 200);
		hub.frames(60);
		assertTrue("and stays on it", screen.ball.getPosition().b > 0.3f);

		Vector3 from = new Vector3(screen.camera.position);
		hold(KEY_W);
		assertEquals("held W moves the camera along its view", from.c - 4.5f, screen.camera.position.c, 0.01f);
		hold(EditorHub.KEY_A);
		assertEquals("held A moves it sideways", from.a - 4.5f, screen.camera.position.a, 0.01f);
		hub.touchDown(240, 400);
		hub.drag(240, 300);
		hub.touchUp(240, 300);
		assertTrue("a drag down tilts the view down", screen.camera.b.b < -0.3f);
	}
}
