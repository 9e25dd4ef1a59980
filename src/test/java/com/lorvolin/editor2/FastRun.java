package com.lorvolin.editor2;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessInput;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * A start on the headless backend, a frame at a time when the test asks, unpaced (the race start
 * steps a fixed 1/60 s a frame); a failure on the frame thread fails the test.
 */
final class FastRun implements ApplicationListener {
	final ApplicationListener start;
	final Semaphore go = new Semaphore(0);
	final Semaphore done = new Semaphore(0);
	final HeadlessApplication app;
	volatile Throwable failure;

	FastRun(ApplicationListener start) {
		this.start = start;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = 100000;
		app = new HeadlessApplication(this, config);
		frames(1);
	}

	HeadlessInput input() {
		return app.getInput();
	}

	/** Runs n frames (the first call runs create). */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			go.release();
			try {
				if (!done.tryAcquire(60, TimeUnit.SECONDS)) {
					throw new AssertionError("frame timed out");
				}
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			if (failure != null) {
				throw new AssertionError("frame failed", failure);
			}
		}
	}

	void stop() throws InterruptedException {
		app.T_();
		go.release(2);
		app.getMainLoopThread().join(20000);
	}

	private void step(Runnable r) {
		try {
			go.acquire();
			if (failure == null) {
				r.run();
			}
		} catch (Throwable t) {
			failure = t;
		} finally {
			done.release();
		}
	}

	@Override
	public void a() {
		step(start::a);
	}

	@Override
	public void b() {
		step(start::b);
	}

	@Override
	public void a_(int width, int height) {
	}

	@Override
	public void c() {
		start.c();
	}

	@Override
	public void d() {
	}

	@Override
	public void e() {
		start.e();
	}
}
