package com.lorvolin.editor2;

import com.lorvolin.gameplay.DesktopStart;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.math.ae;
import com.lorvolin.atlas.LampAssets;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.crossword.EventFactory;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.physics.ActionQueue;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.PhysicsWorld;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.SceneStore;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TriggerType;

import java.io.IOException;

/**
 * Start of the space-ship race on map 1 on the desktop backend: the map's files are copied into a
 * working directory (the first argument, else a new temporary one) that the SceneStore reads, the
 * WorldRenderer builds the track, the player's ship counts its checkpoints into a
 * Timeline and two AI ships are driven by the SensorSet; every ship's body is of type 4, the one
 * that bounces off the track's walls and obstacles. Arrow keys: up holds the throttle, down
 * cuts it, left and right steer. Each frame the world steps, the drivers steer, the player's ship
 * takes the keys, and every pass is drawn.
 */
public class RaceStart extends DesktopStart {
	static final int MAP = 1;
	static final float STEP = 1 / 60f;
	/** Timeline keys the player's ship reads: split, split and lap counts, then their best times. */
	static final int[] KEYS = {2, 3, 4, 5, 6, 7};

	final String dir;
	SceneAssets assets;
	SceneStore store;
	CameraController camera;
	PhysicsWorld world;
	SensorSet sensors;
	ActionQueue actions;
	TextureCache textures;
	ShaderManager shaders;
	WorldRenderer renderer;
	Timeline timeline;
	Car3D player;
	Car3D[] ships;
	f_2 batch;
	c_2 environment;
	boolean throttle, braking, left, right;

	RaceStart(String dir) {
		this.dir = dir;
	}

	public static void main(String[] args) throws IOException {
		new HeadlessApplication(new RaceStart(TrackEditorStart.workingDir(args)));
	}

	@Override
	public void a() {
		TrackEditorStart.copyMap(dir);
		GameConfig.workingDirPath = dir;
		LampAssets.load();
		assets = TrackEditorStart.loadAssets();
		store = new SceneStore(dir, assets);
		camera = new CameraController();
		camera.setEnabled(true);
		world = new PhysicsWorld(camera.getCamera());
		sensors = new SensorSet(assets);
		actions = new ActionQueue();
		textures = new TextureCache();
		// The renderer binds ids 1 to 11 as well; the cache loads only 12, 14 and 15.
		for (int id = 1; id <= 11; id++) {
			textures.textures.put(id, textures.loadRepeatingTexture("data/road-tileable-256-2.png"));
		}
		shaders = new ShaderManager();
		renderer = new WorldRenderer(assets, store, camera, world, sensors, textures, actions);
		renderer.loadLevel(MAP);
		renderer.buildLevel(MAP, "_e");
		renderer.buildTrimRenders(MAP);
		renderer.bindStrips();

		player = new Car3D(60, 0, 2, world, camera, assets, actions, 4);
		timeline = new EventFactory();
		player.setTimeline(timeline);
		for (int key : KEYS) {
			timeline.attach(player, key, TriggerType.POSITION_VALUE_TRIGGER).setValue(key < 5 ? (Object) 0 : (Object) 0f);
		}
		// Checkpoints in driving order, each across the track at a waypoint: two splits, then the
		// start line.
		checkpoint(2, 1, 8);
		checkpoint(3, 2, 16);
		checkpoint(4, 3, 0);
		follow(player);
		player.rebuildTriggers();
		player.attach();

		ships = new Car3D[] {new Car3D(57, 0, 6, world, camera, assets, actions, 4),
				new Car3D(63, 0, 6, world, camera, assets, actions, 4)};
		for (Car3D ship : ships) {
			sensors.addVehicle(ship);
			follow(ship);
		}
		batch = new f_2();
		environment = new c_2();
		Gdx.input.a(this);
	}

	/** A trigger of the player's ship at waypoint i, facing the next waypoint. */
	void checkpoint(int type, int key, int i) {
		ae at = store.getWaypoints().get(i).position;
		ae next = store.getWaypoints().get((i + 1) % store.getWaypoints().size).position;
		player.addRangeTrigger(type, key, at, new ae(next).c(at));
	}

	/** The ship's own lap follower runs along the map's waypoints. */
	void follow(Car3D ship) {
		renderer.drawOutline(ship.getProximity());
		ship.resetPath();
	}

	@Override
	public void b() {
		world.update(STEP);
		sensors.advance(STEP);
		// As the Driver steers the AI ships: brake() holds the throttle, disableTurning() lets it go,
		// applyForce and setSpeed turn either way.
		if (throttle && !braking) {
			player.brake();
		} else {
			player.disableTurning();
		}
		if (left) {
			player.applyForce(2.5f);
		}
		if (right) {
			player.setSpeed(2.5f);
		}
		player.setMaxSpeed(STEP);
		camera.update(STEP);
		renderer.update(STEP);
		actions.enableNext();
		render();
	}

	void render() {
		batch.a(camera.getCamera());
		player.render(batch, environment, null);
		for (Car3D ship : ships) {
			ship.render(batch, environment, null);
		}
		batch.g();
		shaders.activate(ShaderManager.TEXTURED_LIT_ID);
		shaders.setMatrix(ShaderManager.TEXTURED_LIT_ID, "u_projView", camera.getCamera().f);
		shaders.bind();
		shaders.applyUniforms();
		renderer.renderWalls(shaders.getActiveShader());
		renderer.renderTops(shaders.getActiveShader());
		renderer.renderSides(shaders.getActiveShader());
		renderer.renderEdges(shaders.getActiveShader());
		renderer.renderStrips(shaders.getActiveShader());
		renderer.renderUpper(shaders.getActiveShader());
		renderer.renderSprites(shaders.getActiveShader());
		shaders.unbind();
		shaders.activate(ShaderManager.PARTICLE_ID);
		shaders.setMatrix(ShaderManager.PARTICLE_ID, "u_projView", camera.getCamera().f);
		shaders.bind();
		shaders.applyUniforms();
		player.renderEffects(shaders.getActiveShader());
		player.renderSmoke(shaders.getActiveShader());
		for (Car3D ship : ships) {
			ship.renderEffects(shaders.getActiveShader());
		}
		shaders.unbind();
	}

	@Override
	public boolean a(int keycode) {
		return key(keycode, true);
	}

	@Override
	public boolean b(int keycode) {
		return key(keycode, false);
	}

	boolean key(int keycode, boolean down) {
		if (keycode == Keys.UP) {
			throttle = down;
		} else if (keycode == Keys.DOWN) {
			braking = down;
		} else if (keycode == Keys.LEFT) {
			left = down;
		} else if (keycode == Keys.RIGHT) {
			right = down;
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void e() {
		renderer.dispose();
		world.dispose();
	}
}
