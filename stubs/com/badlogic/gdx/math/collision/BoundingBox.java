// Stand-in for libGDX's collision.BoundingBox (also under the obfuscated name math.a.a, which extends it),
// written from its callers. Fields: a = min, b = max. The real-named inf and ext serve the model
// stand-ins that fill a box.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ae;

public class BoundingBox implements java.io.Serializable {
	public final Vector3 a = new Vector3();
	public final Vector3 b = new Vector3();

	public BoundingBox() {
	}

	/** mul(Matrix4): the box around this box's eight corners, transformed */
	public BoundingBox a(Matrix4 m) {
		float x0 = a.a, y0 = a.b, z0 = a.c, x1 = b.a, y1 = b.b, z1 = b.c;
		inf();
		ae corner = new ae();
		for (int i = 0; i < 8; i++) {
			corner.a((i & 1) == 0 ? x0 : x1, (i & 2) == 0 ? y0 : y1, (i & 4) == 0 ? z0 : z1).a(m);
			ext(corner.a, corner.b, corner.c);
		}
		return this;
	}

	/** getCenter(Vector3 out) */
	public <T extends ae> T a(T out) {
		out.a((a.a + b.a) / 2f, (a.b + b.b) / 2f, (a.c + b.c) / 2f);
		return out;
	}

	/** getMin(Vector3 out) */
	public <T extends ae> T k(T out) {
		out.a(a);
		return out;
	}

	/** getMax(Vector3 out) */
	public <T extends ae> T l(T out) {
		out.a(b);
		return out;
	}

	/** Empties the box so that the next ext sets it. */
	public BoundingBox inf() {
		a.a(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		b.a(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		return this;
	}

	/** Extends the box to hold the point. */
	public BoundingBox ext(float x, float y, float z) {
		a.a(Math.min(a.a, x), Math.min(a.b, y), Math.min(a.c, z));
		b.a(Math.max(b.a, x), Math.max(b.b, y), Math.max(b.c, z));
		return this;
	}

	public BoundingBox ext(ae point) {
		return ext(point.a, point.b, point.c);
	}

}
