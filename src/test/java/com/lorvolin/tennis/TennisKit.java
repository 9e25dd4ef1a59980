package com.lorvolin.tennis;

import static org.junit.Assert.fail;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.core.TouchState;
import com.lorvolin.editor2.TextureCache;
import com.lorvolin.gameplay.EditorHub;
import com.lorvolin.match.GamePoint;
import com.lorvolin.match.PlayerId;
import com.lorvolin.match.PointState;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.timeline.Timeline;

import java.util.function.BooleanSupplier;

/**
 * What the tennis tests share: the TennisGame of a running editor hub (its start on the headless
 * backend, touches through the backend's input), or one built and stepped the way EditorScreen
 * builds and steps it; the match's package-visible parts, a tap on the start button, a swipe, and a bounded
 * wait in 1/60 s frames.
 */
public final class TennisKit {
	public static final float FRAME = 1 / 60f;

	public final TennisGame game;
	public final TennisMatch match;
	public final Timeline timeline;
	/** The running hub, or null: then frames step the timeline and the game as EditorScreen.update does. */
	public final EditorHub hub;

	TennisKit(TennisGame game, EditorHub hub) {
		this.game = game;
		this.match = game.matchController;
		this.timeline = game.stateMachine;
		this.hub = hub;
	}

	/** The editor hub's start with a two-platform level, run until ready; its tennis game. */
	public static TennisKit inHub() throws Exception {
		EditorHub hub = EditorHub.start(EditorHub.seedData("96,304,1,0.0,1,128,32,;224,304,1,0.0,1,128,32,"));
		return new TennisKit(hub.tennisGame(), hub);
	}

	public void stop() throws InterruptedException {
		if (hub != null) {
			hub.stop();
		} else {
			game.dispose();
		}
	}

	/** EditorScreen's init steps -1, 1, 6, 7, 8 and 9 for the game: its timeline, caches, shaders, assets. */
	public static TennisKit newGame() throws Exception {
		if (Gdx.files == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = java.nio.file.Files.createTempDirectory("tennis").toString();
			HeadlessApplication app = new HeadlessApplication(new ApplicationListener() {
				public void a() {}
				public void a_(int width, int height) {}
				public void b() {}
				public void c() {}
				public void d() {}
				public void e() {}
			}, config);
			app.T_();
			app.getMainLoopThread().join(10000);
		}
		Timeline sceneRoot = new com.lorvolin.crossword.EventFactory();
		FontAssetManager afm = new FontAssetManager();
		TennisGame game = new TennisGame(sceneRoot, afm, new TextureCache(), new ShaderManager(), () -> "127.0.0.1");
		afm.d();
		game.reset();
		sceneRoot.rebindListeners();
		return new TennisKit(game, (EditorHub) null);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			if (hub != null) {
				hub.frames(1);
			} else {
				timeline.update(FRAME);
				game.update(FRAME);
			}
		}
	}

	/** Steps frames until the condition holds; fails after max frames. */
	public void until(String what, int max, BooleanSupplier condition) {
		for (int i = 0; i < max; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			frames(1);
		}
		if (!condition.getAsBoolean()) {
			fail("no " + what + " within " + max + " frames (timeline at " + timeline.getPosition() + ")");
		}
	}

	/** A tap on the match's start button, in the middle of the screen. */
	public void tapStart() {
		int x = Gdx.graphics.d() / 2, y = Gdx.graphics.e() / 2;
		touch(x, y, TouchState.TOUCH_START);
		frames(1);
		touch(x, y, TouchState.TOUCH_END);
		frames(2);
	}

	/** Pointer 0 goes down, moves or comes up at (x, y) (y up) for the next frame. */
	public void touch(int x, int y, TouchState state) {
		if (hub == null) {
			game.renderFrame(x, y, state);
		} else if (state == TouchState.TOUCH_START) {
			hub.input().touchDown(x, Gdx.graphics.e() - y, 0, 0);
		} else if (state == TouchState.TOUCH_DRAG) {
			hub.input().touchDragged(x, Gdx.graphics.e() - y, 0);
		} else {
			hub.input().touchUp(x, Gdx.graphics.e() - y, 0, 0);
		}
	}

	/** A tap at 55 starts the toss; once the tossed ball is up, a swipe up and to the side (dx a frame) arms the serve. */
	public void swipeServe(int dx) {
		until("wait for service", 600, () -> timeline.getPosition() == 55 && match.serveReady);
		touch(100, 100, TouchState.TOUCH_START);
		frames(1);
		touch(100, 100, TouchState.TOUCH_END);
		frames(2);
		until("toss", 120, () -> timeline.getPosition() == 56 && match.serveReady);
		swipe(dx);
		frames(1);
	}

	/** A swipe up and to the side (dx a frame) over six frames, the touch coming up at the last. */
	public void swipe(int dx) {
		touch(240, 100, TouchState.TOUCH_START);
		for (int k = 1; k <= 5; k++) {
			frames(1);
			touch(240 + dx * k, 100 + 80 * k, TouchState.TOUCH_DRAG);
		}
		frames(1);
		touch(240 + dx * 5, 500, TouchState.TOUCH_END);
	}

	public int position() {
		return timeline.getPosition();
	}

	public Object value(int key) {
		return timeline.nodeAt(timeline.indexOf(key)).getValue();
	}

	public PointState pointState() {
		return match.ball.getPointState();
	}

	public Vector3 ball() {
		return match.ball.getPosition();
	}

	public Vector3 ballVelocity() {
		return match.ball.getBallVelocity();
	}

	public MatchState state() {
		return match.rally.getMatchState();
	}

	public ScoreBoard score() {
		return match.rally.getScoreKeeper();
	}

	public GamePoint points(PlayerId player) {
		return score().getPoints(player);
	}

	public int games(PlayerId player) {
		return match.rally.getBallTracker().gamesWon(player);
	}

	public MatchScore sets() {
		return match.rally.hud;
	}
}
