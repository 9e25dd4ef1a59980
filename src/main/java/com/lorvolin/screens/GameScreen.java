package com.lorvolin.screens;

import com.badlogic.gdx.a.a.a.d;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.w;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.atlas.GameAssets;
import com.lorvolin.atlas.HudAssets;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.CellGrid;
import com.lorvolin.core.Countdown;
import com.lorvolin.core.TouchState;
import com.lorvolin.crossword.EventFactory;
import com.lorvolin.crossword.StageData;
import com.lorvolin.gameplay.ParallaxBackground;
import com.lorvolin.callback.GameCallback;
import com.lorvolin.callback.StringPairListener;
import com.lorvolin.model.Platform;
import com.lorvolin.net.Labeled;

/**
 * The gaming mode of the game
 */
public class GameScreen extends CellGrid {
	com.badlogic.gdx.a.e assetManager;
	StringPairListener navigator;
	Labeled resources;
	ParallaxBackground animator;
	com.lorvolin.crossword.GameScreen gameLogic;
	int stageIndex;
	int stageVariant;
	String stageName;
	GameCallback sessionTracker;
	Timeline itemSet;
	l camera;

	/**
	 * Delay before the screen starts updating
	 */
	Countdown timer;

	static {
		w.a();
	}

	/**
	 * Create a gaming screen
	 * 
	 * @param camera
	 * @param navigator
	 * @param resources
	 * @param current
	 *            Stage to play, may be null
	 * @param sessionTracker
	 */
	public GameScreen(l camera, StringPairListener navigator, Labeled resources, Object current, GameCallback sessionTracker) {
		super(2, 0.1f);
		this.navigator = navigator;
		this.resources = resources;
		this.camera = camera;
		this.sessionTracker = sessionTracker;
		// With a null stage, stageIndex and stageVariant stay 0 and stageName stays null.
		if (current != null) {
			StageData stageData = (StageData) current;
			this.stageIndex = stageData.a;
			this.stageVariant = stageData.b;
			this.stageName = stageData.c;
		}

		// load sprite bundles
		loadBundles();
		// The animator must exist before createGameLogic, which hands it to the game logic.
		createAnimator();
		this.timer = new Countdown();
		// update does nothing for the first 0.2 seconds.
		this.timer.setRemaining(0.2f);
		// The session begins here and endGame finishes it.
		this.sessionTracker.begin();
		createGameLogic();

		this.assetManager = new com.badlogic.gdx.a.e();
		d fileHandleResolver = new d();
		assetManager.a(com.badlogic.gdx.graphics.g2d.freetype.a.class, new com.badlogic.gdx.graphics.g2d.freetype.b(fileHandleResolver));
		assetManager.a(com.badlogic.gdx.graphics.g2d.c.class, ".ttf", new com.badlogic.gdx.graphics.g2d.freetype.d(fileHandleResolver));
		com.badlogic.gdx.graphics.g2d.freetype.d.a fontParameter = new com.badlogic.gdx.graphics.g2d.freetype.d.a();
		fontParameter.b = "ttf/amble-regular.ttf";
		fontParameter.c.a_4 = 10;
		// Queues the font file under the name size10.ttf; clear releases the asset manager.
		assetManager.a("size10.ttf", com.badlogic.gdx.graphics.g2d.c.class, fontParameter);
		// This pairs with the onPurchaseStarted call StartScreen makes before switching here,
		// closing that bracket once setup is done.
		this.navigator.onPurchaseFinished();
	}

	private void tickLogic() {
		// Runs just before handleTouches, which calls resume after passing on the input.
		gameLogic.pause();
	}

	/**
	 * Pass the touch state of each pointer to the game logic
	 */
	private void handleTouches() {
		// one pointer on desktop, two elsewhere
		int touchPlayers = GameConfig.platform == Platform.DESKTOP ? 1 : 2;
		// cells and cellTransforms must hold at least as many entries as there are pointers read
		// here.
		for (int touch = 0; touch < touchPlayers; touch++) {
			int playerTouchX = (int) cellTransforms[touch].a;
			int playerTouchY = (int) cellTransforms[touch].b;
			TouchState touchState = cells[touch].getState();
			gameLogic.handleInput(playerTouchX, playerTouchY, touchState);
		}
		gameLogic.resume();
	}

	@Override
	public void start() {
		h_2.g.b(0, 0, 0, 0);
		h_2.g.d(16384);

		if (gameLogic != null) {
			gameLogic.render(spriteBatch);
			// camera.f goes back to the batch before the effects and HUD passes.
			spriteBatch.a(camera.f);
			gameLogic.renderEffects(spriteBatch);
			spriteBatch.a(camera.f);
			gameLogic.renderHud(spriteBatch, camera);
		}
	}

	/**
	 * Advance the game and end it when it is over
	 */
	@Override
	public void update(float delta) {
		if (timer.tick(delta)) {
			return;
		}

		if (gameLogic != null) {
			// Order each frame: logic, layers, pause, input, resume, and then the game-over check.
			gameLogic.update(delta);
			animator.updateLayers(delta);
			tickLogic();
			handleTouches();
			if (gameLogic.isGameOver()) {
				endGame();
			}
		}
	}

	/**
	 * Pass the key on and end the game on back, space or escape when the game
	 * logic allows it
	 */
	@Override
	public void setLevel(int keyCode) {
		// Every key reaches setDifficulty, including keys that end the game.
		gameLogic.setDifficulty(keyCode);
		if (keyCode == 4 || keyCode == 62 || keyCode == 131) {
			// The game ends only when the game logic accepts the key.
			if (gameLogic.handleBackPressed()) {
				endGame();
			}
		}
	}

	/**
	 * 
	 * @see com.lorvolin.core.CellGrid#onAdded(java.lang.Object, int)
	 */
	@Override
	public void onAdded(Object paramT, int paramInt) {
	}

	/**
	 * 
	 * @see com.lorvolin.core.CellGrid#select(int)
	 */
	@Override
	public void select(int state) {
		gameLogic.setMode(state);
	}

	/**
	 * 
	 * @see com.lorvolin.core.CellGrid#onChanged(java.lang.Object,
	 *      int)
	 */
	@Override
	public void onChanged(Object paramT, int paramInt) {
	}

	/**
	 * Release the batch, game logic, fonts and textures
	 * 
	 */
	@Override
	public void clear() {
		spriteBatch.h();
		gameLogic.dispose();
		assetManager.h();
		// GameAssets is also disposed by StartScreen.loadSplashAssets, and loadBundles loads it
		// again for each game.
		GameAssets.dispose();
		HudAssets.dispose();
	}

	/**
	 * 
	 * @see com.lorvolin.core.CellGrid#onRemoved(java.lang.Object,
	 *      int)
	 */
	@Override
	public void onRemoved(Object paramT, int paramInt) {
	}

	/**
	 * 
	 * @see com.lorvolin.core.CellGrid#reset()
	 */
	@Override
	public void reset() {
		gameLogic.reset();
	}

	/**
	 * 
	 * @see com.lorvolin.core.CellGrid#onStart()
	 */
	@Override
	public void onStart() {
	}

	/**
	 * 
	 * @see com.lorvolin.core.CellGrid#onStop()
	 */
	@Override
	public void onStop() {
	}

	/**
	 * Load sprites and textures
	 */
	void loadBundles() {
		GameAssets.load();
		HudAssets.load();
	}

	void createAnimator() {
		animator = new ParallaxBackground();
	}

	void createGameLogic() {
		itemSet = new EventFactory();
		gameLogic = new com.lorvolin.crossword.GameScreen(animator, stageIndex, stageName, itemSet, sessionTracker, navigator);
	}

	public void endGame() {
		sessionTracker.finish();
		// The same visible and state pair SplashScreen.finishSplash sets, applied after the
		// session is finished.
		visible = true;
		state = 2;
	}
}
