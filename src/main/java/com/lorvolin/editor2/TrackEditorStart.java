package com.lorvolin.editor2;

import com.lorvolin.gameplay.DesktopStart;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.ComboTracker;
import com.lorvolin.model.Platform;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.SceneStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Start of the track editor on the desktop backend. Map 1's files are copied from the class path
 * into a working directory (the first argument, else a new temporary one; files already there are
 * kept), which serves as both the SceneStore prefix and GameConfig.workingDirPath, so S saves there
 * and the editor's own conversions write there. Keys down/up feed a ComboTracker; each frame the
 * tracker updates, then the editor handles the keys, updates and draws.
 */
public class TrackEditorStart extends DesktopStart {
	static final String[] MAP_FILES = {"1_v", "1_v_2", "1_sm_l", "1_sm_r", "1_v_sc_l", "1_v_sc_r", "1_wp", "1_e",
			"1_it", "track-1.obj", "track-1-left.obj", "track-1-right.obj", "1-common-enemy.obj", "1_wp.obj"};
	static final int MAP = 1;
	static final float STEP = 1 / 60f;

	final String dir;
	SceneAssets assets;
	SceneStore store;
	CameraController camera;
	ComboTracker input;
	ShaderManager shaders;
	TrackEditor editor;
	f_2 batch;
	c_2 environment;

	TrackEditorStart(String dir) {
		this.dir = dir;
	}

	public static void main(String[] args) throws IOException {
		new HeadlessApplication(new TrackEditorStart(workingDir(args)));
	}

	/** The directory named by the first argument, else a new temporary one; with a trailing separator. */
	static String workingDir(String[] args) throws IOException {
		File dir = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("track-1-").toFile();
		return dir.getAbsolutePath() + File.separator;
	}

	/** Copies map 1's files into dir, keeping any already there. */
	static void copyMap(String dir) {
		try {
			new File(dir).mkdirs();
			for (String name : MAP_FILES) {
				File target = new File(dir + name);
				if (!target.exists()) {
					try (InputStream in = TrackEditorStart.class.getClassLoader().getResourceAsStream("tracks/" + name)) {
						Files.copy(in, target.toPath());
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Track 1's models queued and loaded; the store reads from dir. */
	static SceneAssets loadAssets() {
		GameConfig.platform = Platform.DESKTOP;
		SceneAssets assets = new SceneAssets(new com.badlogic.gdx.a.e());
		assets.loadTrack(MAP);
		assets.loadLevel();
		return assets;
	}

	@Override
	public void a() {
		copyMap(dir);
		GameConfig.workingDirPath = dir;
		assets = loadAssets();
		store = new SceneStore(dir, assets);
		store.loadWaypoints(MAP);
		camera = new CameraController();
		camera.setEnabled(true);
		input = new ComboTracker();
		shaders = new ShaderManager();
		editor = new TrackEditor("", camera, assets, store, MAP, input, shaders);
		batch = new f_2();
		environment = new c_2();
		Gdx.input.a(this);
	}

	@Override
	public void b() {
		input.update(STEP);
		editor.handleInput();
		editor.update(STEP);
		camera.update(STEP);
		batch.a(camera.getCamera());
		editor.render(batch, environment, null);
		batch.g();
		editor.draw();
		editor.renderPaths();
	}

	@Override
	public boolean a(int keycode) {
		input.onPress(keycode);
		return true;
	}

	@Override
	public boolean b(int keycode) {
		input.settlePointer(keycode);
		return true;
	}

	@Override
	public void c() {
		editor.onPause();
	}
}
