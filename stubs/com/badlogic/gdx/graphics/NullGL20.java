// Stand-in: a GL20 that draws nothing, for the backends to put into Gdx.gl (libGDX's backends hand over a real GL).
package com.badlogic.gdx.graphics;

public class NullGL20 implements GL20 {
	@Override
	public void glEnable(int cap) {
	}

	@Override
	public void glDisable(int cap) {
	}

	@Override
	public void glBlendFunc(int sfactor, int dfactor) {
	}

	@Override
	public void a(int texture) {
	}

	@Override
	public void a(boolean flag) {
	}

	@Override
	public void b(float red, float green, float blue, float alpha) {
	}

	@Override
	public void d(int mask) {
	}

	@Override
	public void g(int sfactor, int dfactor) {
	}

	@Override
	public void i(int x, int y, int width, int height) {
	}

	@Override
	public void p(int cap) {
	}

	@Override
	public void r(int cap) {
	}
}
