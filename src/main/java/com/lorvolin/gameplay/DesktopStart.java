package com.lorvolin.gameplay;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;

/**
 * What every desktop start shares: a host listener and input processor that ignores what a start
 * does not use. A start gives create (a) and render (b) and overrides the rest it handles.
 */
public abstract class DesktopStart implements ApplicationListener, InputProcessor {
	@Override
	public void a_(int width, int height) {
	}

	@Override
	public void c() {
	}

	@Override
	public void d() {
	}

	@Override
	public void e() {
	}

	@Override
	public boolean a(int keycode) {
		return false;
	}

	@Override
	public boolean b(int keycode) {
		return false;
	}

	@Override
	public boolean a(char character) {
		return false;
	}

	@Override
	public boolean a(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean b(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean a(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean a(int x, int y) {
		return false;
	}

	@Override
	public boolean c(int amount) {
		return false;
	}
}
