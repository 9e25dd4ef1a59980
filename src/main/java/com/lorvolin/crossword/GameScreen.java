/*
 * Runs one crossword puzzle screen: the constructor loads three scaled font sizes, waits for them,
 * builds a HintScreen overlay and a CrosswordScreen, loads the chosen puzzle and subscribes to
 * five timeline priorities. Per frame, update drives the hud and the shared dispatcher,
 * handleInput sends touches to the puzzle while the hud is hidden and to the hud otherwise, and
 * render and renderHud draw them. Timeline events toggle or close the hud and report menu state
 * through GameCallback; priority 209 also shows the summary and marks the game over.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontFileNames;
import com.lorvolin.actor3.FontType;
import com.lorvolin.actor3.TextManager;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.NodeState;
import com.lorvolin.timeline.StateListener;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.api.Resettable;
import com.lorvolin.api.Toggle;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.core.TouchState;
import com.lorvolin.gameplay.ParallaxBackground;
import com.lorvolin.gameplay.TrackSpawner;
import com.lorvolin.callback.GameCallback;
import com.lorvolin.callback.StringPairListener;
import com.lorvolin.objects.EnemyManager;
import com.lorvolin.objects.PhysicsActor;

public class GameScreen implements
        StateListener,
        Resettable,
        EnemyManager{
	/**
	 * All three fonts share one name and differ only in base size, which is multiplied by scale
	 * before loading.
	 */
	public static final int FONT_SIZE_LARGE = 24;
	public static final String FONT_NAME_LARGE = "robotoconbold";
	public static final int FONT_SIZE_SMALL = 18;
	public static final String FONT_NAME_SMALL = "robotoconbold";
	public static final int FONT_SIZE_MEDIUM = 20;
	public static final String FONT_NAME_MEDIUM = "robotoconbold";

	Toggle stage;
	TrackSpawner settings;
	ParallaxBackground assets;
	GameCallback callback;
	/**
	 * Set true only at the end of the constructor; update, handleInput, render, renderHud, pause
	 * and resume return early while it is false.
	 */
	boolean ready;
	boolean fontLoaded;
	StringPairListener platform;
	/**
	 * Ratio of Gdx.b.e() to GameConfig.screenHeight; the float cast keeps the division from
	 * truncating, e.g. 1440 over 720 gives 2.
	 */
	float scale;
	Timeline dispatcher;
	FontAssetManager asyncLoader;
	TextManager fontBuilder;
	boolean gameOver;
	HintScreen hud;
	CrosswordScreen sceneRenderer;

	public GameScreen(
			ParallaxBackground assets,
			int categoryIndex,
			String categoryName,
			Timeline dispatcher,
			GameCallback callback,
			StringPairListener platform
	){
		this.assets = assets;
		this.callback = callback;
		ready = false;
		fontLoaded = false;
		this.platform = platform;
		scale = (float) Gdx.b.e() / GameConfig.screenHeight;
		this.dispatcher = dispatcher;
		asyncLoader = new FontAssetManager();
		fontBuilder = new TextManager();
		gameOver = false;
		// With scale 1.5 the sizes come out as 36, 30 and 27; the int cast drops any fraction.
		int size = (int)(FONT_SIZE_LARGE*scale);
		fontBuilder.setFontManager(asyncLoader).
				loadFont(FONT_NAME_LARGE, size);
		size = (int)(FONT_SIZE_MEDIUM*scale);
		fontBuilder.setFontManager(asyncLoader).
				loadFont(FONT_NAME_MEDIUM, size);
		size = (int)(FONT_SIZE_SMALL*scale);
		fontBuilder.setFontManager(asyncLoader).
				loadFont(FONT_NAME_SMALL, size);
		asyncLoader.d();
		// block until all fonts are loaded
		while(!asyncLoader.b()){}
		fontBuilder.finishLoading();
		hud = new HintScreen(dispatcher);
		hud.setVisible(false);
		sceneRenderer = new CrosswordScreen(dispatcher, hud, asyncLoader);
		// A name containing x15, such as "Daily x15", selects pack "15"; every other name selects
		// "13".
		String packName = categoryName.contains("x15") ? "15" : "13";
		platform.onPair(packName, categoryName);
		sceneRenderer.loadPuzzle(categoryIndex, categoryName);
		ready = true;
		registerEvents();
	}

	@Override
	public void reset5(){
		sceneRenderer.showSummary();
	}

	public void update(float delta){
		if(!ready) return;
		if(fontBuilder != null){
			while(!fontBuilder.isLoaded());
		}
		// fontLoaded makes loadFonts run once, on the first update after construction.
		if(!fontLoaded) loadFonts();
		hud.update(delta);
		dispatcher.update(delta);
	}

	public void setDifficulty(int puzzleIndex){
		if(sceneRenderer != null) sceneRenderer.onKey(puzzleIndex);
	}

	@Override
	public void spawnAt(int type, float x, float y){}

	@Override
	public void setSlot(int index, int type){}

	public void handleInput(int x, int y, TouchState touch){
		if(!ready) return;
		// Touches reach the puzzle only while the hud is hidden, so the overlay keeps input from
		// the grid beneath it.
		if(sceneRenderer != null && !hud.isVisible()) {
			sceneRenderer.onTouch(x, y, touch);
		}
		if(hud.isVisible()){
			hud.handleInput(x, y, touch);
		}
		hud.getRenderList();
	}

	public void render(u spriteBatch){
		ScrollCamera camera = assets.getFarLayer();
		if(!ready) return;
		spriteBatch.a(camera.getProjection());
		spriteBatch.a();
		if(sceneRenderer != null) sceneRenderer.draw(spriteBatch);
		if(sceneRenderer != null) sceneRenderer.renderOverlay(spriteBatch);
		spriteBatch.b();
	}

	public void renderEffects(u spriteBatch){

	}

	public void renderHud(u spriteBatch, l camera){
		if(!ready) return;
		spriteBatch.a(assets.getFarLayer().getProjection());
		spriteBatch.a();
		hud.draw(spriteBatch);
		spriteBatch.b();
		// hud.drawBackground gets its own a()/b() pair, issued after the one around hud.draw.
		spriteBatch.a();
		hud.drawBackground(spriteBatch);
		spriteBatch.b();
	}

	@Override
	public void onStateChanged(Node event, NodeState state){
		switch (event.getPriority()){
			// 201 toggles the hud and reports the matching open or close to the callback.
			case 201:
				if(hud.isVisible()){
					hud.setVisible(false);
					callback.onMenuClosed();
				}
				else{
					hud.setVisible(true);
					callback.onMenuOpened();
				}
				break;
			case 208:
			case 205:
			case 204:
				callback.onMenuClosed();
				break;
			// The hud is hidden before handleBackPressed, so that call takes its else branch and
			// shows the summary instead of only closing the hud.
			case 209:
				hud.setVisible(false);
				handleBackPressed();
				callback.onMenuClosed();
				gameOver = true;
				break;
		}
	}

	@Override
	public PhysicsActor getCurrent(){
		return null;
	}

	@Override
	public void onAttach(PhysicsActor puzzleState){
	}

	@Override
	public void attachWithIndex(PhysicsActor puzzleState, int index){
	}

	@Override
	public void link(PhysicsActor first, PhysicsActor second){

	}

	public void setMode(int puzzleMode){
		if(sceneRenderer != null) sceneRenderer.onState(puzzleMode);
	}

	@Override
	public void remove(PhysicsActor enemy){
	}

	@Override
	public void reset(){}

	@Override
	public void clearAll(){
	}

	void registerEvents(){
		// These five priorities are the cases onStateChanged handles.
		dispatcher.subscribe(this, 201);
		dispatcher.subscribe(this, 208);
		dispatcher.subscribe(this, 209);
		dispatcher.subscribe(this, 205);
		dispatcher.subscribe(this, 204);
		dispatcher.rebindListeners();
	}

	void loadFonts(){
		fontLoaded = true;
		// Recomputes the small size exactly as the constructor did, so FontFileNames yields the
		// name of a font already loaded.
		int size = (int)(FONT_SIZE_SMALL*scale);
		hud.configure(asyncLoader, FontFileNames.fileName(FONT_NAME_SMALL, size), FontType.FREETYPE).ensureInitialized();
	}

	public boolean isGameOver(){
		return gameOver;
	}

	public boolean handleBackPressed(){
		// Returns false when it only closed the open hud, and true after falling through to the
		// summary.
		if(hud.isVisible()){
			hud.setVisible(false);
			callback.onMenuClosed();
			return false;
		}
		else{
			reset5();
		}
		return true;
	}

	public void pause(){
		if(!ready) return;
		hud.onReset();
	}

	public void resume(){
		if(!ready) return;
		hud.render();
		// The hud's list is read before hud.clear empties it.
		if(sceneRenderer != null) sceneRenderer.onItems(hud.getRenderList());
		hud.clear();
	}

	public void dispose(){
		if(sceneRenderer != null) sceneRenderer.release();
		if(fontBuilder != null) fontBuilder.dispose();
	}
}
