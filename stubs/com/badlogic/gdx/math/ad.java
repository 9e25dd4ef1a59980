// Stand-in for libGDX's Vector2 under its obfuscated name ad, written from its callers.
// ad extends Vector2 so that an ad goes wherever a Vector2 is declared; the chained calls answer ad.
package com.badlogic.gdx.math;

public class ad extends Vector2 {
	public ad() {
	}

	public ad(float x, float y) {
		super(x, y);
	}

	public ad(Vector2 v) {
		super(v);
	}

	@Override
	public ad a(Vector2 v) {
		super.a(v);
		return this;
	}

	@Override
	public ad b(Vector2 v) {
		super.b(v);
		return this;
	}

	@Override
	public ad c(Vector2 v) {
		super.c(v);
		return this;
	}

	@Override
	public ad d(float x, float y) {
		super.d(x, y);
		return this;
	}

	@Override
	public ad e(float x, float y) {
		super.e(x, y);
		return this;
	}

	@Override
	public ad f(float x, float y) {
		super.f(x, y);
		return this;
	}

	@Override
	public ad h(float s) {
		super.h(s);
		return this;
	}

	@Override
	public ad j() {
		super.j();
		return this;
	}

	@Override
	public ad set(Vector2 v) {
		super.set(v);
		return this;
	}

	@Override
	public ad set(float x, float y) {
		super.set(x, y);
		return this;
	}

	@Override
	public ad add(float x, float y) {
		super.add(x, y);
		return this;
	}
}
