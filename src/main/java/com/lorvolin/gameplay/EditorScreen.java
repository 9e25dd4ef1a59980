/*
 * Builds the editor scene in stages through runInitStep, one stage per call, and ignores update,
 * touch and render calls until the final stage sets ready. It serves as both the Resettable and
 * the EnemyManager of its EditorInputController, so save, spawn, delete, play/edit toggling and
 * the current-actor lookup all call back into this class. Touches and keys go to the input
 * controller and to whichever test screens exist. Rebuilding the scene always runs refreshAll and
 * then applyTileSettings, which tears down bodies, recreates the player actor and respawns
 * obstacles from the tile set's names.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.physics.box2d.a_2;
import com.badlogic.gdx.utils.af;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.TextManager;
import com.lorvolin.api.Resettable;
import com.lorvolin.api.Toggle;
import com.lorvolin.backdrop.Stage;
import com.lorvolin.backdrop.StageType;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.core.TouchState;
import com.lorvolin.editor2.TextureCache;
import com.lorvolin.model.HintAction;
import com.lorvolin.net.Labeled;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.objects.EnemyManager;
import com.lorvolin.objects.ObjectData;
import com.lorvolin.objects.PhysicsActor;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.tennis.TennisGame;
import com.lorvolin.tilemap.MemoryTileStore;
import com.lorvolin.tilemap.TileData;
import com.lorvolin.tilemap.TileRegistry;
import com.lorvolin.tilemap.TileSet;
import com.lorvolin.tilemap.TileStore;

import java.util.List;

// EditorScreen — editor screen that builds its scene step by step, places tiles and
// obstacles from the tile settings, and forwards input and rendering to the editor
// input controller and the test screens.
public class EditorScreen implements Resettable, EnemyManager
{ 
	// core scene and camera layers
	Timeline sceneRoot ;
	
	ScrollCamera farLayer ;
	ScrollCamera midLayer ;
	ScrollCamera nearLayer ;
    ScrollCamera groundLayer ;
    TileStore tileStore ;
    TileRegistry tileRegistry ;
    TileSet tileSet ;
    TileData tileSettings ;
	GameContactListener contactListener ;
	Owl owl ;
	EditorInputController inputController ;									
	PlatformFactory platformFactory ; 

	Toggle toggle ;
	TrackSpawner trackSpawner ;
	int tileSetId ;
	ObstacleSpawner obstacleSpawner ;
	Stage stage ;
    AnimationTable animationTable ;

	ThreeDTestScreen threeDTestScreen ;
	Test3dScreen test3dScreen ;
	TennisGame tennisGame ;
	ShaderManager shaderManager ;
	TextureCache tc ; 
	Labeled labeled  ; 
	ParallaxBackground background ;
	// font and asset manager
	FontAssetManager afm ;
	 TextManager tm ;
	boolean ready ;
	/**
	 * Starts at -1 so the first runInitStep call runs the first case; it then counts up through 9.
	 */
	int initStep ;

	public EditorScreen(ParallaxBackground background, Labeled labeled) {
		this.labeled = labeled ;
		this.background = background ;
		this.afm = new FontAssetManager();
	    this.tm = new TextManager() ;
	    this.ready = false ;
	    initStep = -1 ;
		
	}
	
	@Override
	public void reset5() {
		// Runs on the controller's SAVEKEY. It repeats save, rebuild and a zero-delta physics step
		// three times, so each later save sees the objects respawned by the previous round. The
		// middle round saves getGroups(2) rather than the visible data.
		tileSet.saveTilesDefault(contactListener.collectVisibleData(true));
		this.refreshAll();
		this.applyTileSettings();
		contactListener.step(0f);
		tileSet.saveTilesDefault(contactListener.getGroups(2));
		this.refreshAll();
		this.applyTileSettings();
		contactListener.step(0f);
		tileSet.saveTilesDefault(contactListener.collectVisibleData(true));
		this.refreshAll();
		this.applyTileSettings();
	}
	
	public void update(float delta) {	
		if (! ready) return ;
		// wait for the text to load
		if (tm != null) {
			while (! tm.isLoaded()) { 
				// wait
			}
		}

		// The editor toolbar updates first, then physics, then both spawners, then the scene
		// graph, so spawners see this frame's contact results.
		inputController.updateKeyboard(delta);
		contactListener.step(delta) ;
		obstacleSpawner.update(delta) ;
		trackSpawner.update(delta) ;
		sceneRoot.update(delta) ;

		if (threeDTestScreen!= null) {
			threeDTestScreen.update(delta);
		}
		
		if (test3dScreen!= null) {
			test3dScreen.update(delta) ;
		}
		if (tennisGame != null) {
			tennisGame.update(delta);
			// The match's score reporter writes the score labels of the hub's text.
			tennisGame.getMatch().setTextManager(tm);
		}
		
	}

	public void onTouch(float mx, float my, TouchState tt) {
		if (! ready) return ;
		// The input controller always sees a touch before the test screens. Those screens receive
		// every touch whether or not editing is enabled.
		inputController.onTouch(mx, my, tt) ;
		if (threeDTestScreen!= null) {
			threeDTestScreen.onTouch(mx, my, tt) ;
		}
		if (test3dScreen!= null) {
			test3dScreen.handleTouch(mx, my, tt) ;
		}
		if (tennisGame != null) {
			tennisGame.renderFrame(mx, my, tt);
		}
		
	}

	public void onKeyDown(int keyDown) {
		// The pressed key reaches the controller's setKeyMode, while onKeyUp sends its key to
		// handleKey for digit input.
		inputController.setKeyMode(keyDown) ;
		if (test3dScreen!= null) {
			test3dScreen.keyDown(keyDown) ;
		}
		if (tennisGame != null) {
			tennisGame.onKeyUp(keyDown) ;
		}
	}

	public void onKeyUp(int keyUp) {
		inputController.handleKey(keyUp) ;
		if (test3dScreen!= null) {
			test3dScreen.keyUp(keyUp) ;
		}
		if (tennisGame != null) {
			tennisGame.onKeyDown(keyUp) ;
		}
			
	}
	@Override
	public void spawnAt(int index,float x, float y) {
        // Called by the controller's ADDKEY only after its overlap check passes. x and y are
        // already grid-snapped when grid snapping is on.
        obstacleSpawner.spawn(index, x,y);
	}
	@Override
	public void setSlot(int modelIndex, int slot) {
        // The controller passes the snapped pointer x and y, cast to int, as modelIndex and slot.
        obstacleSpawner.removeAt(modelIndex, slot);
	}

	/// RENDER
	public void render(u batch) {
		if (! ready) return ;
		// The far layer's projection goes to the batch before any test screen draws.
		batch.a(farLayer.getProjection());
		if (threeDTestScreen != null) {
			threeDTestScreen.render(batch);
		}
		if (test3dScreen != null) {
			test3dScreen.render(batch);
		}
		if (tennisGame != null) {
			tennisGame.render(batch);
		}
		

	}
	
	public void renderOverlay(u batch, l camera) {
		if (! ready) return ;
		batch.a();
		if (threeDTestScreen != null) {
			threeDTestScreen.postRender(batch);
		}
		// The editor HUD and text are drawn after the 3D test screen's post pass, inside the same
		// a()/b() pair.
		inputController.draw(batch) ;
		tm.draw(batch) ;
		batch.b() ;

	}

	
	/// CALLBACK EVENT HANDLERS	
	@Override
	public void onAttach(PhysicsActor obs) {
		obs.markForRemoval();
	}
	@Override
	 public void attachWithIndex(PhysicsActor objectData, int objectIndex) {
	 }
	@Override
	public void link(PhysicsActor obs, PhysicsActor obs2) {
	}
	public void setHints(List<HintAction> messageText) {
	}
	void unlink(PhysicsActor obs, PhysicsActor obs2) {
	}

	public void onRelease(PhysicsActor obs) {
		
	}

	void onDestroy(PhysicsActor obs) {
		
	}

	public void remove(PhysicsActor obs) {
		
	}

	public void createObject(boolean reset) {
		// Start position example: with the far camera at (400, 240) the actor starts at (250,
		// 240). An existing actor's position wins in play mode, but editor mode always goes back
		// to the camera-based point.
		float startX = farLayer.getCameraX()-150f;
		float startY = farLayer.getCameraY();

		
		if (owl != null) {
			startX = owl.getPosition().d ;
			startY = owl.getPosition().e ;
		}
		
		if (inputController.isEnabled()) {
	
				startY = farLayer.getCameraY();
				startX = farLayer.getCameraX()-150f;
			// In editor mode the actor is a static body with sound effects off. In play mode it is
			// dynamic, its game is started, and effects are on.
			owl = new Owl(1,a_2.a.StaticBody);

			GameConfig.sfxEnabled = false;
		} else {
			owl = new Owl(1,a_2.a.DynamicBody);
			owl.startGame();
			
			GameConfig.sfxEnabled = true;
		}
		background.resetLayers();
		owl.setBounds(startX,startY);
		owl.restoreState() ;
		// The new actor must be handed to the contact listener, spawner and background, since each
		// would otherwise still point at the old one.
		contactListener.setSelected(owl);
		obstacleSpawner.setAnchor(owl);
		background.render(owl);
		

		// Only init step 5 passes true, and that uses stage.resize. Every rebuild through
		// refreshAll passes false and uses handleNode.
		if (reset) {
			stage.resize(owl);
		} else {
			stage.handleNode(owl);

		}
	}


	@Override
	public void clearAll() {
        // clearAll() (play) and reset() (editor) differ only in the flags passed to the spawner.
        obstacleSpawner.setLive(false);
        obstacleSpawner.setPaused(false);
		refreshAll() ;
		applyTileSettings() ;
	}


	@Override
	public void reset() {
        // Reached when ACTIVATEKEY turns editing back on.
        obstacleSpawner.setLive(true);
        obstacleSpawner.setPaused(true);
		refreshAll() ;
		applyTileSettings() ;
	}



	@Override
	public PhysicsActor getCurrent() {
		// This is the actor the controller nudges by 25 units with its direction keys.
		return owl ;
	}




	/// INIT 
	// Runs one initialisation step per call until the screen is ready.
	public void runInitStep() {
		// Each call runs one case and then increments initStep. Case 9 returns before the
		// increment, so every later call stops at the ready check. Order matters: step 1 needs the
		// factory and track spawner from step 0, step 4 needs the contact listener and tile store,
		// and step 5 needs the controller and stage.
		if (ready) {
			return ;
		}
		switch (initStep) {
			case -1:

				this.farLayer = background.getFarLayer() ;
				this.midLayer = background.getMidLayer() ;
				this.nearLayer = background.getNearLayer() ;
				this.groundLayer = background.getGroundLayer() ;
				this.tileStore = new MemoryTileStore();		
				
								this.animationTable = new AnimationTable() ;

					this.sceneRoot  = new com.lorvolin.crossword.EventFactory(); 

				break ;
			case 0:
				this.platformFactory = new PlatformFactory() ;
				this.trackSpawner = new TrackSpawner(farLayer);

				break ;
			case 1:
				this.tc = new TextureCache();	
				initTiles() ;
				break ;
			case 2:
				initStage() ;
				
				break ;
			case 3:
				initTileSettings() ;
				break ;
			case 4:
				initEditor() ;
			 	break ;
			case 5:
				createObject(true) ;
	
				break ;
			case 6:
				shaderManager = new ShaderManager() ;
				break ;
			case 7:

				// Step 7 starts the text table with the font manager and builds the tennis game.
				// Step 8 then loops until the font manager reports finished before loading labels
				// and resetting the game.
				tm.setFontManager(afm).loadTable("data/text.xml");

				tennisGame = new TennisGame(sceneRoot, afm, tc, shaderManager, labeled);		

				break ;
			case 8:
				
				afm.d();
				
				while(!afm.isFinished()) {
					//wait
				}
				
				tm.loadLabels();
							tennisGame.reset();
				break ;

			case 9:
				
				// Setting ready here opens update, touch and render to the scene built above.
				ready = true;
				sceneRoot.rebindListeners();
				return ;
			default:
				return ;
		}
		initStep++ ;
	}
	
	void initEditor() {
		// The contact listener acts as the controller's object manager, and this screen acts as
		// both listener and saver. disable() sets editing off first, so clearAll's rebuild at step
		// 4 already creates a dynamic, started actor.
		inputController = new EditorInputController(contactListener,tileStore, farLayer, this, this) ;
		inputController.disable() ;
	}
	void initTiles() {
		contactListener = new GameContactListener(farLayer,this);
		// The spawner shares the far layer, contact listener and tile store, so obstacles it
		// spawns land in the same physics world the listener steps.
		obstacleSpawner  = new ObstacleSpawner(farLayer, contactListener, platformFactory,tileStore, trackSpawner,animationTable);

	}
	void initStage() {
		stage = new Stage(midLayer,nearLayer, groundLayer, farLayer,StageType.COLD) ;
	}
	
	void initTileSettings() {
		 tileSetId = 1 ;


		af serializer = new af();
		// Tile settings are deserialized into TileData from GameConfig.dataPath plus
		// "tilesettings".
		tileSettings = serializer.a(TileData.class, h_2.e.b(GameConfig.dataPath+"tilesettings")) ;
		
		tileRegistry = new TileRegistry(tileStore, tileSettings) ;
		tileRegistry.setName(tileSettings.name) ;
		com.lorvolin.atlas.RegionCache.load(tileSettings, tileRegistry) ;
		// The registry is named and its regions loaded before its items are pushed into the store
		// that the TileSet is built over.
		tileRegistry.pushItems(tileStore) ;
		tileSet = new TileSet(tileSetId, tileStore, tileRegistry, tileSettings) ;
		
		applyTileSettings() ;
	}
	

	void initIdle() {

	}
	
	/// EDITOR SUPPORT FUNCTIONS
	
	public boolean isInputActive() {
		return inputController.isEnabled() ;
	}
	public void onPause() {
		if (!ready)
		return ;

	}
	public void onResume() {
		if (!ready)
		return ;

	}

	public void pauseEditor() {
		contactListener.destroyAll() ;
	}
	public void disposeEditor() {
		contactListener.disposeAll() ;
		afm.h() ;
		if (threeDTestScreen != null) {
			threeDTestScreen.dispose();
		}
		if (test3dScreen != null) {
			test3dScreen.dispose();
		}
		if (tennisGame != null) {
			tennisGame.dispose() ;
		}
		tc.disposeAll();
	}

	void refreshAll() {
        // Old obstacles and bodies are cleared before the stage and background reset. The actor is
        // recreated last, so it attaches to a cleared scene.
        obstacleSpawner.reset();
		contactListener.destroyAll() ;
		stage.handle() ;
		background.resetLayers() ;
		createObject(false) ;
	}

	public void applyTileSettings() {
		tileSet.setTileSetId(tileSetId) ;

		// Each non-empty name is split into parts and parsed into id, layer, shape id and height.
		// These are queued in the order shape id, id, layer, height. With a null array nothing is
		// queued, but spawnAll still runs once.
		String[] tileSetNames = tileSet.getTileNames();

		if (tileSetNames != null)
		for (int i = 0 ; i < tileSetNames.length ; i++) {
			if (!tileSetNames[i].equals("")) {
				String[] parts = ObjectData.split(tileSetNames[i]);
				int objectId = ObjectData.parseId(parts);
				int tilePosition = ObjectData.parseLayer(parts);
				int offset = ObjectData.parseShapeId(parts);
				int mouseOverride = ObjectData.parseHeight(parts) ;
                obstacleSpawner.queueSpawn(offset, objectId, tilePosition,  mouseOverride);
			}
		}
        obstacleSpawner.spawnAll();

	}
	}
