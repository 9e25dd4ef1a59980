// Stand-in for libGDX's Vector2 (also under the obfuscated name ad, which extends it), written from its callers.
// One storage: the fields d and e hold x and y.
package com.badlogic.gdx.math;

public class Vector2 implements java.io.Serializable {
	public float d;
	public float e;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.d = x;
		this.e = y;
	}

	public Vector2(Vector2 v) {
		this.d = v.d;
		this.e = v.e;
	}

	/** set(Vector2) */
	public Vector2 a(Vector2 v) {
		return d(v.d, v.e);
	}

	/** sub(Vector2) */
	public Vector2 b(Vector2 v) {
		return e(v.d, v.e);
	}

	/** add(Vector2) */
	public Vector2 c(Vector2 v) {
		return f(v.d, v.e);
	}

	/** set(x, y) */
	public Vector2 d(float x, float y) {
		this.d = x;
		this.e = y;
		return this;
	}

	/** sub(x, y) */
	public Vector2 e(float x, float y) {
		this.d -= x;
		this.e -= y;
		return this;
	}

	/** add(x, y) */
	public Vector2 f(float x, float y) {
		this.d += x;
		this.e += y;
		return this;
	}

	/** len() */
	public float b() {
		return (float) Math.sqrt(d * d + e * e);
	}

	/** dst2(Vector2) */
	public float g(Vector2 v) {
		float dx = v.d - d, dy = v.e - e;
		return dx * dx + dy * dy;
	}

	/** scl(float) */
	public Vector2 h(float s) {
		this.d *= s;
		this.e *= s;
		return this;
	}

	/** nor() */
	public Vector2 j() {
		float len = b();
		if (len != 0) {
			this.d /= len;
			this.e /= len;
		}
		return this;
	}

	public Vector2 set(Vector2 v) {
		return a(v);
	}

	public Vector2 set(float x, float y) {
		return d(x, y);
	}

	public Vector2 add(float x, float y) {
		return f(x, y);
	}

	public float dst(Vector2 v) {
		return (float) Math.sqrt(g(v));
	}

	public float dst2(float x, float y) {
		float dx = x - d, dy = y - e;
		return dx * dx + dy * dy;
	}

	public float len() {
		return b();
	}

	@Override
	public String toString() {
		return "(" + d + "," + e + ")";
	}
}
