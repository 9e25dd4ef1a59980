package com.lorvolin.physics;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

/** Sets the Gdx fields (files, logging) once through the desktop backend, for rule tests that need them. */
final class Headless {
	private Headless() {
	}

	static void gdx() throws InterruptedException {
		if (Gdx.app == null) {
			HeadlessApplication app = new HeadlessApplication(new ApplicationListener() {
				public void a() {}
				public void a_(int width, int height) {}
				public void b() {}
				public void c() {}
				public void d() {}
				public void e() {}
			});
			app.T_();
			app.getMainLoopThread().join(10000);
		}
	}
}
