package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

/**
 * Start of the normal-map demo on the desktop backend: the renderer reads the pointer itself each frame, so the start
 * only creates it, updates and draws it every frame and disposes it at the end.
 */
public class NormalMapRendererStart extends DesktopStart {
	NormalMapRenderer renderer;

	public static void main(String[] args) {
		new HeadlessApplication(new NormalMapRendererStart());
	}

	@Override
	public void a() {
		renderer = new NormalMapRenderer();
	}

	@Override
	public void b() {
		renderer.update(Gdx.graphics.m());
		renderer.render();
	}

	@Override
	public void e() {
		renderer.dispose();
	}
}
