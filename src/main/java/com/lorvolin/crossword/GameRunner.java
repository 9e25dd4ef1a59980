/*
 * Runs the libGDX application by owning one current screen object and forwarding lifecycle, input
 * and observer callbacks to it. Creation builds the camera, captures input and sets the scale
 * factors once, then starts on a StartScreen. renderFrame draws the screen only while isVisible is
 * false and then calls updateState. Once the screen reports visible, updateState reads its result
 * and next state code, then replaces it with a new screen or exits. Disposal frees the shared
 * atlases and registries, guarded by a flag so it runs once.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.l;
import com.lorvolin.api.Lifecycle;
import com.lorvolin.api.Observer;
import com.lorvolin.atlas.GameAssets;
import com.lorvolin.atlas.HudAssets;
import com.lorvolin.atlas.IconRegistry;
import com.lorvolin.atlas.MenuAtlas;
import com.lorvolin.callback.GameCallback;
import com.lorvolin.callback.StringPairListener;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.CellGrid;
import com.lorvolin.core.TouchTracker;
import com.lorvolin.core.ViewportUtil;
import com.lorvolin.net.Labeled;
import com.lorvolin.screens.GameScreen;
import com.lorvolin.screens.StartScreen;

public class GameRunner implements ApplicationListener, InputProcessor, Lifecycle, Observer {
	/**
	 * These are the codes compared in updateState. Any code other than PLAY, RESULT or INTRO
	 * returns after clear() and keeps the current screen object.
	 */
	public static final int STATE_INTRO = 0;
	public static final int STATE_MENU = 1;
	public static final int STATE_PLAY = 2;
	public static final int STATE_RESULT = 3;
	/**
	 * This flag is set once the camera and first screen exist. The draw and key paths check it and
	 * do nothing before then.
	 */
	boolean created;
	CellGrid state;
	TouchTracker renderer;
	l camera;
	/**
	 * Holds the value taken from the finished screen, which is passed to the GameScreen built for
	 * STATE_RESULT.
	 */
	Object pendingResult;
	StringPairListener gameData;
	Labeled leaderboard;
	GameCallback options;
	/**
	 * exiting stops updateState, and disposed makes e() run its frees only once.
	 */
	boolean exiting;
	boolean disposed;

	public GameRunner(StringPairListener gameData, Labeled network, GameCallback options) {
		created = false;
		this.gameData = gameData;
		this.leaderboard = network;
		this.options = options;
		this.exiting = false;
	}

	// scale along the axis where the screen deviates from the design aspect ratio
	private void updateViewport() {
		// The int sizes are cast to float before dividing so the ratio is not cut off by integer
		// division.
		float cameraAspectRatio = (float) GameConfig.screenWidth / GameConfig.screenHeight;
		float screenAspectRatio = (float) Gdx.graphics.d() / Gdx.graphics.e();
		// Only one of scaleX or scaleY is written, and the other keeps its earlier value. With a
		// design ratio of 0.6 and a screen ratio of 0.75, scaleX becomes 0.75 / 0.6 = 1.25.
		if (screenAspectRatio >= cameraAspectRatio) {
			GameConfig.scaleX = screenAspectRatio;
			GameConfig.scaleX /= cameraAspectRatio;
		} else {
			// Uses the inverse screen ratio. For example, 0.5 inverted is 2, and 2 * 0.6 = 1.2.
			GameConfig.scaleY = (float) Gdx.graphics.e() / Gdx.graphics.d();
			// A 1080x1920 screen against a 0.6 design ratio gives 1920/1080 * 0.6, about 1.067.
			GameConfig.scaleY *= cameraAspectRatio;
		}
		GameConfig.screenWidthF = Gdx.graphics.d();
		GameConfig.screenHeightF = Gdx.graphics.e();
	}

	@Override
	public void a() {
		// The guard stops repeated calls from rebuilding the camera or replacing the screen.
		if (this.created == false) {
			GameConfig.applyScreenScale();
			float worldHeight = Gdx.graphics.e();
			camera = ViewportUtil.createCamera(Gdx.graphics.d(), worldHeight);
			camera.a();
			Gdx.input.b(true);
			Gdx.input.a(this);
			// The scale factors are set before the StartScreen is constructed, so they are already
			// in place by then.
			this.updateViewport();
			this.state = new StartScreen(camera, gameData, options);
			this.created = true;
		}
	}

	public void renderFrame(float delta) {
		// The screen is drawn before updateState may replace it, so a new screen is first drawn on
		// the next call.
		renderGame(delta);
		updateState(delta);
		renderOverlay(delta);
	}

	@Override
	public void onAdded(Object screen, int index) {
		this.state.onAdded(screen, index);
	}

	@Override
	public boolean a(char character) {
		return false;
	}

	@Override
	public boolean a(int c) {
		// Key events reach the screen only after creation. They return false, so the event is not
		// reported as handled.
		if (this.created) {
			this.state.select(c);
		}
		return false;
	}

	@Override
	public boolean a(int x, int y) {
		return false;
	}

	@Override
	public boolean a(int offsetX, int offsetY, int pointer) {
		return false;
	}

	@Override
	public boolean a(int x, int y, int prevX, int prevY) {
		return false;
	}

	@Override
	public void a_(int scale, int graphScale) {
	}

	@Override
	public void b() {
		renderFrame(Gdx.graphics.m());
	}

	public void renderOverlay(float delta) {
	}

	@Override
	public void onChanged(Object screen, int max) {
		state.onChanged(screen, max);
	}

	@Override
	public boolean b(int c) {
		if (this.created) {
			this.state.setLevel(c);
		}
		return false;
	}

	public boolean b(int x, int y) {
		return false;
	}

	@Override
	public boolean b(int x, int y, int prevX, int prevY) {
		return false;
	}

	@Override
	public void c() {
		this.state.onStart();
	}

	public void renderGame(float delta) {
		if (this.created) {
			// A screen that reports visible is not drawn; the updateState call that follows
			// handles it instead.
			if (!state.isVisible()) {
				state.draw(this.camera, delta);
			}
		}
	}

	@Override
	public void onRemoved(Object screen, int max) {
		this.state.onRemoved(screen, max);
	}

	@Override
	public boolean c(int x) {
		return false;
	}

	@Override
	public void d() {

	}

	public void updateState(float delta) {
		// Once exit() has begun, the screen has been reset by disposal and is no longer updated.
		if (exiting) {
			return;
		}
		if (state.isVisible()) {
			// The result and the next state are both read before clear() is called on the old
			// screen.
			pendingResult = state.getCurrent();
			int nextState = state.getState();
			state.clear();
			CellGrid screenOut = null;
			// STATE_PLAY builds a StartScreen, STATE_RESULT builds a GameScreen carrying the saved
			// result, and STATE_INTRO exits instead of swapping.
			if (nextState == STATE_PLAY) {
				screenOut = (CellGrid) new StartScreen(camera, gameData, options);
			} else if (nextState == STATE_RESULT) {
				screenOut = (CellGrid) new GameScreen(camera, gameData, leaderboard, pendingResult, options);
			} else if (nextState == STATE_INTRO) {
				this.exit();
				return;
			} else {
				return;
			}
			this.state = screenOut;
		} else {
			// While the screen is not visible, each call updates it with the delta and then calls
			// start().
			state.update(delta);
			state.start();
		}
	}

	@Override
	public void e() {
		// A second call returns at once, so the screen is reset and the assets are freed only
		// once.
		if (this.disposed) {
			return;
		}
		this.disposed = true;
		this.state.reset();
		MenuAtlas.dispose();
		GameAssets.dispose();
		HudAssets.dispose();
		IconRegistry.dispose();
	}

	@Override
	public void onStart() {
		this.state.onStart();
	}

	@Override
	public void onStop() {
		this.state.onStop();
	}

	public void exit() {
		// The flag is set before disposal so updateState stops using the screen that e() resets.
		this.exiting = true;
		this.e();
		Gdx.app.T_();
	}
}
