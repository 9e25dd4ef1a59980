// Stand-in for libGDX's HeadlessApplication, written for the starts of the screens that aren't the Android app's:
// sets the Gdx fields, then on its own thread runs the listener's create and resize and renders frames until
// exit(), then pause and dispose. Nothing is drawn; input is posted through HeadlessInput.
package com.badlogic.gdx.backends.headless;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.graphics.NullGL20;
import com.badlogic.gdx.q;

public class HeadlessApplication implements a_2 {
	private final ApplicationListener listener;
	private final HeadlessApplicationConfiguration config;
	private final HeadlessGraphics graphics = new HeadlessGraphics();
	private final HeadlessInput input = new HeadlessInput();
	private final HeadlessFiles files = new HeadlessFiles(null);
	private final Map<String, q> preferences = new HashMap<String, q>();
	private final Thread mainLoopThread;
	private volatile boolean running = true;

	public HeadlessApplication(ApplicationListener listener) {
		this(listener, new HeadlessApplicationConfiguration());
	}

	public HeadlessApplication(ApplicationListener listener, HeadlessApplicationConfiguration config) {
		this.listener = listener;
		this.config = config;
		graphics.setSize(config.width, config.height);
		Gdx.app = Gdx.a = h_2.a = this;
		Gdx.graphics = Gdx.b = h_2.b = graphics;
		// This input delivers posted touches and keys to the processor, whereas libGDX's headless
		// backend uses a mock input that ignores them.
		Gdx.input = Gdx.d = h_2.d = input;
		Gdx.files = Gdx.e = h_2.e = files;
		Gdx.gl = Gdx.g = Gdx.h = h_2.g = new NullGL20();
		mainLoopThread = new Thread("HeadlessApplication") {
			@Override
			public void run() {
				mainLoop();
			}
		};
		mainLoopThread.start();
	}

	private void mainLoop() {
		listener.a();
		listener.a_(graphics.d(), graphics.e());
		// An updatesPerSecond of zero throws ArithmeticException here, while libGDX accepts zero
		// and negative values for its render interval.
		long frameNanos = 1000000000L / config.updatesPerSecond;
		long next = System.nanoTime();
		while (running) {
			graphics.frame(System.nanoTime());
			input.processEvents();
			listener.b();
			next += frameNanos;
			long sleep = next - System.nanoTime();
			if (sleep > 0) {
				try {
					Thread.sleep(sleep / 1000000L, (int) (sleep % 1000000L));
				} catch (InterruptedException e) {
					break;
				}
			} else {
				next = System.nanoTime();
			}
		}
		listener.c();
		listener.e();
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	public HeadlessInput getInput() {
		return input;
	}

	public Thread getMainLoopThread() {
		return mainLoopThread;
	}

	@Override
	public void a_(String tag, String message) {
		log(tag, message);
	}

	@Override
	public void log(String tag, String message) {
		System.out.println(tag + ": " + message);
	}

	@Override
	public void T_() {
		running = false;
	}

	@Override
	public synchronized q a_(String name) {
		q prefs = preferences.get(name);
		if (prefs == null) {
			File dir = new File(config.preferencesDirectory);
			if (!dir.isAbsolute()) {
				dir = new File(System.getProperty("user.home"), config.preferencesDirectory);
			}
			prefs = new HeadlessPreferences(new File(dir, name));
			preferences.put(name, prefs);
		}
		return prefs;
	}
}
