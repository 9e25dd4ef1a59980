package com.lorvolin.editor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.gameplay.StartInStep;
import com.lorvolin.model.Platform;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The race through its start on map 1 (a circle of radius 60 driven from (60, 0) towards -z): the
 * player's ship driven by the arrow keys, the AI ships by their drivers, the bounce off an
 * obstacle and laps counted from the checkpoints.
 */
public class RaceJobTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	final Platform platform = GameConfig.platform;
	final String workingDir = GameConfig.workingDirPath;
	RaceStart race;
	StartInStep<RaceStart> run;

	@After
	public void stop() throws InterruptedException {
		if (run != null) {
			run.stop();
		}
		GameConfig.platform = platform;
		GameConfig.workingDirPath = workingDir;
	}

	/** The race on map 1, with an obstacle on the start straight at (x, z). */
	void start(float x, float z) throws Exception {
		String dir = tmp.getRoot().getAbsolutePath() + File.separator;
		Files.write(new File(dir + "1_e").toPath(), ("21,0," + x + ",2.2," + z + ",0.0,0.0,0.0,1.0,").getBytes(StandardCharsets.UTF_8));
		race = new RaceStart(dir);
		// Unpaced: the race start steps a fixed 1/60 s a frame.
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = 100000;
		run = StartInStep.run(race, config);
	}

	static float speed(Car3D ship) {
		Vector3 v = ship.getVelocity();
		return (float) Math.hypot(v.a, v.c);
	}

	@Test
	public void playerAcceleratesBouncesSteersAndBrakes() throws Exception {
		// The obstacle is in front of the player.
		start(60, -12);
		Car3D player = race.player;
		// Up holds the throttle: the ship speeds up along its heading (-z).
		run.input().keyDown(Keys.UP);
		run.frames(240);
		assertTrue(speed(player) > 3);
		assertTrue(player.getPosition().c < -3);

		// It runs into the obstacle at (60, -12) and bounces back.
		assertTrue(!player.hasCollided());
		int frames = 0;
		while (!player.hasCollided() && frames++ < 200) {
			run.frames(1);
		}
		assertTrue(player.hasCollided());
		run.frames(2);
		assertTrue(player.getVelocity().c > 0);

		// Left turns it towards -x; down lets the throttle go and it slows.
		run.input().keyDown(Keys.LEFT);
		run.frames(40);
		run.input().keyUp(Keys.LEFT);
		assertTrue(player.getVelocity().a < -0.5f);
		run.input().keyDown(Keys.DOWN);
		run.frames(30);
		float before = speed(player);
		run.frames(60);
		assertTrue(speed(player) < before);
	}

	@Test
	public void aiShipSteersRoundTheObstacle() throws Exception {
		// The obstacle (radius 0.75) is in front of the first AI ship (radius 0.3), which starts
		// at (57, 6).
		start(57, -4);
		// Its range sensor hands the obstacle to its driver, which steers round it untouched.
		Car3D first = race.ships[0];
		while (first.getPosition().c > -5) {
			run.frames(1);
			assertTrue(Math.hypot(first.getPosition().a - 57, first.getPosition().c + 4) > 1.05);
		}
	}

	@Test
	public void checkpointsPassedInOrderCountLaps() throws Exception {
		start(60, -12);
		Car3D player = race.player;
		// Driven by hand from waypoint to waypoint once round, past the start line (at waypoint 0)
		// it began just before, and on to the first split again.
		int n = race.store.getWaypoints().size;
		Vector3 to = new Vector3();
		for (int target = 1, passed = 0; passed <= n + 8; run.frames(1)) {
			to.a(race.store.getWaypoints().get(target).position).c(player.getPosition());
			to.b = 0;
			if (to.b() < 3) {
				target = (target + 1) % n;
				passed++;
			}
			to.k().j(30);
			player.body.setLinearVelocity(to.a, 0, to.c);
		}
		// Splits at waypoints 8 and 16 and the lap: each once, then the first split a second time.
		assertEquals(2, race.timeline.nodeAt(0).getValue());
		assertEquals(1, race.timeline.nodeAt(1).getValue());
		assertEquals(1, race.timeline.nodeAt(2).getValue());
		assertTrue((Float) race.timeline.nodeAt(5).getValue() > 0);
	}

	/**
	 * Car3D's collision rules ask each body its type: an AI ship's body (4) bounces off an
	 * obstacle (6) and not off another ship; its front sensor (7) has its driver steer away from
	 * the track's body (5) ahead and not from an obstacle.
	 */
	@Test
	public void collisionRulesGoByTheBodiesTypes() throws Exception {
		start(-61, 3);
		Car3D ship = race.ships[0];
		GameObject obstacle = race.renderer.sprites.get(0);
		GameObject track = race.renderer.bodies.get(0);
		Vector3 ahead = new Vector3(ship.getPosition()).b(0, 0, -0.3f);

		ship.body.setLinearVelocity(0, 0, -6);
		ship.onCollision(ship.body, race.ships[1].body, ahead);
		assertTrue(!ship.hasCollided());
		ship.onCollision(ship.body, obstacle, ahead);
		assertTrue(ship.hasCollided());
		assertTrue(ship.body.getBody().av().c > -6);

		ship.frontSensor.update(0);
		ahead.a(ship.frontSensor.getPosition()).b(0, -0.3f, -1);
		ship.onCollision(ship.frontSensor, obstacle, ahead);
		assertTrue(!ship.contactHandler.isSteering());
		ship.onCollision(ship.frontSensor, track, ahead);
		assertTrue(ship.contactHandler.isSteering());
	}
}
