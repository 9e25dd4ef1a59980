package com.lorvolin.gameplay;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessInput;

/**
 * A screen's own start on the headless backend, in step with the test: its create, then a frame only when the test
 * asks for one; input is posted through the backend's HeadlessInput; a failure on the frame thread fails the test.
 */
public class StartInStep<T extends ApplicationListener> implements ApplicationListener {
	public final T start;
	public HeadlessApplication app;
	private int pending = 1;
	private boolean stopped;
	private Throwable failure;

	private StartInStep(T start) {
		this.start = start;
	}

	/** Runs the start's create and first frame. */
	public static <T extends ApplicationListener> StartInStep<T> run(T start) {
		return run(start, new HeadlessApplicationConfiguration());
	}

	/** The same with the backend's configuration given (e.g. an unpaced one for long runs). */
	public static <T extends ApplicationListener> StartInStep<T> run(T start, HeadlessApplicationConfiguration config) {
		StartInStep<T> run = new StartInStep<T>(start);
		run.app = new HeadlessApplication(run, config);
		run.frames(0);
		return run;
	}

	@Override
	public void a() {
		try {
			start.a();
		} catch (RuntimeException | Error e) {
			fail(e);
		}
	}

	@Override
	public synchronized void b() {
		if (!stopped) {
			try {
				start.b();
			} catch (RuntimeException | Error e) {
				failure = e;
			}
		}
		pending--;
		notifyAll();
		while (pending <= 0 && !stopped) {
			try {
				wait();
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private synchronized void fail(Throwable e) {
		failure = e;
		stopped = true;
		notifyAll();
	}

	/** Runs n more frames (after those pending). */
	public synchronized void frames(int n) {
		pending += n;
		notifyAll();
		long end = System.currentTimeMillis() + 20000;
		try {
			while (pending > 0 && failure == null && System.currentTimeMillis() < end) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (failure != null) {
			throw new AssertionError("frame failed", failure);
		}
		assertTrue("frames ran", pending <= 0);
	}

	public HeadlessInput input() {
		return app.getInput();
	}

	/** Presses a key, a frame, releases it, two frames (a key tracker forgets a released key a frame later). */
	public void key(int keycode) {
		input().keyDown(keycode);
		frames(1);
		input().keyUp(keycode);
		frames(2);
	}

	/** Holds a modifier while a key is pressed and released. */
	public void key(int modifier, int keycode) {
		input().keyDown(modifier);
		key(keycode);
		input().keyUp(modifier);
		frames(2);
	}

	@Override
	public void a_(int width, int height) {
		start.a_(width, height);
	}

	@Override
	public void c() {
		start.c();
	}

	@Override
	public void d() {
		start.d();
	}

	@Override
	public void e() {
		start.e();
	}

	/** Ends the application (its pause and dispose run) and waits for its thread. */
	public void stop() throws InterruptedException {
		app.T_();
		synchronized (this) {
			stopped = true;
			notifyAll();
		}
		app.getMainLoopThread().join(20000);
	}
}
