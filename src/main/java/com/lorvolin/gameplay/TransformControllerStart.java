package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.ComboTracker;
import com.lorvolin.core.TouchTracker;
import com.lorvolin.model.Platform;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.SceneStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Start of the 3D model placement editor on the desktop backend: track 1's models loaded, map 1's object files
 * (1_e, 1_it) copied from the class path into a working directory (the first argument, else a new temporary one;
 * files already there are kept) that serves as the SceneStore prefix, so S saves 1_it there. Keys down/up feed a
 * ComboTracker (digits choose the model A adds); each frame the tracker updates, then the controller takes the
 * input, updates and draws the track and its objects.
 */
public class TransformControllerStart extends DesktopStart {
	static final String[] MAP_FILES = {"1_e", "1_it"};
	static final int MAP = 1;
	static final String SUFFIX = "_e";
	static final float STEP = 1 / 60f;

	final String dir;
	CameraController camera;
	ComboTracker input;
	TouchTracker touch = new TouchTracker(0.1f);
	TransformController controller;
	f_2 batch;
	c_2 environment;

	TransformControllerStart(String dir) {
		this.dir = dir;
	}

	public static void main(String[] args) throws IOException {
		File dir = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("objects-1-").toFile();
		new HeadlessApplication(new TransformControllerStart(dir.getAbsolutePath() + File.separator));
	}

	@Override
	public void a() {
		try {
			new File(dir).mkdirs();
			for (String name : MAP_FILES) {
				File target = new File(dir + name);
				if (!target.exists()) {
					try (InputStream in = getClass().getClassLoader().getResourceAsStream("tracks/" + name)) {
						Files.copy(in, target.toPath());
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		GameConfig.platform = Platform.DESKTOP;
		SceneAssets assets = new SceneAssets(new com.badlogic.gdx.a.e());
		assets.loadTrack(MAP);
		assets.loadLevel();
		camera = new CameraController();
		camera.setEnabled(true);
		input = new ComboTracker();
		controller = new TransformController("", camera, assets, new SceneStore(dir, assets), MAP, input, SUFFIX);
		batch = new f_2();
		environment = new c_2();
		Gdx.input.a(this);
	}

	@Override
	public void b() {
		input.update(STEP);
		touch.update(Gdx.input.h(), Gdx.input.j(), Gdx.input.e(0), STEP);
		controller.onInput(Gdx.input.h(), Gdx.input.j(), touch.getState());
		controller.update(STEP);
		camera.update(STEP);
		batch.a(camera.getCamera());
		controller.render(batch, environment, null);
		batch.g();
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
}
