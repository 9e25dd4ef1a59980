// Stand-in for libGDX's Quaternion under its obfuscated name y, written from its callers.
// y extends Quaternion so that a y goes wherever a Quaternion is declared; the chained calls answer y.
package com.badlogic.gdx.math;

public class y extends Quaternion {
	public y() {
	}

	@Override
	public y a(Quaternion q) {
		super.a(q);
		return this;
	}

	@Override
	public y a(float x, float y, float z, float w) {
		super.a(x, y, z, w);
		return this;
	}

	@Override
	public y a(float yaw, float pitch, float roll) {
		super.a(yaw, pitch, roll);
		return this;
	}

	@Override
	public y a(ae axis, float degrees) {
		super.a(axis, degrees);
		return this;
	}

	@Override
	public y b(ae axis, float degrees) {
		super.b(axis, degrees);
		return this;
	}

	@Override
	public y a(Quaternion end, float alpha) {
		super.a(end, alpha);
		return this;
	}

	@Override
	public y b(Quaternion q) {
		super.b(q);
		return this;
	}

	@Override
	public y c(Quaternion q) {
		super.c(q);
		return this;
	}

	@Override
	public y k() {
		super.k();
		return this;
	}

	@Override
	public y m() {
		super.m();
		return this;
	}
}
