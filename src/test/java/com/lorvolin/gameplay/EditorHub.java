package com.lorvolin.gameplay;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessGraphics;
import com.badlogic.gdx.backends.headless.HeadlessInput;
import com.badlogic.gdx.h_2;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.net.NetConfig;
import com.lorvolin.objects.PhysicsActor;
import com.lorvolin.tennis.TennisGame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * EditorScreenStart on the headless backend, in step with the test (through StartInStep): the start's own create and
 * frame, a 1/60 s clock, a frame only when the test asks for one, input posted through the backend's HeadlessInput.
 * Level files live under a temp data path seeded from the shipped ones. Tests of other packages reach the running screen as hub.screen and
 * its tennis game through tennisGame() (the 3D test screens: hub.screen's fields); the frame thread waits while a test
 * runs, so what a test reads or sets between frames is safe.
 */
public class EditorHub extends EditorScreenStart {
	public static final int KEY_A = 29, KEY_C = 31, KEY_D = 32, KEY_E = 33, KEY_S = 47, KEY_LEFT = 21;

	private StartInStep<EditorHub> run;
	private final String dataPath = GameConfig.dataPath, serverUrl = NetConfig.serverUrl;

	/** A fresh data folder holding copies of the shipped tilesettings and tiles.json, and tiles_1 with the given level. */
	public static File seedData(String level) throws Exception {
		Path dir = Files.createTempDirectory("hub");
		for (String name : new String[] { "tilesettings", "tiles.json" }) {
			Files.copy(Path.of("src/main/resources/data", name), dir.resolve(name));
		}
		Files.writeString(dir.resolve("tiles_1"), level);
		return dir.toFile();
	}

	/**
	 * Starts the hub reading and saving its level under dataDir (the tennis match's server: loopback), with the 3D test
	 * screens named as the start's arguments name them ("court", "ball"), and runs frames until its init steps are done.
	 */
	public static EditorHub start(File dataDir, String... testScreens) throws InterruptedException {
		EditorHub hub = new EditorHub();
		hub.testScreens = Arrays.asList(testScreens);
		GameConfig.dataPath = dataDir.getAbsolutePath() + "/";
		NetConfig.serverUrl = "http://127.0.0.1:9/";
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = new File(dataDir, "prefs").getAbsolutePath();
		config.updatesPerSecond = 100000;
		try {
			hub.run = StartInStep.run(hub, config);
			for (int i = 0; i < 12 && (hub.screen == null || !hub.screen.ready); i++) {
				hub.frames(1);
			}
			assertTrue("EditorScreen ready", hub.screen.ready);
		} catch (AssertionError e) {
			hub.stop();
			throw e;
		}
		return hub;
	}

	@Override
	public void a() {
		HeadlessGraphics clock = new HeadlessGraphics() {
			@Override
			public float m() {
				return 1 / 60f;
			}
		};
		clock.setSize(Gdx.graphics.d(), Gdx.graphics.e());
		Gdx.graphics = Gdx.b = h_2.b = clock;
		super.a();
	}

	/** Runs n frames; a failure on the frame thread fails the test. */
	public void frames(int n) {
		run.frames(n);
	}

	/** Runs frames one by one until the condition holds, at most max of them. */
	public void framesUntil(String what, BooleanSupplier condition, int max) {
		for (int i = 0; i < max && !condition.getAsBoolean(); i++) {
			frames(1);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	public HeadlessInput input() {
		return run.input();
	}

	/** Presses and releases a key, a frame each. */
	public void key(int keycode) {
		input().keyDown(keycode);
		frames(1);
		input().keyUp(keycode);
		frames(1);
	}

	/** Types a number's digits (keycodes 7-16 are 0-9). */
	public void type(int number) {
		for (char c : String.valueOf(number).toCharArray()) {
			key(7 + c - '0');
		}
	}

	/** Puts pointer 0 down at a point of the editor's view (y up), one frame. */
	public void touchDown(int x, int y) {
		input().touchDown(x, Gdx.graphics.e() - y, 0, 0);
		frames(1);
	}

	public void drag(int x, int y) {
		input().touchDragged(x, Gdx.graphics.e() - y, 0);
		frames(1);
	}

	public void touchUp(int x, int y) {
		input().touchUp(x, Gdx.graphics.e() - y, 0, 0);
		frames(2);
	}

	public TennisGame tennisGame() {
		return screen.tennisGame;
	}

	/** The text of the hub's label at a position of text layer 0 (data/text.xml's rows in their order). */
	public String text(int position) {
		return screen.tm.getLabel(0, position).getText();
	}

	int bodies() {
		return screen.contactListener.getObjectCount();
	}

	/** The body whose centre is at (x, y) (to half a pixel: the body keeps metres), or null. */
	PhysicsActor bodyAt(float x, float y) {
		for (int i = 0; i < bodies(); i++) {
			PhysicsActor body = screen.contactListener.getObjectAt(i);
			if (Math.abs(body.getPosition().d - x) < 0.5f && Math.abs(body.getPosition().e - y) < 0.5f) {
				return body;
			}
		}
		return null;
	}

	/** Ends the application (its pause and dispose run), waits for its thread and puts the settings back. */
	public void stop() throws InterruptedException {
		if (run != null) {
			run.stop();
		}
		GameConfig.dataPath = dataPath;
		NetConfig.serverUrl = serverUrl;
	}
}
