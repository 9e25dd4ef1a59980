// Stand-in for libGDX's Vector3, written from its callers. It extends ae (the obfuscated name of the
// same class), so a Vector3 goes wherever an ae is declared; the chained calls answer Vector3.
package com.badlogic.gdx.math;

public class Vector3 extends ae {
	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		super(x, y, z);
	}

	public Vector3(ae v) {
		super(v);
	}

	@Override
	public Vector3 a(ae v) {
		super.a(v);
		return this;
	}

	@Override
	public Vector3 a(float x, float y, float z) {
		super.a(x, y, z);
		return this;
	}

	@Override
	public Vector3 a(Matrix4 m) {
		super.a(m);
		return this;
	}

	@Override
	public Vector3 a(Quaternion q) {
		super.a(q);
		return this;
	}

	@Override
	public Vector3 b(ae v) {
		super.b(v);
		return this;
	}

	@Override
	public Vector3 b(float x, float y, float z) {
		super.b(x, y, z);
		return this;
	}

	@Override
	public Vector3 b(Matrix4 m) {
		super.b(m);
		return this;
	}

	@Override
	public Vector3 c(ae v) {
		super.c(v);
		return this;
	}

	@Override
	public Vector3 c(Matrix4 m) {
		super.c(m);
		return this;
	}

	@Override
	public Vector3 i(ae v) {
		super.i(v);
		return this;
	}

	@Override
	public Vector3 j(float s) {
		super.j(s);
		return this;
	}

	@Override
	public Vector3 k() {
		super.k();
		return this;
	}

	public Vector3 set(ae v) {
		return a(v);
	}

	public Vector3 set(float x, float y, float z) {
		return a(x, y, z);
	}

	public Vector3 add(float x, float y, float z) {
		return b(x, y, z);
	}
}
