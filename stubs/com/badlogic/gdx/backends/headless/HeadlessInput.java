// Stand-in for libGDX's Input of a backend, written for the stand-in's backends: the platform (or a caller on any
// thread) posts touches and keys; they reach the input processor at the start of the next frame.
package com.badlogic.gdx.backends.headless;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class HeadlessInput implements Input {
	private static final int POINTERS = 20;
	private final int[] touchX = new int[POINTERS];
	private final int[] touchY = new int[POINTERS];
	private final boolean[] touched = new boolean[POINTERS];
	private final List<Runnable> events = new ArrayList<Runnable>();
	private InputProcessor processor;
	private boolean catchBackKey;

	public synchronized void touchDown(final int x, final int y, final int pointer, final int button) {
		setTouch(x, y, pointer, true);
		events.add(new Runnable() {
			public void run() {
				processor.a(x, y, pointer, button);
			}
		});
	}

	public synchronized void touchUp(final int x, final int y, final int pointer, final int button) {
		setTouch(x, y, pointer, false);
		events.add(new Runnable() {
			public void run() {
				processor.b(x, y, pointer, button);
			}
		});
	}

	public synchronized void touchDragged(final int x, final int y, final int pointer) {
		setTouch(x, y, pointer, true);
		events.add(new Runnable() {
			public void run() {
				processor.a(x, y, pointer);
			}
		});
	}

	public synchronized void keyDown(final int keycode) {
		events.add(new Runnable() {
			public void run() {
				processor.a(keycode);
			}
		});
	}

	public synchronized void keyUp(final int keycode) {
		events.add(new Runnable() {
			public void run() {
				processor.b(keycode);
			}
		});
	}

	public synchronized void keyTyped(final char character) {
		events.add(new Runnable() {
			public void run() {
				processor.a(character);
			}
		});
	}

	private void setTouch(int x, int y, int pointer, boolean down) {
		if (pointer < POINTERS) {
			touchX[pointer] = x;
			touchY[pointer] = y;
			touched[pointer] = down;
		}
	}

	/** Hands the posted events to the input processor (dropped while there is none). */
	public void processEvents() {
		List<Runnable> pending;
		synchronized (this) {
			pending = new ArrayList<Runnable>(events);
			events.clear();
		}
		if (processor != null) {
			for (Runnable event : pending) {
				event.run();
			}
		}
	}

	public boolean isCatchBackKey() {
		return catchBackKey;
	}

	@Override
	public void a(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public void b(boolean catchBack) {
		this.catchBackKey = catchBack;
	}

	/**
	 * Does nothing, so the listener gets neither input nor canceled, while libGDX's Android and
	 * desktop backends show a dialog.
	 */
	@Override
	public void getTextInput(TextInputListener listener, String title, String text, String hint) {
	}

	@Override
	public synchronized int h() {
		return touchX[0];
	}

	@Override
	public synchronized int j() {
		return touchY[0];
	}

	@Override
	public synchronized int a(int pointer) {
		return touchX[pointer];
	}

	@Override
	public synchronized int c(int pointer) {
		return touchY[pointer];
	}

	@Override
	public synchronized boolean e(int pointer) {
		return pointer < POINTERS && touched[pointer];
	}
}
