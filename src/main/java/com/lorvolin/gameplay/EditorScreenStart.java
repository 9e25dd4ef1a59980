package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.ae;
import com.lorvolin.atlas.CourtAssets;
import com.lorvolin.atlas.GameAssets;
import com.lorvolin.core.TouchTracker;
import com.lorvolin.core.ViewportUtil;
import com.lorvolin.net.Labeled;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Start of the editor hub: hosts EditorScreen the way screens.GameScreen hosts the crossword game
 * (bundles loaded, a ParallaxBackground, one init step a frame, then update, layers, the pointer
 * unprojected and tracked, render, the level's bodies and the owl's tether drawn) on the desktop
 * backend. Keys down/up go to onKeyDown/onKeyUp.
 * The arguments name the 3D test screens the hub also runs: "court" (ThreeDTestScreen, after the
 * court atlas it reads) and "ball" (Test3dScreen).
 */
public class EditorScreenStart extends DesktopStart {
	public EditorScreen screen;
	List<String> testScreens = Collections.emptyList();
	ParallaxBackground background;
	l camera;
	u batch;
	TouchTracker touch = new TouchTracker(0.1f);
	ae pointer = new ae();

	public static void main(String[] args) {
		EditorScreenStart start = new EditorScreenStart();
		start.testScreens = Arrays.asList(args);
		new HeadlessApplication(start);
	}

	@Override
	public void a() {
		camera = ViewportUtil.createCamera(Gdx.graphics.d(), Gdx.graphics.e());
		camera.a();
		batch = new u();
		Gdx.input.a(this);
		GameAssets.load();
		background = new ParallaxBackground();
		// The tennis match's host address: this machine.
		screen = new EditorScreen(background, new Labeled() {
			public String getLabel() {
				return "127.0.0.1";
			}
		});
		if (testScreens.contains("court")) {
			CourtAssets.load();
			screen.threeDTestScreen = new ThreeDTestScreen();
		}
		if (testScreens.contains("ball")) {
			screen.test3dScreen = new Test3dScreen();
		}
	}

	@Override
	public void b() {
		float delta = Gdx.graphics.m();
		screen.runInitStep();
		pointer.a(Gdx.input.a(0), Gdx.input.c(0), 0);
		camera.c(pointer);
		touch.update((int) pointer.a, (int) pointer.b, Gdx.input.e(0), delta);
		screen.update(delta);
		background.updateLayers(delta);
		screen.onTouch(pointer.a, pointer.b, touch.getState());
		screen.render(batch);
		if (screen.ready) {
			// The level's pooled bodies and the owl's tether, in the projection that render set.
			batch.a();
			screen.contactListener.draw(batch);
			screen.owl.draw(batch);
			batch.b();
		}
		screen.renderOverlay(batch, camera);
	}

	@Override
	public boolean a(int keycode) {
		if (screen.ready) {
			screen.onKeyDown(keycode);
		}
		return false;
	}

	@Override
	public boolean b(int keycode) {
		if (screen.ready) {
			screen.onKeyUp(keycode);
		}
		return false;
	}

	@Override
	public void c() {
		screen.pauseEditor();
	}

	@Override
	public void e() {
		screen.disposeEditor();
	}
}
